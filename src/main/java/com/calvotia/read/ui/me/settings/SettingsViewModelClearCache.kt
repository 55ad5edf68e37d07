package com.calvotia.read.ui.me.settings

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.calvotia.read.App
import com.calvotia.read.model.db.dao.DBHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun SettingsViewModel.clearCache() {
    viewModelScope.launch {
        loading.tryEmit(true)
        val context = App.instance
        try {
            // Glide may only clear its disk cache off the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // On the main thread the clear runs on a background dispatcher and is awaited
                // before the size is recomputed.
                withContext(Dispatchers.IO) { Glide.get(context).clearDiskCache() }
            } else {
                Glide.get(context).clearDiskCache()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        DBHelper.getInstance().deleteAllChapterDetails()
        DBHelper.getInstance().deleteAllBookDetails()
        // This 500 ms pause comes before the size is recomputed and loading is turned off.
        delay(500)
        initCacheSize()
        loading.tryEmit(false)
    }
}

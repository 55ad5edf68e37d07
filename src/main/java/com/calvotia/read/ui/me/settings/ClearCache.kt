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

internal suspend fun SettingsViewModel.clearCache() {
    loading.value = true
    val app = App.getInstance()
    try {
        // Glide forbids clearing the disk cache on the main thread, so it moves to the IO dispatcher
        // here, and is awaited.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            withContext(Dispatchers.IO) { Glide.get(app).clearDiskCache() }
        } else {
            Glide.get(app).clearDiskCache()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // The database is emptied and then closed.
    DBHelper.getInstance().deleteAll()
    DBHelper.getInstance().closeDb()
    delay(500) // 延时一下

    viewModelScope.launch(Dispatchers.IO) { initCacheSize() }
    loading.value = false
}

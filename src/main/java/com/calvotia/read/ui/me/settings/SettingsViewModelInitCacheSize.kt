/*
 * Measures the image disk cache folder under the app cache directory on the IO dispatcher and
 * publishes the size as formatted text in cacheSize.
 */
package com.calvotia.read.ui.me.settings

import androidx.lifecycle.viewModelScope
import com.calvotia.read.App
import com.calvotia.read.utils.FileSizeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

fun SettingsViewModel.initCacheSize() {
    viewModelScope.launch(Dispatchers.IO) {
        cacheSize.value = try {
            FileSizeUtils.formatSize(
                FileSizeUtils.getFolderSize(
                    File(
                        App.instance.cacheDir.toString() +
                                "/image_manager_disk_cache"
                    )
                ).toDouble()
            )
        } catch (e: Exception) {
            // Any failure while measuring or formatting shows "0 MB" rather than leaving the old
            // value.
            e.printStackTrace()
            "0 MB"
        }
    }
}

/*
 * Measures the image_manager_disk_cache folder under the app cache directory, formats the size and
 * stores it in cacheSize; any exception yields "0 MB" instead.
 */
package com.calvotia.read.ui.me.settings

import com.calvotia.read.App
import com.calvotia.read.utils.FileSizeUtils
import java.io.File

internal suspend fun SettingsViewModel.initCacheSize() {
    val size = try {
        FileSizeUtils.formatSize(
            FileSizeUtils.getFolderSize(
                File(
                    App.getInstance().cacheDir
                        .toString() + "/image_manager_disk_cache"
                )
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        "0 MB"
    }
    cacheSize.value = size
}

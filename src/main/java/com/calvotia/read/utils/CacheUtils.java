package com.calvotia.read.utils;

import android.content.Context;

import java.io.File;

/** Size of the image disk cache, as the settings screens show it. */
public final class CacheUtils {

    private CacheUtils() {
    }

    /** Glide's disk cache folder under cacheDir, formatted; "0 MB" when it cannot be measured. */
    public static String getCacheSize(Context context) {
        try {
            return FileSizeUtils.formatSize(FileSizeUtils.getFolderSize(new File(context.getCacheDir(), "image_manager_disk_cache")));
        } catch (Exception e) {
            e.printStackTrace();
            return "0 MB";
        }
    }
}

package com.calvotia.read.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

object BrowserUtils {
    /**
     * Opens [url] in the device's browser; from a context that is no activity it starts a new task.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

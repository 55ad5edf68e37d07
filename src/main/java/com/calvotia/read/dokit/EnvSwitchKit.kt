package com.calvotia.read.dokit

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.calvotia.read.R
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.utils.ThreadUtils

/**
 * DoKit entry that switches the server environment: the base URL setting (key_dev_env_url) the
 * API clients read when they are built. An empty value goes back to the built-in server.
 */
class EnvSwitchKit : AbstractKit() {
    override val icon: Int = R.drawable.ic_circle_red

    override val name: Int = R.string.dk_dev_env

    override fun onAppInit(context: Context?) {
    }

    override fun onClickWithReturn(activity: Activity): Boolean {
        val input = EditText(activity)
        input.setText(DataManager.getInstance().getDevEnvUrl())
        AlertDialog.Builder(activity)
            .setTitle(name)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> switchTo(input.text.toString().trim()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        return true
    }

    companion object {
        /** Stores the URL; the clients already built keep the old one, so the app is restarted. */
        @JvmStatic
        fun switchTo(url: String) {
            DataManager.getInstance().setDevEnvUrl(url)
            ThreadUtils.postToast("结束App进程，重启App以切换环境！")
        }
    }
}

/*
 * Opens a DoraemonKit tool that starts a MaintenanceTask, given the activity and 0, on a new
 * background thread named compress-log, and returns at once without waiting for it.
 */
package com.calvotia.read.dokit

import android.app.Activity
import android.content.Context
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.calvotia.read.R
import app.util.MaintenanceTask

/**
 * DoraemonKit 工具入口：在后台线程中压缩日志。
 */
class UmpLogCompressKit : AbstractKit() {
    override val icon: Int = R.mipmap.dk_p_n10012_1

    override val name: Int = R.string.doraemonkit_ump_log_compress

    override fun onAppInit(context: Context?) {
    }

    override fun onClickWithReturn(activity: Activity): Boolean {
        Thread(MaintenanceTask(activity, 0), "compress-log").start()
        return true
    }
}

/*
 * Shows a dialog with one status text and two buttons, each wrapping an action that is given this
 * panel. refreshStatus fills the text from AdMobPreloadManager's coordinator.
 */
package com.calvotia.read.dokit

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.calvotia.read.ui.ad.AdMobPreloadManager

/**
 * The AdMob preload panel: the business preload switch and each debug position's cache, with
 * the switch and refresh-all actions.
 */
internal class AdMobRewardDebugPanel(private val activity: Activity) {
    /**
     * Created once per panel and reused, so refreshStatus can update the text already on screen.
     */
    private val status = TextView(activity)

    fun show() {
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(status)
            addView(Button(activity).apply {
                text = "业务激励预加载开关"
                setOnClickListener(FunctionClickListener(BusinessPreloadToggleAction(this@AdMobRewardDebugPanel), 0))
            })
            addView(Button(activity).apply {
                text = "业务缓存拉取第二个广告"
                setOnClickListener(FunctionClickListener(BusinessRefreshAllAction(this@AdMobRewardDebugPanel), 1))
            })
        }
        // Filled before the dialog appears, so the first view already shows current values.
        refreshStatus()
        Dialog(activity).apply { setContentView(content) }.show()
    }

    fun refreshStatus() {
        val coordinator = AdMobPreloadManager.coordinator
        // The switch is read under the coordinator's lock, while the counts below are read without
        // it.
        val enabled = synchronized(coordinator) { coordinator.globalEnabled }
        status.text = buildString {
            append("业务预加载：").append(if (enabled) "开启" else "关闭")
            // Adds one line per debug position: its ad unit key, then its cached count.
            AdMobPreloadDebugRunner.debugPositions.forEach { position ->
                append('\n').append(AdMobPreloadDebugRunner.getAdUnitKey(position))
                    .append("：缓存 ").append(coordinator.availableCount(position))
            }
        }
    }
}

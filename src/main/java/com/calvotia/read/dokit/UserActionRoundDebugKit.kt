/*
 * Adds a DoKit kit that opens a dialog for inspecting and changing the user action round state. On
 * click it builds a RoundDebugPanel, lays out a title, the panel's status view and a column of
 * buttons in a scrolling dialog, then fills the status once. Every button after the first hands
 * BookClickLogger the panel and an integer code, so the panel is the state shared between the
 * dialog and those actions.
 */
package com.calvotia.read.dokit

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.calvotia.read.R
import app.session.UserActionRoundRepository

class UserActionRoundDebugKit : AbstractKit() {
    override val icon: Int = 2131755078
    override val name: Int = R.string.dk_user_action_round_debug_name

    /**
     * Nothing is prepared at app start; all work happens on click.
     */
    override fun onAppInit(context: Context?) = Unit

    override fun onClickWithReturn(activity: Activity): Boolean {
        val panel = RoundDebugPanel(activity)
        val dialog = Dialog(activity)
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(
                panel.toDp(16),
                panel.toDp(16),
                panel.toDp(16),
                panel.toDp(16),
            )
            addView(
                TextView(activity).apply {
                    text = "UserActionRound Debug"
                    textSize = 18f
                    typeface = Typeface.DEFAULT_BOLD
                    setPadding(0, 0, 0, panel.toDp(8))
                }
            )
            addView(panel.statusView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))
            // Buttons that change the round state refresh the status afterwards, so the text reflects the change just
            // made.
            addView(panel.createButton("刷新状态") {
                panel.refreshStatus()
            })
            // Codes run 5 to 11 here and 1 to 4 further down, each paired with its own button
            // label.
            addView(panel.createButton("重置币包推荐弹窗今日展示校验", BookClickLogger(panel, 5)))
            addView(panel.createButton("重置限时订阅弹窗今日展示校验", BookClickLogger(panel, 6)))
            addView(panel.createButton("记录开始时间改为 31 天前", BookClickLogger(panel, 7)))
            addView(panel.createButton("进入暂停期", BookClickLogger(panel, 8)))
            addView(panel.createButton("暂停期活跃改为 31 天前", BookClickLogger(panel, 9)))
            addView(panel.createButton("触发正式启动清理", BookClickLogger(panel, 10)))
            addView(panel.createButton("触发正式 App 前台", BookClickLogger(panel, 11)))
            addView(panel.createButton("触发正式 App 后台", BookClickLogger(panel, 1)))
            addView(panel.createButton("触发正式创建订单 extra", BookClickLogger(panel, 2)))
            addView(panel.createButton("触发正式订单成功", BookClickLogger(panel, 3)))
            addView(panel.createButton("清空当前状态", BookClickLogger(panel, 4)))
        }
        // The ScrollView lets the long button column scroll within the fixed window height.
        dialog.setContentView(ScrollView(activity).apply {
            addView(content)
        })
        dialog.show()
        // Sized after show to 92% of screen width and 86% of height, truncated, e.g. 1080 by 2400
        // pixels gives 993 by 2064.
        dialog.window?.setLayout(
            (activity.resources.displayMetrics.widthPixels * 0.92f).toInt(),
            (activity.resources.displayMetrics.heightPixels * 0.86f).toInt(),
        )
        // Fills the status before any button is pressed.
        panel.refreshStatus()
        return true
    }
}

/*
 * Routes an incoming deep-link or push intent, then closes itself. Both onCreate and onNewIntent
 * send the intent to handleIntent, which reads isColdStart to pick a route. On a cold start, the
 * link URI, plus any push extras, goes to StartActivity. Otherwise the URI goes to SchemeHandler
 * and a "data" extra goes to MyFirebaseMessagingService.handlePushIntent.
 */
package com.calvotia.read.ui.deeplink

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.util.LogUtils
import com.calvotia.read.service.MyFirebaseMessagingService
import com.calvotia.read.ui.start.StartActivity
import com.calvotia.read.scheme.SchemeHandler

class DeepLinkHandleActivity : Activity() {

    companion object {
        // 记录App是否冷启动
        @JvmField
        var isColdStart: Boolean = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.logDebugTagged("DeepLinkHandleActivity", "onCreate()")
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtils.logDebugTagged("DeepLinkHandleActivity", "onNewIntent() = $intent")
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {
        // 链接
        val data = intent?.data
        LogUtils.logDebugTagged("DeepLinkHandleActivity", "process() data = $data isCodeStart = $isColdStart")

        if (isColdStart) {
            LogUtils.logDebugTagged("DeepLinkHandleActivity", "冷启动 跳转 StartActivity ")
            // With a push payload present, launching is left to the push block below, so
            // StartActivity starts only once and gets the extras.
            val hasPush = intent?.extras?.getString("data") != null
            val intent = Intent(this, StartActivity::class.java)
            intent.data = data
            if (!hasPush) startActivity(intent)
        } else {
            LogUtils.logDebugTagged("DeepLinkHandleActivity", "非冷启动 SchemeHandler.instance.process（） data = $data ")
            // 链接处理
            SchemeHandler.instance.process(this, data)
        }


        val pushData = intent?.extras?.getString("data")
        LogUtils.logDebugTagged("DeepLinkHandleActivity", "pushData = $pushData ")
        if (pushData != null) {
            if (isColdStart) {
                LogUtils.logDebugTagged("DeepLinkHandleActivity", "冷启动 跳转 StartActivity ")
                val startIntent = Intent(this, StartActivity::class.java)
                startIntent.data = data
                // Copies every original extra, "data" included, to StartActivity; a null extras
                // bundle becomes an empty one.
                startIntent.putExtras(intent?.extras ?: Bundle())
                startActivity(startIntent)
            } else {
                LogUtils.logDebugTagged("DeepLinkHandleActivity", "非 冷启动 跳转 MyFirebaseMessagingService.handPushIntent  ")
                MyFirebaseMessagingService.handlePushIntent(this, pushData)
            }
        }
        // Reached on every path, so this activity never stays on screen after routing.
        finish()
    }
}

/*
 * Wraps UMP consent state in a process-wide singleton. requestConsent asks UMP for a consent-info
 * update and, on success, hands off to loadAndShowConsentFormIfRequired with a
 * ConsentFormCallbackListener. On update failure or any thrown exception, it logs, reports the
 * current canRequestAds value, tears down preloaded ads when that value is false, and passes the
 * value to the caller's callback. describeConsent supplies a live status summary to every log
 * line, and reportConsentState forwards the decision to AdMobPreloadManager.logAdFlow.
 */
package com.calvotia.read.utils

import logging.Logger2
import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.calvotia.read.App
import com.calvotia.read.ui.ad.AdMobPreloadManager

/**
 * 隐私授权辅助类
 * 
 * 这个工具类帮我们处理Google的GDPR和UMP(User Messaging Platform)授权
 */
class ConsentHelper private constructor() {
    
    // Google隐私管理工具(UMP)
    // 帮我们管理GDPR和隐私授权的工具
    val consentInformation: ConsentInformation = 
        UserMessagingPlatform.getConsentInformation(App.getInstance())

    /**
     * 输出授权的详细状态,也是方便排查
     */
    fun describeConsent(): String {
        // Reads live UMP state on each call, so the summary reflects the moment of logging; any
        // status other than the three named ones, such as UNKNOWN, falls into the last branch.
        val canShowAds = if (consentInformation.canRequestAds()) "是" else "否"
        val consentStatus = consentInformation.consentStatus
        val statusName = when (consentStatus) {
            ConsentInformation.ConsentStatus.REQUIRED -> "需要授权"
            ConsentInformation.ConsentStatus.NOT_REQUIRED -> "不需要授权"
            ConsentInformation.ConsentStatus.OBTAINED -> "已获得授权"
            else -> "未知/尚未更新"
        }
        return "能否请求广告=$canShowAds, 授权状态=$statusName"
    }

    /**
     * 核心方法:请求用户授权
     * 
     * @param activity 当前的Activity
     * @param callback 授权结果的回调
     */
    fun requestConsent(activity: Activity, callback: ConsentCallback) {
        Logger2.log("kiki_ads", "ad_flow：模块=隐私授权, 开始初始化 UMP/GDPR：" + describeConsent())

        // The parameters carry no options, so UMP defaults apply; both the update-failure branch
        // and this catch end by calling the callback with the current canRequestAds, so the caller
        // still gets a result on those paths.
        try {
            // 构建请求参数
            val params = ConsentRequestParameters.Builder()
                .build()

            // 请求用户的授权信息，结果交给成功/失败回调处理
            consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                {
                    // Taken before the form call so the dismiss listener knows whether a form was expected.
                    val showForm = consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED
                    logDialogDecision("requestConsentInfoUpdate", showForm)
                    // Showing the form and delivering the final result are left to
                    // ConsentFormCallbackListener; this branch does not call callback itself.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentFormCallbackListener(this, showForm, activity, callback))
                },
                { formError ->
                    Logger2.log("kiki_ads", "ad_flow：模块=隐私授权, 更新 UMP 授权状态失败：原因=" + formError.message + "，" + describeConsent())
                    val canRequestAds = consentInformation.canRequestAds()
                    reportConsentState("UMP更新失败，沿用当前状态", canRequestAds)
                    // The teardown runs before the callback, so preloaded ads are already cleared
                    // by the time the caller learns that ads are disallowed.
                    logRequestBlocked(canRequestAds)
                    callback.onConsentResult(canRequestAds)
                }
            )
        } catch (e: Exception) {
            // 意外情况兜底
            Logger2.log(
                "kiki_ads",
                "ad_flow：模块=隐私授权, 初始化 UMP/GDPR 异常：原因=" +
                        e.message + "，" + describeConsent()
            )
            val canRequestAds = consentInformation.canRequestAds()
            reportConsentState("UMP初始化异常，沿用当前状态", canRequestAds)
            logRequestBlocked(canRequestAds)
            callback.onConsentResult(canRequestAds)
        }
    }

    /**
     * 记录最终授权结果，并同步给广告预加载协调器
     */
    fun reportConsentState(triggerEvent: String, canRequestAds: Boolean) {
        // Only the log text depends on canRequestAds here; the actual clearing of the cache
        // happens in logRequestBlocked.
        val action = if (canRequestAds) "允许请求广告" else "暂不允许请求广告"
        val process = if (canRequestAds) {
            "UMP canRequestAds=true，预加载广告可在业务条件满足时启动"
        } else {
            "UMP canRequestAds=false，预加载广告不会启动，并会清理已有缓存"
        }
        val consentSummary = describeConsent()
        AdMobPreloadManager.logAdFlow(
            "隐私授权",
            action,
            process,
            null,
            triggerEvent,
            ", $consentSummary",
            "隐私授权"
        )
    }

    fun logDialogDecision(source: String, shouldShowForm: Boolean) {
        Logger2.log(
            "kiki_ads",
            "ad_flow：模块=隐私授权, UMP弹窗判定：来源=" + source +
                    ", UMP当前是否需要展示弹窗=" + (if (shouldShowForm) "是" else "否") +
                    "，" + describeConsent()
        )
    }

    /**
     * A null formError is logged as no error.
     */
    fun logFormDismissed(shouldShowForm: Boolean, formError: FormError?) {
        val result = if (formError == null) "无错误" else "有错误，原因=${formError.message}"
        Logger2.log(
            "kiki_ads",
            "ad_flow：模块=隐私授权, UMP弹窗处理完成：" +
                    "调用前是否需要展示弹窗=" + (if (shouldShowForm) "是" else "否") +
                    ", 处理结果=" + result + "，" + describeConsent()
        )
    }

    companion object {
        // 单例模式的instance变量
        @Volatile
        private var instance: ConsentHelper? = null

        /**
         * 获取ConsentHelper的单例实例
         * 
         * 采用双重检查锁定(Double-Checked Locking)确保线程安全
         */
        @JvmStatic
        fun getInstance(): ConsentHelper {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each constructing an instance.
            return instance ?: synchronized(ConsentHelper::class.java) {
                instance ?: ConsentHelper().also { instance = it }
            }
        }

        @JvmStatic
        fun logRequestBlocked(canRequestAds: Boolean) {
            // Does nothing when ads are allowed; otherwise it destroys everything held by the
            // preload coordinator.
            if (!canRequestAds) {
                AdMobPreloadManager.coordinator.destroyAll("GDPR/UMP 暂不允许请求广告")
            }
        }
    }
}

/*
 * Routes library callbacks to the object held in target, casting it per callback: attribution
 * actions go to a MainActivity, conversion results to an AttributionReportManager. On conversion
 * success it wakes threads waiting on the manager's lock, stores the first conversion map, counts
 * the conversion and starts a GcdTimeoutReport thread. The target must match the callbacks it
 * receives, or the cast throws ClassCastException.
 */
package app.bridge

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.calvotia.read.MainActivity
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.Action
import com.calvotia.read.model.entity.UserInfoBean
import com.calvotia.read.scheme.SchemeHandler
import com.calvotia.read.track.AttributionActionListener
import com.calvotia.read.track.AttributionReportManager

import app.analytics.GcdTimeoutReport
import app.util.LogUtils

/**
 * The program's cases of the merged callback class (its library cases stand in
 * CallbackDispatcherLibraryCases.kt, kept out): the attribution action handed to MainActivity's
 * scheme handling, and AppsFlyer's conversion data for the attribution report.
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : AttributionActionListener,
    AppsFlyerConversionListener {

    override fun onAction(action: Action) {
        val activity = target as MainActivity
        // Once the activity reports isFinishPage, the action is dropped and no scheme is
        // processed.
        if (activity.isFinishPage) {
            return
        }
        LogUtils.logDebugTagged(
            "MainActivity",
            "initView() reportIfNeed onConversionDataSuccess()  process action.Action = " + action.action
        )
        SchemeHandler.instance.process(activity, action)
    }

    override fun onConversionDataFail(str: String?) {
        LogUtils.logDebugTagged("AttributionReportManager", "获取AppsFlyer安装来源失败: $str")
        val attributionReportManager = target as AttributionReportManager
        // Failure still counts the conversion, so the manager goes on without attribution params.
        attributionReportManager.onConversionCounted()
    }

    override fun onConversionDataSuccess(map: MutableMap<String, Any>?) {
        val attributionReportManager = target as AttributionReportManager
        // Waiters are woken first, even when params were already stored.
        synchronized(attributionReportManager.lock) {
            try {
                (attributionReportManager.lock as Object).notifyAll()
            } catch (e: Exception) {
            }
        }
        // Only the first successful result is stored and counted; later calls stop here.
        if (attributionReportManager.attributionParams != null) {
            return
        }
        // True unless the stored web2AppReport flag is true.
        val needsWeb2AppReport = !DataManager.getInstance().getBoolean("web2AppReport")
        val userInfo: UserInfoBean? = UserInfoManager.getInstance().getUserInfo()
        if (userInfo != null) {
            // Links the AppsFlyer customer user id to the logged-in user when one exists.
            AppsFlyerLib.getInstance().setCustomerUserId(userInfo.id)
        }
        attributionReportManager.attributionParams = map
        LogUtils.logDebugTagged("AttributionReportManager", "获取AppsFlyer安装来源结束: $map")
        attributionReportManager.onConversionCounted()
        // The report runs off the callback thread, given this dispatcher, the flag and the map.
        val gcdTimeoutReport = Thread(GcdTimeoutReport(this, needsWeb2AppReport, map))
        gcdTimeoutReport.start()
    }

    override fun onAppOpenAttribution(map: MutableMap<String, String>?) {
    }

    override fun onAttributionFailure(p0: String?) {
    }
}

/*
 * Runs the launch screen. It installs the system splash screen, stores any notification url or
 * rewritten web link in App.instance.pendingLinkUrl, and starts its work as SplashWorkTask jobs,
 * each on a new thread. Presenter callbacks for token refresh, user info, ads config and version
 * check store or pass on their results. Two of them count down loadLatch, which starts at 2. A
 * skip countdown runs on the main thread through RxJava; it is disposed on pause and restarted on
 * resume, and once onDestroy sets destroyed, postOnWorker and the late callbacks start no new
 * work.
 */
package com.calvotia.read.ui

import util.AppVersionUtils
import tasks.SplashAdsTask
import logout.LogoutModule as TouristsLoginPresenter
import com.calvotia.read.presenter.config.AdvertsConfigPresenter as AdvertsPresenter
import com.calvotia.read.presenter.config.CheckVersionPresenter as VersionPresenter
import com.calvotia.read.presenter.me.UserPresenter
import mvp.BookCollectionPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import butterknife.BindView

import com.gyf.immersionbar.ImmersionBar
import com.calvotia.common.http.HttpManager
import com.calvotia.common.view.BaseActivity2
import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.model.config.AdvertsConfigContract
import com.calvotia.read.model.config.CheckVersionContract
import com.calvotia.read.model.db.CacheDataManager
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.AdvertsConfig
import com.calvotia.read.model.entity.TokenInfoBean
import com.calvotia.read.model.entity.UserInfoBean
import com.calvotia.read.model.entity.VersionUpdateBean
import com.calvotia.read.model.event.LoginEvent
import com.calvotia.read.model.login.TouristsLoginContract
import com.calvotia.read.model.me.UserContract
import com.calvotia.read.ui.deeplink.DeepLinkHandleActivity

import com.calvotia.read.track.AttributionReportManager
import com.calvotia.read.ui.ad.AdMobPreloadManager

import com.calvotia.read.utils.IntercomManager
import com.calvotia.read.model.db.FbReadReportManager
import logging.Logger2
import com.calvotia.read.track.AttributionReportTask as SplashLoader
import com.calvotia.read.track.AttributionReportManager as SplashManager

import startup.ReaderSettingsCallback
import startup.SkipClickListener
import startup.SplashCompleteAction
import startup.SplashWorkTask
import startup.VersionDismissListener

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.subscribers.LambdaSubscriber

import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class StartActivity : BaseActivity2(), TouristsLoginContract.ITouristsLoginView, UserContract.IUserView,
    AdvertsConfigContract.IAdvertsConfigView, CheckVersionContract.ICheckVersionView {
    @BindView(R.id.fl_ads)
    lateinit var flAds: FrameLayout
    /**
     * Created in createComponents. Its requestToken is the retry path used by onLoginFailure,
     * onFail and refreshLogin.
     */
    lateinit var splashPresenter: TouristsLoginPresenter
    lateinit var loginPresenter: UserPresenter
    lateinit var advertsPresenter: AdvertsPresenter
    lateinit var versionPresenter: VersionPresenter

    @BindView(R.id.ll_skip)
    lateinit var llSkip: LinearLayout
    var splashConfig: AdvertsConfig.SplashDTO? = null
    /**
     * Holds the running skip countdown so that startCountdown and onPause can dispose it, before a
     * new one starts or while the screen is hidden.
     */
    var countdownSubscriber: LambdaSubscriber<*>? = null

    @BindView(R.id.iv_start_logo)
    lateinit var startLogo: View

    @BindView(R.id.tv_time)
    lateinit var tvTime: TextView
    /**
     * Seconds left on the countdown. startCountdown resets it to countTime each time it runs, so a
     * resume starts again from the full 5 seconds.
     */
    var remainingTime = 5L
    var countTime = 5L
    /**
     * Set first thing in onDestroy and read by postOnWorker, onLoginSuccess and getAdvertsConfig,
     * so callbacks that arrive late start no further work.
     */
    var destroyed = false

    /**
     * Reaches zero only after two releases: one from checkVersion when no update dialog is shown,
     * and one from getUserInfo when a user is returned. Calling countDown after it is already at
     * zero has no effect.
     */
    val loadLatch = CountDownLatch(2)

    /**
     * Starts every task on a fresh thread rather than a pool. After onDestroy the task is dropped
     * without running.
     */
    fun postOnWorker(task: Runnable) {
        if (destroyed) return
        Thread(task).start()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_start
    }

    /**
     * Registers with EventBus before anything can post refreshLogin; the unregister in onDestroy
     * matches it. It then reads launch data from the intent, wires the skip button and starts the
     * first SplashWorkTask.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        val splashManager = SplashManager.getInstance()
        // a pending preload flag is consumed instead of starting a new load
        if (splashManager.taskStarted) {
            splashManager.taskStarted = false
        } else {
            Thread(SplashLoader(splashManager, 0)).start()
        }
        // A non-empty "data" extra is parsed as notification JSON. handleNotificationData catches
        // malformed JSON, so a bad extra does not stop startup.
        val data = intent?.getStringExtra("data")
        if (!TextUtils.isEmpty(data)) {
            handleNotificationData(data)
        }
        checkDeeplink()
        llSkip.setOnClickListener(SkipClickListener(this, 1))
        postOnWorker(SplashWorkTask(this, 0))
    }

    fun checkDeeplink() {
        val deeplink = intent.data
        if (deeplink != null) {
            val data = deeplink.toString()
            if (!TextUtils.isEmpty(data) && data.contains("https://web.reader.example/app/")) {
                val realDeepLink = data.replace("https://web.reader.example/app/", "calvotia://")
                App.instance.pendingLinkUrl = realDeepLink
            }
        }
    }

    /**
     * Assigns all four lateinit presenter fields and adds each one to a single
     * BookCollectionPresenter. Those fields must not be read before this runs.
     */
    override fun createComponents(): BookCollectionPresenter {
        val presenters = BookCollectionPresenter(this)
        splashPresenter = TouristsLoginPresenter()
        presenters.addPresenter(splashPresenter)
        loginPresenter = UserPresenter()
        presenters.addPresenter(loginPresenter)
        advertsPresenter = AdvertsPresenter()
        presenters.addPresenter(advertsPresenter)
        versionPresenter = VersionPresenter()
        presenters.addPresenter(versionPresenter)
        return presenters
    }

    /**
     * The dialog appears only when the bean is not marked latest, the remote version compares
     * higher than the installed one, and isShowWindow is set. For example, remote 2.1.0 against
     * installed 2.0.5 gives a positive compare; with the window flag set, the method returns and
     * does not release loadLatch while the dialog is up. A null bean, or any other case, releases
     * the latch at once.
     */
    override fun checkVersion(versionUpdateBean: VersionUpdateBean?) {
        Logger2.log("版本检查结束")
        FbReadReportManager.getInstance().loadReadReportCache()
        if (versionUpdateBean != null) {
            // A missing remote version code is compared as an empty string.
            val remoteVersion = versionUpdateBean.getVersionCode() ?: ""
            val currentVer = AppVersionUtils.getAppVersionName(applicationContext)
            if (!versionUpdateBean.isLatest() && AppVersionUtils.compareVersions(remoteVersion, currentVer) > 0) {
                if (versionUpdateBean.isShowWindow()) {
                    val remoteVer = versionUpdateBean.getVersionCode()
                    val desc = versionUpdateBean.getUpdateDescription()
                    val force = versionUpdateBean.isForceUpgrade()
                    val versionDialog = ReaderSettingsCallback(this, this, desc, remoteVer, force)
                    // Back presses and outside taps cannot cancel the dialog, so it closes only by
                    // being dismissed, which reaches VersionDismissListener.
                    versionDialog.setCancelable(false)
                    versionDialog.setOnDismissListener(VersionDismissListener(this))
                    versionDialog.show()
                    return
                }
            }
        }
        try {
            loadLatch.countDown()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Only a non-null user updates the stored profile, Intercom and attribution and releases this
     * callback's share of loadLatch. A null user leaves the latch waiting.
     */
    override fun getUserInfo(user: UserInfoBean?) {
        Logger2.log("获取用户信息结束")
        if (user != null) {
            UserInfoManager.getInstance().updateUserInfo(user)
            IntercomManager.getInstance().loginIntercomUser()
            AttributionReportManager.getInstance().requestReattribution()
            SplashManager.getInstance().onConversionCounted()
            try {
                loadLatch.countDown()
            } catch (ignored: Exception) {
            }
            CacheDataManager.getInstance().reportFirstDeviceEvent()
        }
    }

    /**
     * Writes the new access token into the shared header map as "Bearer <token>" when the
     * interceptor and its map exist. It then starts SplashWorkTask with 25 and the bean, even when
     * the bean is null.
     */
    override fun onLoginSuccess(bean: TokenInfoBean?) {
        Logger2.log("刷新token成功。")
        if (destroyed) return
        if (bean != null && HttpManager.getInstance().httpCommonInterceptor != null
            && HttpManager.getInstance().httpCommonInterceptor.headMap != null
        ) {
            HttpManager.getInstance().httpCommonInterceptor.headMap["Authorization"] = "Bearer " + bean.access_token
        }
        postOnWorker(SplashWorkTask(this, 25, bean))
    }

    override fun onLoginFailure() {
        splashPresenter.requestToken()
    }

    /**
     * Only code 4005 clears the stored token and requests a new one. Every code, 4005 included, is
     * logged.
     */
    override fun onFail(code: Int, message: String?) {
        if (code == 4005) {
            TokenInfoManager.getInstance().clearTokenInfo()
            splashPresenter.requestToken()
        }
        Logger2.log("闪屏加载错误：" + message + "，code：" + code)
    }

    /**
     * Passes the config to SplashWorkTask 26 on a worker thread and starts the read-unlock ad
     * preload. Both are skipped once destroyed is set.
     */
    override fun getAdvertsConfig(data: AdvertsConfig?) {
        Logger2.log("获取全局配置结束")
        if (destroyed) return
        postOnWorker(SplashWorkTask(this, 26, data))
        AdMobPreloadManager.preloadReadUnlock("splash config loaded")
    }

    fun loadSplashAds() {
        postOnWorker(SplashAdsTask(this, 28))
    }

    /**
     * Any running countdown is disposed first, so two never tick at once. With countTime 5,
     * intervalRange emits 0 through 4: the first at once, then one per second. It completes right
     * after the fifth tick, about four seconds in. A countTime of 0 completes with no ticks.
     */
    fun startCountdown() {
        if (countdownSubscriber != null && !countdownSubscriber!!.isDisposed) {
            countdownSubscriber!!.dispose()
        }
        remainingTime = countTime
        val counter = remainingTime
        // emits one tick per second on the main thread, then runs the completion action
        countdownSubscriber = Flowable.intervalRange(0L, counter, 0L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(StartListener(this))
            .doOnComplete(SplashCompleteAction(this))
            .subscribe() as LambdaSubscriber<*>
    }

    /**
     * isColdStart is cleared first. installSplashScreen is called before super.onCreate, as the
     * androidx splash screen API requires. The exit animation listener is the same StartListener
     * class used for countdown ticks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        DeepLinkHandleActivity.isColdStart = false
        Logger2.log("进入闪屏页面。")
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        splashScreen.setOnExitAnimationListener(StartListener(this))
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarColor(R.color.bgColorGreenLight)
        immersionBar.navigationBarDarkIcon(true)
        immersionBar.init()
    }

    /**
     * destroyed is set before unregistering, so worker callbacks that arrive during teardown start
     * nothing new.
     */
    override fun onDestroy() {
        destroyed = true
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Must run before checkDeeplink, which reads intent.data from the activity's current
        // intent.
        setIntent(intent)
        val data = intent?.getStringExtra("data")
        if (!TextUtils.isEmpty(data)) {
            handleNotificationData(data)
        }
        checkDeeplink()
    }

    /**
     * Stops the countdown while the screen is hidden; onResume starts it again from the full time.
     */
    override fun onPause() {
        super.onPause()
        if (countdownSubscriber != null && !countdownSubscriber!!.isDisposed) {
            countdownSubscriber!!.dispose()
        }
    }

    override fun onResume() {
        super.onResume()
        // The countdown restarts only if the skip button is already visible.
        if (llSkip.visibility == View.VISIBLE) {
            startCountdown()
        }
    }

    /**
     * Any LoginEvent, even null, clears the stored token and requests a new one on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLogin(event: LoginEvent?) {
        TokenInfoManager.getInstance().clearTokenInfo()
        splashPresenter.requestToken()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun handleNotificationData(data: String?) {
            try {
                val json = JSONObject(data)
                if (!json.isNull("payload")) {
                    val payload = JSONObject(json.getString("payload"))
                    if (!payload.isNull("url")) {
                        val url = payload.getString("url")
                        App.instance.pendingLinkUrl = url
                        val params = HashMap<String?, String?>()
                        params["position"] = "position_notification"
                        params["data"] = data
                        DataReporterV2Manager.getInstance().report("CLICK", params)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}

/*
 * Runs the app's start screen: it plays the system splash exit animation, gathers any notification
 * or deep link target into App.instance.pendingLinkUrl, and starts background setup (device info,
 * request headers, push token, ad SDKs). It then collects the view model's flows in order: the
 * version check either shows an update dialog or moves on to the ads config, the splash ad picks
 * an image or book layout with a countdown, and the update state ends the screen. Every exit goes
 * through jumpMainActivity. That method runs only once per instance, may first ask for
 * notification permission, and then hands the link data and push extras to MainActivity.
 */
package com.calvotia.read.ui.start

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.api.ApiConfig
import com.applovin.sdk.AppLovinPrivacySettings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.gms.ads.MobileAds
import com.google.firebase.messaging.FirebaseMessaging
import com.calvotia.common.http.HttpManager
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.App
import com.calvotia.read.MainActivity
import com.calvotia.read.databinding.ActivityStartBinding
import com.calvotia.read.databinding.DialogVersionUpdateBinding
import com.calvotia.read.databinding.LayoutStartBookAdsBinding
import com.calvotia.read.databinding.LayoutStartImgAdsBinding
import com.calvotia.read.model.db.CacheDataManager
import com.calvotia.read.model.entity.AdvertsConfig
import com.calvotia.read.service.MyFirebaseMessagingService
import com.calvotia.read.track.AttributionReportManager
import com.calvotia.read.track.AttributionReportTask
import com.calvotia.read.ui.deeplink.DeepLinkHandleActivity
import com.calvotia.read.utils.ThreadUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject
import jp.wasabeef.glide.transformations.BlurTransformation
import startup.AppLaunchHelper

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class StartActivity : Hilt_StartActivity<ActivityStartBinding>() {
    
    /**
     * Scoped to this activity, so the same instance survives configuration changes and its flows
     * feed observeViewModel.
     */
    private val viewModel: StartViewModel by viewModels()

    /**
     * DATA is both the intent extra holding the push JSON and a key in the click report. PAYLOAD
     * and URL are keys nested inside that JSON.
     */
    companion object {
        const val DATA = "data"
        const val PAYLOAD = "payload"
        const val POSITION = "position"
        const val URL = "url"
    }

    /**
     * Set on the first jumpMainActivity call and never cleared. Later calls from the skip button,
     * ad clicks, the update state or a second flow emission return at once, so MainActivity starts
     * only once.
     */
    private var isNavigatingToMain = false

    /**
     * Registered as a field so registration happens before the activity is started, as the
     * Activity Result API requires. The grant result is ignored: granted or denied, notifications
     * are set up and navigation continues.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
            AppLaunchHelper.setupNotifications(this@StartActivity)
            navigateToMainActivity()
        }

    @SuppressLint("SetTextI18n")
    override fun initializeViews() {
        super.initializeViews()
        binding.llSkip.setOnClickListener { jumpMainActivity() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        DeepLinkHandleActivity.isColdStart = false
        // AndroidX needs installSplashScreen before super.onCreate, or the splash theme is not
        // applied.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // Posting to the root queues the animation behind pending layout work.
        // playSplashLogoExitAnimation still checks for zero widths in case the views are not
        // measured yet.
        splashScreen.setOnExitAnimationListener { splashScreenView ->
            binding.root.post {
                try {
                    playSplashLogoExitAnimation(splashScreenView.iconView)
                } catch (e: Exception) {
                    Logger2.log("启动页 Logo 动画异常：${e.javaClass.simpleName} ${e.message.orEmpty()}")
                } finally {
                    // The finally block makes sure remove() runs whether the animation throws, is
                    // skipped or starts.
                    splashScreenView.remove()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets checkFCMData, checkDeeplink and navigateToMainActivity
        // read the new extras and data instead of the launch intent.
        setIntent(intent)
        checkFCMData()
        checkDeeplink()
    }

    @SuppressLint("SetTextI18n")
    override fun initializeData() {
        super.initializeData()
        val attributionManager = AttributionReportManager.getInstance()
        // If the flag is already set, it is cleared and no new task starts. Otherwise an
        // AttributionReportTask runs on a new raw thread.
        if (attributionManager.taskStarted) {
            attributionManager.taskStarted = false
        } else {
            Thread(AttributionReportTask(attributionManager, 0)).start()
        }

        // Both checks write App.instance.pendingLinkUrl. The deep link runs second, so a matching
        // deep link overrides the notification url.
        checkFCMData()
        checkDeeplink()
        
        // Device info, headers and SDK setup run on the IO dispatcher to keep them off the main
        // thread.
        lifecycleScope.launch(Dispatchers.IO) {

            Logger2.log("初始设备信息")
            val deviceInfo = CacheDataManager.getInstance().buildDeviceInfo(applicationContext)
            Logger2.log("初始设备信息结束 platform = ${deviceInfo.platform}")

            // Headers are rebuilt only when the common interceptor exists. Afterwards they include
            // the device info built just above.
            if (HttpManager.getInstance().httpCommonInterceptor != null) {
                HttpManager.getInstance().httpCommonInterceptor.headMap = ApiConfig.buildHeaders()
                Logger2.log("刷新通用头部信息")
            }

            // runCatching only catches synchronous throws. A failed token task stores nothing.
            val tokenResult = runCatching {
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener { task -> if (task.isSuccessful) MyFirebaseMessagingService.storeFirebaseToken(task.result) }
            }
            tokenResult.exceptionOrNull()?.let { e ->
                Logger2.logWithTag("FCM", "Fetching FCM registration token crashed: $e")
            }

            // Observers are attached before init() starts the work whose results they react to.
            withContext(Dispatchers.Main) {
                observeViewModel()
                viewModel.init()
            }

            // Ad SDK setup runs after the view model has started, so it does not delay the version
            // check. Any exception it throws is swallowed.
            val context = applicationContext
            AppLovinPrivacySettings.setDoNotSell(true, context)
            try {
                MobileAds.initialize(context)
                if (MobileAds.getInitializationStatus() != null) {
                    MobileAds.getInitializationStatus().adapterStatusMap
                }
            } catch (e: Exception) {
                // 广告 SDK 初始化失败时忽略
            }
        }
    }

    /**
     * Stores the ad link for MainActivity to pick up, then follows the normal single-shot exit
     * path.
     */
    fun jumpActivityPage(data: AdvertsConfig.SplashDTO) = lifecycleScope.launch(Dispatchers.Main) {
        App.instance.pendingLinkUrl = data.link
        jumpMainActivity()
    }

    fun jumpMainActivity() = lifecycleScope.launch(Dispatchers.Main) {
        if (isNavigatingToMain) {
            return@launch
        }
        isNavigatingToMain = true
        // On Android 13+ for a new user, the request is recorded in prefs and navigation is left
        // to the permission callback, so this path returns without navigating.
        if (shouldRequestNotificationPermission()) {
            AppLaunchHelper.getPrefs().putBoolean("notification_permission_requested", true)
            notificationPermissionLauncher.launch(
                Manifest.permission.POST_NOTIFICATIONS
            )
            return@launch
        }
        // Returning users get notification setup here. New users below Android 13 skip it.
        if (!AppLaunchHelper.isNewUser(this@StartActivity)) {
            AppLaunchHelper.setupNotifications(this@StartActivity)
        }
        navigateToMainActivity()
    }

    private fun navigateToMainActivity() {
        startActivity(
            Intent(this, MainActivity::class.java).apply {
                // Inside apply, data is the new Intent's property, while intent resolves to this
                // activity's intent, because Intent has no intent member. The deep link URI is
                // therefore copied onto MainActivity's intent when it exists.
                intent.data?.let { deepLinkData ->
                    data = deepLinkData
                }
            }
        )
        // Passes the raw push JSON, which may be null, on to push handling before the activity
        // finishes.
        MyFirebaseMessagingService.handlePushIntent(this@StartActivity, intent.extras?.getString(DATA))
        // Finishing removes the start screen from the back stack, so Back from MainActivity does
        // not return here.
        finish()
    }

    fun openSplashBookAds(data: AdvertsConfig.SplashDTO) = lifecycleScope.launch(Dispatchers.Main) {
        // A crossfade factory with zero duration and crossfade enabled, shared by both image loads
        // below.
        val options = DrawableCrossFadeFactory.Builder(0).setCrossFadeEnabled(true).build()
        // Any earlier ad view is removed first, so only one ad layout sits in flAds.
        val adsBinding = LayoutStartBookAdsBinding.inflate(layoutInflater)
        binding.flAds.removeAllViews()
        binding.flAds.addView(adsBinding.root)

        val img = data.image
        val strength = 4
        val radius = 50
        // The background shows the same image blurred (radius 50, sampling 4) and uses its current
        // drawable as the placeholder. The cover shows the image unblurred.
        Glide.with(adsBinding.ivBg)
            .load(img).placeholder(adsBinding.ivBg.getDrawable())
            .apply(RequestOptions().transform(BlurTransformation(radius, strength)).diskCacheStrategy(DiskCacheStrategy.ALL))
            .transition(DrawableTransitionOptions.withCrossFade(options))
            .into(adsBinding.ivBg)

        Glide.with(adsBinding.ivCover)
            .load(img).placeholder(2131755050)
            .transition(DrawableTransitionOptions.withCrossFade(options))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(adsBinding.ivCover)

        adsBinding.tvName.text = data.title

        // Reading the book stores the ad link and exits like the skip button, so
        // jumpMainActivity's guard still applies.
        adsBinding.tvReading.setOnClickListener {
            App.instance.pendingLinkUrl = data.link
            jumpMainActivity()
        }
        binding.llSkip.setVisibility(android.view.View.VISIBLE)
        // The countdown starts only after the ad is shown. Its ticks reach tvTime through the
        // retryCount collector.
        viewModel.startCountdown()
    }

    fun openSplashImgAds(data: AdvertsConfig.SplashDTO) = lifecycleScope.launch(Dispatchers.Main) {
        // An image ad needs both an image and a link. If either is missing, the screen moves
        // straight on.
        if (TextUtils.isEmpty(data.image) || TextUtils.isEmpty(data.link)) {
            jumpMainActivity()
            return@launch
        }
        val adsBinding = LayoutStartImgAdsBinding.inflate(layoutInflater)
        // The whole ad image is the click target and routes through jumpActivityPage.
        adsBinding.root.setOnClickListener { jumpActivityPage(data) }
        binding.flAds.removeAllViews()
        binding.flAds.addView(adsBinding.root)
        binding.llSkip.setVisibility(android.view.View.VISIBLE)
        adsBinding.root.setVisibility(android.view.View.VISIBLE)

        Glide.with(adsBinding.root)
            .load(data.image).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(adsBinding.root)
        viewModel.startCountdown()
    }

    private fun playSplashLogoExitAnimation(splashIcon: View) {
        val logoView = binding.ivStartLogo
        val splashIconWidth = splashIcon.measuredWidth
        val targetLogoWidth = logoView.measuredWidth
        val densityScale = getScale()

        // Zero widths mean the views are not measured yet. The animation is skipped and the logo
        // stays where the layout placed it.
        if (splashIconWidth <= 0 || targetLogoWidth <= 0) {
            Logger2.log(
                "启动页 Logo 动画跳过：尺寸未就绪，" +
                    "splashIconWidth=$splashIconWidth, targetLogoWidth=$targetLogoWidth, densityScale=$densityScale"
            )
            return
        }

        // The logo starts at the splash icon's size and shrinks to its layout size. For example, a
        // 288 px icon at 480 dpi (scale 1.5) with a 216 px logo gives 288 × 1.5 / 216 = 2.0.
        val startScale = splashIconWidth * densityScale / targetLogoWidth
        val translationStartY =
            calculateSplashLogoTranslationY(splashIcon, logoView, splashIconWidth, targetLogoWidth)

        // Only finite values reach the animators. NaN or Infinity stops the animation and leaves
        // the logo static.
        if (!isValidAnimatorValue(startScale) || !isValidAnimatorValue(translationStartY)) {
            Logger2.log(
                "启动页 Logo 动画跳过：动画参数非法，" +
                    "startScale=$startScale, translationStartY=$translationStartY"
            )
            return
        }

        // The scale and translation animators all run 400 ms together, so the logo moves and
        // resizes as one motion.
        val scaleX = ObjectAnimator.ofFloat(logoView, View.SCALE_X, startScale, 1f)
            .setDuration(400)
        val scaleY = ObjectAnimator.ofFloat(logoView, View.SCALE_Y, startScale, 1f)
            .setDuration(400)
        val translationY = ObjectAnimator.ofFloat(
            logoView,
            View.TRANSLATION_Y,
            translationStartY,
            0f
        ).setDuration(400)
        AnimatorSet().apply {
            playTogether(scaleX, scaleY, translationY)
            start()
        }
    }

    /**
     * Maps the density to a bucket value and divides it by 96, giving 1.0 at xhdpi, 2.0 at xxxhdpi
     * and 0.333 at ldpi. For example, 420 dpi falls in the ≥320 bucket, giving 96 / 96 = 1.0.
     * Below 120 dpi it returns 1 without division.
     */
    private fun getScale(): Float {
        val dpi = resources.displayMetrics.densityDpi
        val baseDpi = if (dpi >= 640) {
            192f // xxxhdpi
        } else if (dpi >= 480) {
            144f // xxhdpi
        } else if (dpi >= 320) {
            96f // xhdpi
        } else if (dpi >= 240) {
            72f // hdpi
        } else if (dpi >= 160) {
            48f // mdpi
        } else if (dpi >= 120) {
            32f // ldpi
        } else {
            return 1f // 极端情况：使用原始尺寸
        }
        val baseDp = 96f

        return baseDpi / baseDp
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU). Only new users
     * on those versions are asked.
     */
    private fun shouldRequestNotificationPermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            AppLaunchHelper.isNewUser(this)
    }

    private fun calculateSplashLogoTranslationY(
        splashIcon: View,
        logoView: View,
        splashIconWidth: Int,
        targetLogoWidth: Int
    ): Float {
        // Screen coordinates let the offset compare views that sit in different parents.
        val splashIconLocation = IntArray(2)
        val logoViewLocation = IntArray(2)
        splashIcon.getLocationOnScreen(splashIconLocation)
        logoView.getLocationOnScreen(logoViewLocation)

        val scaledTargetLogoWidth = targetLogoWidth
        // The widths stand in for heights to centre the logo on the icon. For example, icon top
        // 800, logo top 600 and widths 288 and 216 give 200 + 36 = 236 px.
        val centerDeltaY = (splashIconWidth - scaledTargetLogoWidth) / 2f
        return (splashIconLocation[1] - logoViewLocation[1]) + centerDeltaY
    }

    private fun isValidAnimatorValue(value: Float): Boolean {
        return !value.isNaN() && !value.isInfinite()
    }

    fun observeViewModel() {
        Logger2.log("observeViewModel()")
        lifecycleScope.launch(Dispatchers.Main) {
            // repeatOnLifecycle cancels these collectors when the activity drops below STARTED and
            // restarts them on return. Each flow's current value is handled again then, and
            // jumpMainActivity's guard absorbs any repeated exit.
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.versionState.collect { versionData ->

                        versionData?.let { data ->
                            Logger2.log("AppVersion state observed: ${data.isForceUpgrade}")

                            // The dialog's dismiss listener and the else branch both continue to
                            // setupAdvertsConfigAfterVersionCheck, so the ads step runs once the
                            // version check passes.
                            if (data.isShowWindow) {
                                showUpdateDialog(data.isForceUpgrade, data.updateDescription, data.versionCode)
                            } else {
                                viewModel.setupAdvertsConfigAfterVersionCheck()
                            }
                        }
                    }
                }

                launch {
                    viewModel.splashAd.collect { splashDTO ->
                        splashDTO?.let { splash ->
                            if (splash.type == 1) {
                                openSplashImgAds(splash)
                            } else if (splash.type == 2) {
                                openSplashBookAds(splash)
                            } else {
                                jumpMainActivity()
                            }
                        }
                    }
                }

                launch {
                    viewModel.updateState.collect {
                        // Any non-null update state ends the start screen.
                        it?.let { jumpMainActivity() }
                    }
                }

                launch {
                    viewModel.retryCount.collect { res ->
                        res?.let {
                            // Shows the countdown value in seconds, for example 3 becomes "3s".
                            binding.tvTime.setText("${it}s")
                        }
                    }
                }

                launch {
                    viewModel.errorState.collect { exception ->
                        exception?.let { ex ->
                            ThreadUtils.postToast(ex.message)
                            // Errors are toasted and logged but do not trigger navigation here.
                            Logger2.log("初始化错误", ex.message)
                        }
                    }
                }
            }
        }
    }

    fun showUpdateDialog(forceUpgrade: Boolean, message: String?, version: String?) = lifecycleScope.launch(Dispatchers.Main) {
        // The dialog's binding here is its own DialogVersionUpdateBinding, not the activity's.
        val dialog = object : CustomKDialog<DialogVersionUpdateBinding>(this@StartActivity, 0.8f, 0.0f, Gravity.CENTER) {
            override fun initializeViews() {
                super.initializeViews()
                if (!TextUtils.isEmpty(message)) {
                    binding.tvDes.setText(message)
                    binding.tvDes.setMovementMethod(ScrollingMovementMethod.getInstance())
                }
                if (!TextUtils.isEmpty(version)) {
                    binding.tvVersion.setText("V$version")
                }
                // A forced upgrade hides Cancel and removes its listener. Because the dialog is
                // not cancelable, Cancel is then the only way to dismiss it.
                if (forceUpgrade) {
                    binding.tvCancel.setVisibility(android.view.View.GONE)
                    binding.tvCancel.setOnClickListener(null)
                } else {
                    binding.tvCancel.setOnClickListener { dismiss() }
                }
                binding.tvConfirm.setOnClickListener { com.android.billingclient.api.X_2.z(this@StartActivity) }
            }
        }
        dialog.setCancelable(false)
        // Dismissing resumes the normal flow by loading the ads config.
        dialog.setOnDismissListener {
            viewModel.setupAdvertsConfigAfterVersionCheck()
        }
        dialog.show()
    }

    private fun checkFCMData() {
        val fcmMsg = intent.getStringExtra(DATA)
        if (fcmMsg != null && !TextUtils.isEmpty(fcmMsg)) {
            try {
                val fcmData = JSONObject(fcmMsg)
                if (!fcmData.isNull(PAYLOAD)) {
                    val fcmPayLoadRaw = fcmData.getString(PAYLOAD)
                    val fcmPayLoad = JSONObject(fcmPayLoadRaw)
                    if (!fcmPayLoad.isNull(URL)) {
                        val url = fcmPayLoad.getString(URL)
                        App.instance.pendingLinkUrl = url
                        val params = hashMapOf<String, Any>(
                            POSITION to "position_notification",
                            DATA to fcmMsg
                        )

                        // A CLICK event tagged position_notification, with the whole push JSON, is
                        // reported only when a url was found.
                        com.calvotia.read.model.db.dao.DataReporterV2Manager.getInstance().reportV2Event(
                            "CLICK",
                            params
                        )
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun checkDeeplink() {

        // A null URI, meaning a launch without a deep link, leaves pendingLinkUrl as checkFCMData
        // set it.
        val data = intent.data

        if (data != null) {

            val originData = data.toString()

            // Only URIs with this web prefix are rewritten to the app scheme, keeping the rest of
            // the path. Other URIs leave pendingLinkUrl untouched.
            if (originData.startsWith("https://web.reader.example/app/")) {

                val startData = originData.replace("https://web.reader.example/app/", "calvotia://")

                App.instance.pendingLinkUrl = startData

            }

        }

    }

}

package com.calvotia.read.ui.activity

import android.content.Intent
import android.os.CancellationSignal
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest

import butterknife.BindView
import butterknife.OnClick

import com.facebook.g0_2
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.G_2
import com.facebook.login.P_2
import com.facebook.m_2
import com.facebook.p_2
import com.google.firebase.auth.FirebaseAuth
import com.calvotia.common.http.HttpManager
import com.calvotia.common.view.BaseActivity2
import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.TokenInfoBean
import com.calvotia.read.model.entity.UserInfoBean
import com.calvotia.read.model.event.CollectionEvent
import com.calvotia.read.model.event.LibraryEvent
import com.calvotia.read.model.event.MainEvent
import com.calvotia.read.model.event.ReadRecordEvent
import com.calvotia.read.model.login.LoginContract
import com.calvotia.read.model.me.UserContract
import com.calvotia.read.model.me.VipExpiredManager
import com.calvotia.read.track.event.LoginTrackEvent
import com.calvotia.read.ui.widget.AutoScrollView
import com.calvotia.read.utils.EventTracker
import com.calvotia.read.utils.ToastUtils
import com.calvotia.read.utils.UserSyncHelper

import adapters.AutoScrollAdapter
import mvp.BookCollectionPresenter

import splash.ServiceLocator
import splash.SplashManager

import user.UserInfoCallback
import user.UserPresenter
import login.LoginPresenter
import rxutil.RxUtils

import org.greenrobot.eventbus.EventBus

import java.util.Arrays

class LoginActivity : BaseActivity2(), LoginContract.ILoginContractView, UserContract.IUserView {
    @BindView
    lateinit var viewBottom: View

    @BindView
    lateinit var ivIcon: ImageView

    @BindView
    lateinit var llFbLoginTip: LinearLayout

    @BindView
    lateinit var llGgLoginTip: LinearLayout

    @BindView
    lateinit var autoView: AutoScrollView

    @BindView
    lateinit var tvAgreeDes: TextView

    var loginType = 0
    var agreeChecked = false
    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        val autoScrollAdapter = AutoScrollAdapter(this)
        autoView.setAdapter(autoScrollAdapter)
        autoView.startScroll()
        val desc = getString(R.string.agree_tis_des)
        val spanString = SpannableString(desc)
        val agreePrivacy = AgreementSpan(this, 0)
        // Offsets 45 to 63 and 68 to 82 are fixed character positions in agree_tis_des. They must
        // match the string's text, and setSpan throws if an end passes the string's length.
        spanString.setSpan(agreePrivacy, 45, 63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(
            AgreementSpan(this, 1),
            68, 82, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The color spans cover the same ranges as the two clickable spans.
        spanString.setSpan(ForegroundColorSpan(getColor(R.color.bgColorGreen)), 45, 63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(ForegroundColorSpan(getColor(R.color.bgColorGreen)), 68, 82, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvAgreeDes.text = spanString
        // Without LinkMovementMethod the clickable spans would not receive taps.
        tvAgreeDes.movementMethod = LinkMovementMethod.getInstance()
        callbackManager = CallbackManagerImpl()
        val instance = P_2.f.a()
        // clears any previous Facebook session before registering the login callback
        m_2.f.a().c(null, true)
        p_2.a(null)
        g0_2.d.a().a(null, true)
        instance.c.edit().putBoolean("express_login_allowed", false).apply()
        P_2.f.a().d(callbackManager, FacebookLoginCallback(this))
        firebaseAuth = FirebaseAuth.getInstance()
        // 1 shows the Facebook tip and 2 the Google tip. Any other stored value shows neither.
        loginType = DataManager.getInstance().getInt("login_type", 0)
        if (loginType == 1) {
            llFbLoginTip.setVisibility(View.VISIBLE)
        } else if (loginType == 2) {
            llGgLoginTip.setVisibility(View.VISIBLE)
        }
        EventTracker.track(null, "af_login_start")
        ViewCompat.setOnApplyWindowInsetsListener(viewBottom, LoginCallback(this))
    }

    override fun createComponents(): BookCollectionPresenter {
        val presenters = BookCollectionPresenter(this)
        loginPresenter = LoginPresenter()
        presenters.addPresenter(loginPresenter)
        userPresenter = UserPresenter()
        presenters.addPresenter(userPresenter)
        return presenters
    }

    lateinit var callbackManager: CallbackManagerImpl
    lateinit var firebaseAuth: FirebaseAuth
    lateinit var loginPresenter: LoginPresenter
    lateinit var userPresenter: UserPresenter

    override fun onLoginSuccess(bean: TokenInfoBean) {
        hideProgressDialog()
        // The header is updated before the user info request below, so that request carries the
        // new token.
        if (HttpManager.getInstance().headerInterceptor != null
            && HttpManager.getInstance().headerInterceptor.headers != null
        ) {
            HttpManager.getInstance().headerInterceptor.headers["Authorization"] = "Bearer " + bean.access_token
        }
        EventTracker.track(null, "af_login")
        ToastUtils.show(getString(R.string.log_in_success))
        TokenInfoManager.getInstance().saveToken(bean)
        // Cached user and reading state are cleared before the new account's data loads. The
        // MainEvent carries empty book fields with book id "0".
        UserInfoManager.getInstance().setUserInfo(null)
        DataManager.getInstance().putString("curr_book_name", "")
        SplashManager.getInstance().reset()
        val app = App.instance
        app.pendingData = null
        app.pendingExtra = null
        app.pendingCount = 0
        val mainEvent = MainEvent()
        mainEvent.setBookId("0")
        mainEvent.setChapterIndex(0)
        mainEvent.setBookName("")
        mainEvent.setCover("")
        mainEvent.setChapterName("")
        mainEvent.setAuthor("")
        mainEvent.setChapterId("")
        mainEvent.setReadProgress(0)
        mainEvent.setWordCount(0)
        EventBus.b().e(mainEvent)
        EventBus.b().e(LibraryEvent())
        EventBus.b().e(CollectionEvent("", false))
        EventBus.b().e(ReadRecordEvent())
        DataManager.getInstance().putInt(loginType, "login_type")
        // The dialog is hidden again in onUserInfoLoaded or onError.
        showProgressDialog()
        RxUtils.subscribe(userPresenter.userModel.getService().getUserInfo(), UserInfoCallback(userPresenter))
    }

    override fun onUserInfoLoaded(bean: UserInfoBean?) {
        hideProgressDialog()
        // A null bean still completes the login flow and closes the screen.
        if (bean != null) {
            UserInfoManager.getInstance().saveUserInfo(bean)
        }
        LoginTrackEvent().report()
        ServiceLocator.refresh()
        SplashManager.getInstance().refresh()
        AdvertsConfigManager.getInstance()
        AdvertsConfigManager.reloadConfig()
        VipExpiredManager.getInstance().check()
        UserSyncHelper.getInstance().sync()
        finish()
    }

    override fun onError(code: Int, message: String?) {
        hideProgressDialog()
        ToastUtils.show(message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is forwarded to the Facebook callback manager before super handles it.
        callbackManager.a(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun isDarkStatusBar(): Boolean {
        return false
    }

    @OnClick(R.id.view_google_login, R.id.view_fb_login, R.id.iv_close, R.id.iv_agree, R.id.tv_agree)
    fun onClick(v: View) {
        when (v.getId()) {
            R.id.view_google_login -> {
                // The login type is set before the request, so onLoginSuccess stores the provider
                // that was actually used.
                loginType = 2
                // The nonce is the current time in milliseconds as a string.
                var rawNonce = "" + System.currentTimeMillis()
                val googleIdOption = s5.b_2(rawNonce)
                val request = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()
                val cancellationSignal = CancellationSignal()
                cancellationSignal.setOnCancelListener(CancelListener())
                var credentialManager = CredentialManager.create(this)
                credentialManager.getCredentialAsync(
                    this,
                    request,
                    cancellationSignal,
                    androidx.privacysandbox.ads.adservices.adid.d_2(0),
                    LoginCallback(this)
                )
            }

            R.id.view_fb_login -> {
                // The Facebook login asks for the "email" and "public_profile" permissions.
                loginType = 1
                val instance = P_2.f.a()
                val permissions = Arrays.asList("email", "public_profile")
                P_2.f(permissions)
                val loginConfig = G_2(permissions)
                Log.w(
                    P_2.h,
                    "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult()."
                )
                val loginRequest = instance.a(loginConfig)
                instance.e(androidx.datastore.core.b_2(this), loginRequest)
            }

            R.id.iv_agree, R.id.tv_agree -> {
                // Each tap flips the flag, and the icon always matches it.
                if (!agreeChecked) {
                    agreeChecked = true
                    ivIcon.setImageResource(R.mipmap.icon_check_on)
                } else {
                    agreeChecked = false
                    ivIcon.setImageResource(R.mipmap.icon_check_off)
                }
            }

            R.id.iv_close -> finish()
        }
    }

    override fun onDestroy() {
        // Stops scrolling and removes the pending scroll runnable posted with the view as token,
        // so it cannot run after destroy.
        autoView.running = false
        autoView.scrollHandler.removeCallbacks(autoView.scrollRunnable, autoView)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Scrolling pauses with the activity, and onResume restarts it.
        autoView?.let {
            it.running = false
            it.scrollHandler.removeCallbacks(it.scrollRunnable, it)
        }
    }

    override fun onResume() {
        super.onResume()
        autoView?.let {
            it.startScroll()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

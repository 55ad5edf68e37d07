/*
 * Shows the sign-in screen, with Google (Credential Manager) and Facebook buttons over an
 * auto-scrolling cover grid. A successful token request reaches onLoginSuccess. That method
 * installs the Authorization header, stores the token, resets per-user app state, posts empty book
 * and library events, and then asks UserPresenter for the profile. getUserInfo closes the
 * activity, while onFail only hides the progress dialog and shows the message. The login type of
 * the last success is saved so the next visit can show a hint beside that button.
 */
package com.calvotia.read.ui.activity

import android.content.Context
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

import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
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
import app.track.event.AccountLoginEvent
import com.calvotia.read.ui.widget.AutoScrollView
import com.appsflyer.AppsFlyerLib
import com.calvotia.read.utils.ToastUtils
import com.calvotia.read.utils.IntercomManager

import app.bookstore.CoverGridAdapter
import mvp.BookCollectionPresenter

import app.analytics.AttributionHelper
import com.calvotia.read.track.AttributionReportManager

import com.calvotia.read.presenter.me.UserPresenter
import com.calvotia.read.presenter.login.LoginPresenter
import com.calvotia.read.ui.me.login.GoogleCancelListener
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption

import org.greenrobot.eventbus.EventBus

import java.util.Arrays

class LoginActivity : BaseActivity2(), LoginContract.ILoginContractView, UserContract.IUserView {
    @BindView(R.id.view_bottom)
    lateinit var viewBottom: View

    @BindView(R.id.iv_icon)
    lateinit var ivIcon: ImageView

    @BindView(R.id.ll_fb_login_tip)
    lateinit var llFbLoginTip: LinearLayout

    @BindView(R.id.ll_gg_login_tip)
    lateinit var llGgLoginTip: LinearLayout

    @BindView(R.id.auto_view)
    lateinit var autoView: AutoScrollView

    @BindView(R.id.tv_agree_des)
    lateinit var tvAgreeDes: TextView

    /**
     * 1 means Facebook and 2 means Google. It is set when a button is tapped but saved to
     * login_type only in onLoginSuccess.
     */
    var loginType = 0
    /**
     * Tracks the agreement check icon, flipped in onClick.
     */
    var agreeChecked = false
    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        val autoScrollAdapter = CoverGridAdapter(this)
        autoView.setAdapter(autoScrollAdapter)
        autoView.startScroll()
        // The spans use fixed character ranges, 45–63 and 68–82 of agree_tis_des, so every
        // definition of that string must keep its two linked phrases at those positions. Each
        // range gets a clickable AgreementSpan (0 or 1) and a green colour.
        val desc = getString(R.string.agree_tis_des)
        val spanString = SpannableString(desc)
        val agreePrivacy = AgreementSpan(this, 0)
        spanString.setSpan(agreePrivacy, 45, 63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(
            AgreementSpan(this, 1),
            68, 82, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanString.setSpan(ForegroundColorSpan(getColor(R.color.bgColorGreen)), 45, 63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(ForegroundColorSpan(getColor(R.color.bgColorGreen)), 68, 82, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvAgreeDes.text = spanString
        // The AgreementSpan ranges respond to taps only with LinkMovementMethod set.
        tvAgreeDes.movementMethod = LinkMovementMethod.getInstance()
        // Must be set before onActivityResult forwards Facebook results to it.
        callbackManager = CallbackManagerImpl()
        val instance = LoginManager.getInstance()
        // clears any previous Facebook session before registering the login callback
        instance.logOut()
        instance.registerCallback(callbackManager, FacebookLoginCallback(this))
        firebaseAuth = FirebaseAuth.getInstance()
        // Reads the type saved by the previous successful login. 1 shows the Facebook hint, 2 the
        // Google hint, and any other value shows neither.
        loginType = DataManager.getInstance().getInt("login_type", 0)
        if (loginType == 1) {
            llFbLoginTip.setVisibility(View.VISIBLE)
        } else if (loginType == 2) {
            llGgLoginTip.setVisibility(View.VISIBLE)
        }
        AppsFlyerLib.getInstance().logEvent(this, "af_login_start", null)
        // LoginCallback handles window insets for the bottom view; the same class receives the
        // Google credential result.
        ViewCompat.setOnApplyWindowInsetsListener(viewBottom, LoginCallback(this))
    }

    /**
     * Creates the two presenters whose callbacks this activity implements; loginPresenter and
     * userPresenter are assigned only here.
     */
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
        // The header is set and the token stored before the user info request at the end is made.
        if (HttpManager.getInstance().httpCommonInterceptor != null
            && HttpManager.getInstance().httpCommonInterceptor.headMap != null
        ) {
            HttpManager.getInstance().httpCommonInterceptor.headMap["Authorization"] = "Bearer " + bean.access_token
        }
        AppsFlyerLib.getInstance().logEvent(this, "af_login", null)
        ToastUtils.showToast(getString(R.string.log_in_success))
        TokenInfoManager.getInstance().setTokenInfo(bean)
        // Clears the cached user and current book name, nulls the device id and user agent on App,
        // and resets foregroundCount to 0. It then posts a MainEvent with book id "0" and empty
        // fields, plus library, collection and read-record events.
        UserInfoManager.getInstance().updateUserInfo(null)
        DataManager.getInstance().putString("curr_book_name", "")
        AttributionReportManager.getInstance().requestReattribution()
        val app = App.instance
        app.deviceId = null
        app.userAgent = null
        app.foregroundCount = 0
        val mainEvent = MainEvent()
        mainEvent.setBookId("0")
        mainEvent.setChapterIndex(0)
        mainEvent.setBookName("")
        mainEvent.setCover("")
        mainEvent.setChapterName("")
        mainEvent.setAlias_id("")
        mainEvent.setChapterId("")
        mainEvent.setIdx(0)
        mainEvent.setUpdatedChapter(0)
        EventBus.getDefault().post(mainEvent)
        EventBus.getDefault().post(LibraryEvent())
        EventBus.getDefault().post(CollectionEvent("", false))
        EventBus.getDefault().post(ReadRecordEvent())
        // Saved only on success, so a cancelled or failed login keeps the earlier hint.
        DataManager.getInstance().putInt("login_type", loginType)
        // The dialog is hidden again in getUserInfo or onFail.
        showProgressDialog()
        userPresenter.getUserInfo()
    }

    /**
     * Runs to the end whether or not bean is null. A null profile is simply not stored, and the
     * reports, config fetch, VIP check and Intercom login still happen before finish. The
     * attribution report runs on its own thread.
     */
    override fun getUserInfo(bean: UserInfoBean?) {
        hideProgressDialog()
        if (bean != null) {
            UserInfoManager.getInstance().updateUserInfo(bean)
        }
        AccountLoginEvent().send()
        AttributionHelper.flushReports()
        AttributionReportManager.getInstance().let { Thread { it.reportIfNeed(it.listener) }.start() }
        AdvertsConfigManager.getInstance()
        AdvertsConfigManager.fetchRemoteConfig()
        VipExpiredManager.getInstance().checkVipExpiration()
        IntercomManager.getInstance().loginIntercomUser()
        finish()
    }

    /**
     * Either presenter can call this. The screen stays open for another attempt.
     */
    override fun onFail(code: Int, message: String?) {
        hideProgressDialog()
        ToastUtils.showToast(message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarding goes to the Facebook CallbackManagerImpl first, so FacebookLoginCallback
        // receives the login result.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun isDarkStatusBar(): Boolean {
        return false
    }

    @OnClick(R.id.view_gg_login, R.id.ivSelect, R.id.iv_back, R.id.iv_icon, R.id.tv_agree_des)
    fun onClick(v: View) {
        when (v.getId()) {
            R.id.view_gg_login -> {
                loginType = 2
                // The nonce is the current time in milliseconds as text, passed to the Sign in
                // with Google option.
                var rawNonce = "" + System.currentTimeMillis()
                val googleIdOption = GetSignInWithGoogleOption(rawNonce)
                val request = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()
                val cancellationSignal = CancellationSignal()
                cancellationSignal.setOnCancelListener(GoogleCancelListener())
                var credentialManager = CredentialManager.create(this)
                // The request runs asynchronously, and its result is delivered through
                // DirectExecutor(0) to LoginCallback.
                credentialManager.getCredentialAsync(
                    this,
                    request,
                    cancellationSignal,
                    androidx.privacysandbox.ads.adservices.adid.DirectExecutor(0),
                    LoginCallback(this)
                )
            }

            R.id.ivSelect -> {
                loginType = 1
                val instance = LoginManager.getInstance()
                // Requests only the email and public_profile read permissions. The result comes
                // back through onActivityResult.
                val permissions = Arrays.asList("email", "public_profile")
                instance.logInWithReadPermissions(this, permissions)
            }

            R.id.iv_icon, R.id.tv_agree_des -> {
                // Tapping either the icon or the agreement text flips the state and swaps the
                // check image.
                if (!agreeChecked) {
                    agreeChecked = true
                    ivIcon.setImageResource(R.mipmap.icon_check_on)
                } else {
                    agreeChecked = false
                    ivIcon.setImageResource(R.mipmap.icon_check_off)
                }
            }

            R.id.iv_back -> finish()
        }
    }

    /**
     * Stops scrolling and removes only posts of scrollRunnable tagged with autoView as their
     * token, so a pending scroll step cannot run after destroy.
     */
    override fun onDestroy() {
        autoView.autoScrolling = false
        autoView.scrollHandler.removeCallbacks(autoView.scrollRunnable, autoView)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the cover scroll the same way onDestroy does; onResume calls startScroll to
        // continue it.
        autoView?.let {
            it.autoScrolling = false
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

        /** Opens the login screen (the tabs' and missions page's sign-in prompts). */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}

/*
 * Runs the login screen, which signs the user in with Facebook or Google and then exchanges the
 * provider token for a Firebase sign-in. Each request method sets loginType first, and
 * firebaseAuth later reads it to choose which Firebase credential to build from the token. The
 * Facebook result comes back through onActivityResult into callbackManager, where fbCallback is
 * registered. The Google result goes to a GoogleCredentialCallback. After Firebase sign-in
 * succeeds, the Firebase ID token and its provider id go to the activity-scoped LoginViewModel.
 * Any event that the view model emits afterwards saves loginType and closes the screen.
 */
package com.calvotia.read.ui.me.login

import android.content.ActivityNotFoundException
import androidx.privacysandbox.ads.adservices.adid.DirectExecutor
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.view.ViewCompat
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.calvotia.common.BaseApp
import app.bookstore.CoverGridAdapter
import app.callback.MultiCallback

import com.appsflyer.AppsFlyerLib
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.gyf.immersionbar.ImmersionBar
import com.google.firebase.auth.FirebaseAuth
import com.calvotia.common.view.hideFragmentProgress
import com.calvotia.common.view.showFragmentProgress
import com.calvotia.read.R
import com.calvotia.read.databinding.ActivityLoginBinding
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.ui.common.ContainerActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch


class LoginFragment : Hilt_LoginFragment<ActivityLoginBinding>() {
    companion object {
        fun start(context: Context) {
            ContainerActivity.start(LoginFragment::class.java, context, null)
        }

        /**
         * These values are saved under "login_type". Zero means no earlier login, so neither tip
         * is shown.
         */
        private const val DEFAULT_TYPE = 0
        const val FACEBOOK_TYPE = 1
        const val GOOGLE_TYPE = 2

        /**
         * This returns a new CallbackManagerImpl, not the fragment's callbackManager, so
         * onActivityResult never forwards results to a manager made here.
         */
        @JvmStatic
        fun createCallbackManager(): CallbackManager = CallbackManagerImpl()

        @JvmStatic
        fun createFirebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

        /**
         * This builds a new LoginFacebookCallback for the given fragment, separate from that
         * fragment's own fbCallback.
         */
        @JvmStatic
        fun provideLazyValue(fragment: LoginFragment) = LoginFacebookCallback(fragment)
    }

    /**
     * One lazy instance is shared by registerCallback, logInWithReadPermissions, onActivityResult
     * and unregisterCallback, so all four act on the same manager.
     */
    private val callbackManager: CallbackManager by lazy { CallbackManagerImpl() }
    private val auth by lazy { FirebaseAuth.getInstance() }
    private val fbCallback by lazy { LoginFacebookCallback(this) }
    /**
     * initLatestLoginTypeTip first overwrites this with the saved value. A request method then
     * replaces it, and onLoginSucceed saves whatever it holds at that point.
     */
    var loginType = DEFAULT_TYPE
    private val loginViewModel: LoginViewModel by activityViewModels()

    override fun initializeData() {
        super.initializeData()
        // Collection runs only while the fragment is at least STARTED, and it starts again each
        // time the fragment returns to STARTED.
        lifecycleScope.launch(Dispatchers.Main) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    loginViewModel.loginEvents.collect { onLoginStateChanged(it) }
                }
            }
        }
    }

    override fun initializeViews() {
        super.initializeViews()
        // A color int of 0 is fully transparent, and passing false for the dark font gives light
        // status bar icons.
        activity?.let { ImmersionBar.with(it).statusBarColorInt(0).statusBarDarkFont(false).init() }
        // initFBAuthCallback runs before any button can be tapped, so fbCallback is registered
        // before a Facebook login can start.
        initFBAuthCallback()
        initScrollBackground()
        initProtocol()
        initLatestLoginTypeTip()
        binding.ivBack.setOnClickListener {
            activity?.finish()
        }
        binding.llFbLogin.setOnClickListener {
            // 跳入 LoginManager，开始 Facebook 授权
            requestFacebookLogin()
        }
        binding.llGgLogin.setOnClickListener {
            // 使用 Credential Manager API 获取登录凭据对象
            requestGoogleLogin()
        }

        // The start event is logged each time the views are set up, and that happens again if the
        // view is recreated.
        AppsFlyerLib.getInstance().logEvent(BaseApp.getContext(), "af_login_start", null)

        ViewCompat.setOnApplyWindowInsetsListener(binding.llAgreement, MultiCallback(this, 9))
    }

    /**
     * 监听登录态
     */
    private fun onLoginStateChanged(state: Boolean) {
        // The Boolean is ignored, so any emission, true or false, counts as success and closes the
        // screen.
        onLoginSucceed()
    }

    /**
     * The way the user logged in is kept for the next visit's tip, and the login screen closes.
     */
    private fun onLoginSucceed() {
        hideFragmentProgress()
        // For example, after a Google login this saves 2, and the next visit shows the Google tip.
        DataManager.getInstance().putInt("login_type", loginType)
        activity?.finish()
    }

    /**
     * 初始化Facebook授权回调
     */
    private fun initFBAuthCallback() {
        val loginManager = LoginManager.getInstance()
        // Logging out first clears any earlier Facebook session, so the next login always starts a
        // fresh authorization.
        loginManager.logOut()
        // 注册 Facebook 回调
        loginManager.registerCallback(callbackManager, fbCallback)
    }

    /**
     * 初始化用户使用协议
     */
    private fun initProtocol() {
        val desc = getString(R.string.login_user_protocol)
        val spannableString = SpannableString(desc)
        // These are fixed character offsets into the string resource, so the string must be at
        // least 82 characters long, or setSpan throws. The link text must also sit at indices 45
        // to 62 and 68 to 81, and a translation that moves it breaks both links.
        val spanStart1 = 45
        val spanEnd1 = 63
        spannableString.setSpan(
            LoginLinkSpan(this),
            spanStart1,
            spanEnd1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val spanStart2 = 68
        val spanEnd2 = 82
        spannableString.setSpan(
            PrivacyPolicyLinkSpan(this),
            spanStart2,
            spanEnd2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The color spans reuse the link ranges, so the blue text lines up exactly with the
        // tappable text.
        spannableString.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color.text_blue)),
            spanStart1,
            spanEnd1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color.text_blue)),
            spanStart2,
            spanEnd2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvAgreeDes.text = spannableString
        // Without LinkMovementMethod, the TextView does not pass taps on to clickable spans set on
        // its text.
        binding.tvAgreeDes.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 初始化自适应滚动封面图背景
     */
    private fun initScrollBackground() {
        binding.autoView.apply {
            adapter = CoverGridAdapter(requireContext())
            autoScrolling = true
            // The first scroll step is posted 30 ms later, and onResume posts it again every time
            // the fragment resumes.
            scrollHandler.postDelayed(scrollRunnable, 30L)
        }
    }

    /**
     * 初始化最近登录方式提示文案
     */
    private fun initLatestLoginTypeTip() {
        // If nothing is saved, this reads 0 and neither tip becomes visible.
        loginType = DataManager.getInstance().getInt("login_type", DEFAULT_TYPE)
        if (loginType == FACEBOOK_TYPE) {
            binding.llFbLoginTip.visibility = View.VISIBLE
        } else if (loginType == GOOGLE_TYPE) {
            binding.llGgLoginTip.visibility = View.VISIBLE
        }
    }

    fun requestFacebookLogin() {
        // loginType is set before the SDK flow starts so that firebaseAuth builds a Facebook
        // credential from the token it later receives.
        loginType = FACEBOOK_TYPE

        // The fragment's activity hosts the login result, which reaches callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(requireActivity(), callbackManager, listOf("email", "public_profile"))
    }

    fun requestGoogleLogin() {
        loginType = GOOGLE_TYPE
        val googleIdOption = GetSignInWithGoogleOption(System.currentTimeMillis().toString())

        // 创建 Credential Manager 请求
        val request = GetCredentialRequest.Builder().addCredentialOption(googleIdOption).build()
        val cancellationSignal = CancellationSignal().apply {
            setOnCancelListener(GoogleCancelListener())
        }
        val context = requireContext()
        // The result is handed over on the calling thread.
        CredentialManager.create(context)
            .getCredentialAsync(context, request, cancellationSignal, DirectExecutor(0), GoogleCredentialCallback(this))
    }

    fun firebaseAuth(token: String?) {
        // For Google, the token is passed as the ID token with no access token. For DEFAULT_TYPE
        // the credential is null, nothing runs and no progress is shown.
        val credential: AuthCredential? = when (loginType) {
            FACEBOOK_TYPE -> FacebookAuthProvider.getCredential(token)
            GOOGLE_TYPE -> GoogleAuthProvider.getCredential(token, null)
            else -> null
        }
        credential?.let {
            // Progress is shown only when a credential exists, and every failure branch that
            // follows hides it again.
            showFragmentProgress()
            auth.signInWithCredential(it)
                .addOnCompleteListener { task ->
                    val firebaseUser = if (task.isSuccessful) task.result?.user else null
                    // If the task fails or has no user, the progress is hidden and the screen
                    // stays open. On success, the progress stays up until onLoginSucceed hides it.
                    firebaseUser?.apply {
                        changeToken(this)
                    } ?: hideFragmentProgress()
                }
        }
    }

    private fun changeToken(firebaseUser: FirebaseUser) {
        // 获取用于与服务端交互的用户 ID 令牌
        firebaseUser.getIdToken(false)
            .addOnCompleteListener {
                if (it != null && it.isSuccessful) {
                    // The provider id goes to the server along with the token.
                    val providerId = it.result.signInProvider
                    val idToken = it.result.token
                    loginViewModel.authLogin(providerId, idToken)
                } else {
                    // If getting the token fails, the progress is hidden and the screen stays open
                    // for another attempt.
                    hideFragmentProgress()
                }
            }
    }

    override fun onResume() {
        super.onResume()
        binding.autoView.apply {
            // Scrolling restarts each time the fragment resumes.
            autoScrolling = true
            scrollHandler.postDelayed(scrollRunnable, 30L)
        }
    }

    override fun onDestroyView() {
        // The callback is unregistered before the view is torn down, because fbCallback holds this
        // fragment.
        LoginManager.getInstance().unregisterCallback(callbackManager)
        binding.autoView.apply {
            autoScrolling = false
            scrollHandler.removeCallbacks(scrollRunnable, this)
        }
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is forwarded to callbackManager so the Facebook callback registered on it
        // receives the login outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

}

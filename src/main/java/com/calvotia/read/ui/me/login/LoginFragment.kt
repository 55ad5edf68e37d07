package com.calvotia.read.ui.me.login

import android.content.ActivityNotFoundException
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

import androidx.core.view.E0_2
import androidx.credentials.D_2
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.w_2
import androidx.credentials.y_2
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.privacysandbox.ads.adservices.adid.d_2

import anim.LoginAnim
import com.calvotia.common.BaseApp
import app.bookstore.CoverGridAdapter
import app.callback.MultiCallback

import com.appsflyer.AppsFlyerLib
import com.facebook.C_2
import com.facebook.FacebookActivity
import com.facebook.FacebookException
import com.facebook.h0_2
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.A_2
import com.facebook.login.CodeChallengeMethod
import com.facebook.login.G_2
import com.facebook.login.J_2
import com.facebook.login.K_2
import com.facebook.login.`LoginClient$Result$Code`
import com.facebook.login.N_2
import com.facebook.login.O_2
import com.facebook.login.P_2
import com.facebook.login.Q_2
import com.facebook.login.X_2
import com.facebook.q_2
import com.google.firebase.auth.FirebaseAuth
import com.calvotia.common.view.hideFragmentProgress
import com.calvotia.common.view.showFragmentProgress
import com.calvotia.read.R
import com.calvotia.read.databinding.ActivityLoginBinding
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.ui.common.ContainerActivity

import f6.f_2
import f6.h_2
import f6.l_2
import f6.m_2
import f6.o_2

import kotlin.reflect.a0

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import java.util.UUID

/**
 * Login screen with Facebook and Google sign-in. Both paths end in a Firebase credential, and the
 * resulting ID token is passed to loginViewModel.authLogin.
 */
class LoginFragment : Hilt_LoginFragment<ActivityLoginBinding>() {
    companion object {
        fun Context.start() {
            ContainerActivity.launch(LoginFragment::class.java, this, null)
        }

        /**
         * Stored under "login_type". firebaseAuth builds no credential for DEFAULT_TYPE, so only
         * FACEBOOK_TYPE and GOOGLE_TYPE lead to a sign-in.
         */
        private const val DEFAULT_TYPE = 0
        const val FACEBOOK_TYPE = 1
        const val GOOGLE_TYPE = 2
    }

    private val callbackManager: C_2 by lazy { CallbackManagerImpl() }
    private val auth by lazy { FirebaseAuth.getInstance() }
    private val fbCallback by lazy { FbLoginCallback(this) }
    /**
     * Set by each login button before its request starts, and read later by firebaseAuth to pick
     * the credential kind.
     */
    var loginType = DEFAULT_TYPE
    private val loginViewModel: LoginViewModel by activityViewModels()

    override fun initializeData() {
        super.initializeData()
        lifecycleScope.launch(Dispatchers.Main) {
            // Collection stops below STARTED and restarts on return, so a state can be delivered
            // again after the screen comes back.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    loginViewModel.loginState.collect { onLoginStateChanged(it) }
                }
            }
        }
    }

    override fun initializeViews() {
        super.initializeViews()
        activity?.a0(0, false)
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

        AppsFlyerLib.getInstance().logEvent(BaseApp.getContext(), "af_login_start", null)

        androidx.core.view.N_2.c_2.l(binding.llAgreement, LoginAnim(this, 9))
    }

    /**
     * 监听登录态
     */
    private fun onLoginStateChanged(state: Int) {
        // The state value is ignored; every emission, including the first one collected, is
        // treated as success.
        onLoginSucceed()
    }

    /**
     * 初始化Facebook授权回调
     */
    private fun initFBAuthCallback() {
        // 清除上一次的 Facebook 登录状态
        val loginManager = Q_2.f.a()
        // Clears the previous Facebook login state first, so a new attempt does not start from a
        // stale session.
        com.facebook.n_2.f.a().c(null, true)
        q_2.a(null)
        h0_2.d.a().a(null, true)
        val editor: SharedPreferences.Editor = loginManager.c.edit()
        // Written false on every screen setup, before any request is built.
        editor.putBoolean("express_login_allowed", false)
        editor.apply()

        val callbackLoginManager = Q_2.f.a()
        val callbackManager = callbackManager
        val fbCallback = fbCallback
        // callbackManager is always created as CallbackManagerImpl, so this only guards the map
        // write below.
        if (callbackManager !is CallbackManagerImpl) {
            throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
        }
        val toRequestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
        // 注册 Facebook 回调
        callbackManager.a[toRequestCode] = com.facebook.login.L_2(callbackLoginManager, fbCallback)
    }

    /**
     * 初始化用户使用协议
     */
    private fun initProtocol() {
        val desc = getString(R.string.login_user_protocol)
        val spannableString = SpannableString(desc)
        // Offsets are fixed character positions in login_user_protocol. A translation whose text
        // is shorter than 82 characters makes setSpan throw IndexOutOfBoundsException.
        val spanStart1 = 45
        val spanEnd1 = 63
        spannableString.setSpan(
            AgreementSpan(this, 0),
            spanStart1,
            spanEnd1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val spanStart2 = 68
        val spanEnd2 = 82
        spannableString.setSpan(
            AgreementSpan(this, 1),
            spanStart2,
            spanEnd2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The colour spans cover exactly the same ranges as the clickable spans.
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
        // Without LinkMovementMethod the AgreementSpan ranges are drawn but get no taps.
        binding.tvAgreeDes.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 初始化自适应滚动封面图背景
     */
    private fun initScrollBackground() {
        binding.autoView.apply {
            adapter = CoverGridAdapter(requireContext())
            autoScrolling = true
            // Starts scrolling after 30 ms; onResume posts the same runnable again.
            scrollHandler.postDelayed(scrollRunnable, 30L)
        }
    }

    /**
     * 初始化最近登录方式提示文案
     */
    private fun initLatestLoginTypeTip() {
        // Any stored value other than 1 or 2 shows no tip.
        loginType = DataManager.getInstance().getInt("login_type", DEFAULT_TYPE)
        if (loginType == FACEBOOK_TYPE) {
            binding.llFbLoginTip.visibility = View.VISIBLE
        } else if (loginType == GOOGLE_TYPE) {
            binding.llGgLoginTip.visibility = View.VISIBLE
        }
    }

    private fun requestFacebookLogin() {
        // Must be set before the request, because firebaseAuth reads it when the token comes back.
        loginType = FACEBOOK_TYPE

        val loginManager = Q_2.f.a()
        val callbackManager: C_2 = callbackManager
        val permission = listOf("email", "public_profile")
        val fragment = activity
            ?: throw FacebookException("Cannot obtain activity context on the fragment $this")

        // Only read permissions are allowed. Any entry that Q_2.a_2.b flags aborts with an
        // exception before a request is built.
        for (item in permission) {
            if (Q_2.a_2.b(item)) {
                throw FacebookException("Cannot pass a publish or manage permission ($item) to a request for read authorization")
            }
        }
        val loginConfig = G_2(permission)
        // S256 is tried first. If hashing throws, the request falls back to PLAIN and sends
        // loginConfig.c unchanged as the challenge.
        var codeChallengeMethod = CodeChallengeMethod.S256
        val codeChallenge = try {
            X_2.a(loginConfig.c, codeChallengeMethod)
        } catch (e: FacebookException) {
            codeChallengeMethod = CodeChallengeMethod.PLAIN
            loginConfig.c
        }
        val loginBehavior = loginManager.a
        val request = A_2(
            loginBehavior,
            loginConfig.a.toSet(),
            loginManager.b,
            loginManager.d,
            com.facebook.L_2.b(),
            UUID.randomUUID().toString(),
            loginManager.e,
            loginConfig.b,
            loginConfig.c,
            codeChallenge,
            codeChallengeMethod
        )
        request.f = com.facebook.b_2.c()
        request.j = null
        request.k = false
        // request.m is false here, so the start event below is always named
        // "fb_mobile_login_start".
        request.m = false
        request.n = false
        val startActivityDelegate = P_2(fragment, callbackManager)

        // 记录登录开始事件
        val logger = Q_2.b_2.a.a(fragment)
        if (logger != null) {
            val eventName = if (request.m) "foa_mobile_login_start" else "fb_mobile_login_start"
            if (!H4.a_2.b(logger)) {
                try {
                    val bundle = J_2.a(K_2.d, request.e)
                    try {
                        val extras = JSONObject()
                        extras.put("login_behavior", loginBehavior.toString())
                        extras.put("request_code", CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode())
                        extras.put("permissions", TextUtils.join(",", request.b))
                        extras.put("default_audience", request.c.toString())
                        extras.put("isReauthorize", request.f)
                        val facebookVersion = logger.c
                        if (facebookVersion != null) {
                            extras.put("facebookVersion", facebookVersion)
                        }
                        val targetApp = request.l
                        if (targetApp != null) {
                            extras.put("target_app", targetApp.toString())
                        }
                        bundle.putString("6_extras", extras.toString())
                    } catch (e: JSONException) {
                    }
                    logger.b.b(bundle, eventName)
                } catch (e: Throwable) {
                    H4.a_2.a(logger, e)
                }
            }
        }

        val requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
        val loginCallback = com.facebook.login.M_2(loginManager)
        // The static callback is registered once per request code; an existing entry is kept.
        synchronized(CallbackManagerImpl.b) {
            val staticCallbacks = CallbackManagerImpl.c
            if (!staticCallbacks.containsKey(requestCode)) {
                staticCallbacks[requestCode] = loginCallback
            }
        }

        val intent = Intent()
        intent.setClass(com.facebook.L_2.a(), FacebookActivity::class.java)
        intent.action = request.a.toString()
        val bundle = Bundle()
        bundle.putParcelable("request", request)
        intent.putExtra("com.facebook.LoginFragment:Request", bundle)
        // If FacebookActivity does not resolve, or starting it throws ActivityNotFoundException,
        // control falls through to the error path.
        if (com.facebook.L_2.a().packageManager.resolveActivity(intent, 0) != null) {
            try {
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
                val launcherHolder = O_2()
                val launcher = startActivityDelegate.a.activityResultRegistry.d(
                    "facebook-login",
                    N_2(),
                    MultiCallback(5, startActivityDelegate, launcherHolder)
                )
                // The holder receives the launcher after registration, so MultiCallback can reach
                // it once a result arrives.
                launcherHolder.a = launcher
                launcher.a(intent, null)
                return
            } catch (e: ActivityNotFoundException) {
            }
        }
        val exception = FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
        // Reports an ERROR result through Q_2.a and then throws out of the click listener.
        Q_2.a(startActivityDelegate.a, `LoginClient$Result$Code`.ERROR, null, exception, false, request)
        throw exception
    }

    private fun requestGoogleLogin() {
        loginType = GOOGLE_TYPE
        val googleIdOption = s5.b_2(System.currentTimeMillis().toString())

        // 创建 Credential Manager 请求
        val requestBuilder = w_2()
        requestBuilder.a.add(googleIdOption)
        val credentialOptions = requestBuilder.a.toList()
        val request = y_2(credentialOptions)
        val cancellationSignal = CancellationSignal().apply {
            setOnCancelListener(GoogleCancelListener())
        }
        androidx.credentials.j(requireContext())
        val context = requireContext()
        val executor = d_2(0)
        val callback = E0_2(this)

        // 选择可用的凭据提供方
        val providerFactory = androidx.credentials.o_2(context)
        var provider: androidx.credentials.m_2? = null
        if (!request.equals("androidx.credentials.TYPE_CLEAR_RESTORE_CREDENTIAL")) {
            // A D_2 option always uses providerFactory.a(). On API 34 and up, the framework
            // provider is preferred when it is available on the device; otherwise the code falls
            // back to providerFactory.a().
            if (credentialOptions.any { it is D_2 }) {
                provider = providerFactory.a()
            } else if (Build.VERSION.SDK_INT >= 34) {
                val frameworkProvider = androidx.credentials.s_2(providerFactory.a)
                if (frameworkProvider.isAvailableOnDevice()) {
                    provider = frameworkProvider
                }
                if (provider == null) {
                    provider = providerFactory.a()
                }
            } else if (Build.VERSION.SDK_INT <= 33) {
                provider = providerFactory.a()
            }
        } else {
            provider = providerFactory.a()
        }
        // With no provider, the callback receives a configuration exception and no request is
        // sent.
        if (provider == null) {
            callback.s(GetCredentialProviderConfigurationException("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"))
            return
        }
        provider.onGetCredential(context, request, cancellationSignal, executor, callback)
    }

    fun firebaseAuth(token: String?) {
        // A null token is passed through as is; when loginType is DEFAULT_TYPE nothing happens and
        // no progress is shown.
        val credential: f_2? = when (loginType) {
            FACEBOOK_TYPE -> h_2(token)
            GOOGLE_TYPE -> o_2(token, null)
            else -> null
        }
        credential?.let {
            showFragmentProgress()
            auth.b(it)
                .addOnCompleteListener { task ->
                    val firebaseUser = auth.f
                    firebaseUser?.apply {
                        changeToken(this)
                    } ?: hideFragmentProgress()
                }
        }
    }

    private fun changeToken(firebaseUser: l_2) {
        // 获取用于与服务端交互的用户 ID 令牌
        FirebaseAuth.getInstance(firebaseUser.g0()).d(firebaseUser, false)
            .addOnCompleteListener {
                if (it != null && it.isSuccessful) {
                    // The cast throws ClassCastException if the user is not a g6.g_2. The provider
                    // id goes to the server along with the token.
                    val providerId = (firebaseUser as g6.g_2).b.b
                    val idToken = (it.result as m_2?)?.a
                    loginViewModel.authLogin(providerId, idToken)
                } else {
                    // On failure the progress is hidden and authLogin is not called.
                    hideFragmentProgress()
                }
            }
    }

    override fun onResume() {
        super.onResume()
        binding.autoView.apply {
            autoScrolling = true
            scrollHandler.postDelayed(scrollRunnable, 30L)
        }
    }

    override fun onDestroyView() {
        Q_2.f.a()
        val callbackManager = callbackManager
        if (callbackManager !is CallbackManagerImpl) {
            throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
        }
        // Drops the callback registered in initFBAuthCallback, which holds this fragment, once the
        // view is gone.
        callbackManager.a.remove(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode())
        binding.autoView.apply {
            autoScrolling = false
            scrollHandler.removeCallbacks(scrollRunnable, this)
        }
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        (callbackManager as CallbackManagerImpl).a(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

}

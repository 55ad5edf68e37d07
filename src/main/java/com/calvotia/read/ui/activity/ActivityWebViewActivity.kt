/*
 * Hosts an H5 page in a DWebView and carries out the page's bridge requests natively. Requests
 * come in on three web message channels or as bridge URLs passed up by the WebViewClient.
 * dispatchBridgeChannelMessage and handleBridgeUrl route them to handleFunctionRequest or
 * handleNavigatorRequest, and every answer leaves through replyBridgeRequest. An in-app purchase
 * spans several calls: startWebIap records the pending reply, extras and purchase channel, then
 * hands the product to StoreViewModel. replyAndFinishIap, reached directly, through onWebIapFailed
 * or through the onResume fallback timer, clears that state and answers the page once. onDestroy
 * releases the web view, audio focus and any swapped channel.
 */
package com.calvotia.read.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.activity.viewModels
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.calvotia.common.view.EdgeToEdgeConfig
import com.calvotia.common.view.SystemBarIconStyle
import com.calvotia.read.MainActivity
import com.calvotia.read.bridge.BridgeCommand
import com.calvotia.read.databinding.ActivityWebView2Binding
import com.calvotia.read.model.HomeTab
import com.calvotia.read.model.applyPromotion
import com.calvotia.read.model.event.ChangeTabEvent
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.ui.me.login.LoginFragment
import com.calvotia.read.ui.reader.ReaderLauncher
import com.calvotia.read.ui.store.StoreBottomSheetFragment
import com.calvotia.read.ui.store.StoreViewModel
import com.calvotia.read.ui.store.bindPurchaser
import com.calvotia.read.utils.ThreadUtils
import com.calvotia.webbridge.DWebView
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import refresh.disableSwipeRefresh

/**
 * The web view is not part of the inflated layout; initWebView builds it in code and adds it to
 * flContent, so every use of it goes through the nullable webView field.
 */
class ActivityWebViewActivity : HiltBookActivityBase<ActivityWebView2Binding>() {
    companion object {
        @JvmStatic @JvmOverloads
        fun start(context: Context, url: String?, templateEntry: String? = null) {
            context.startActivity(
                Intent(context, ActivityWebViewActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("templateActivityEntry", templateEntry)
                }
            )
        }
    }

    /**
     * Set in initWebView and cleared in onDestroy; callers use ?. so any call made after
     * destruction is skipped.
     */
    internal var webView: DWebView? = null

    /**
     * Loaded by loadInitialUrl, and its "id" query parameter builds the template activity purchase
     * channel.
     */
    private var initialUrl: String = ""
    /**
     * Passed on to BridgeCommand and to new pages opened for the "/webpage" route, and checked
     * against a fixed list to choose the purchase channel.
     */
    private var templateEntry = ""

    /**
     * Name of a page JS function, taken from a setShareMenu request's callback id and called as
     * "name()" when the title bar's right icon is tapped.
     */
    private var shareCallback: String? = null
    /**
     * Set only when a setWebview request has bounce "1"; when set, back at the start of history
     * calls this JS function instead of closing the page.
     */
    private var onBackCallback: String? = null
    /**
     * Guards against overlapping purchases: startWebIap sets it before the async product lookup,
     * and only replyAndFinishIap clears it.
     */
    private var iapInProgress = false
    /**
     * elapsedRealtime when the last page began loading; 0 means no page has started, which makes
     * pageElapsedMs return 0.
     */
    @JvmField var pageStartTime = 0L

    /**
     * Audio focus is held while the activity is paused, and abandoned in onResume and onDestroy.
     */
    private var audioManager: AudioManager? = null
    private var audioFocusListener: AudioFocusListener? = null

    /**
     * Filled by parseIapExtras for the current purchase and cleared in replyAndFinishIap.
     */
    private var iapExtras: MutableMap<String?, Any?>? = null
    /** The H5 purchase's extras, which the store's order parameters start from. */
    @Suppress("UNCHECKED_CAST")
    val params: MutableMap<String, Any?>? get() = iapExtras as MutableMap<String, Any?>?
    private var pendingIapReply: PendingBridgeReply? = null
    /**
     * Non-null only while KikiChannelManager holds the template activity channel; it keeps the
     * values to put back.
     */
    private var savedChannel: PurchaseChannelSnapshot? = null
    /**
     * Together with iapInProgress, gates the three-second fallback that onResume schedules;
     * resetIapCompletionState clears it.
     */
    private var iapWaitingResult = false
    /**
     * Fallback timer from onResume; non-null means a timer is already pending, so no second one is
     * started.
     */
    private var fallbackJob: Job? = null

    internal val bridgeViewModel: WebBridgeHelper by viewModels()
    private val storeViewModel: StoreViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater): ActivityWebView2Binding {
        return ActivityWebView2Binding.inflate(inflater)
    }

    /**
     * Dark icons on both the status and the navigation bar.
     */
    override fun createSystemBarConfig(): EdgeToEdgeConfig = EdgeToEdgeConfig(
        statusBarIconStyle = SystemBarIconStyle.DARK,
        navigationBarIconStyle = SystemBarIconStyle.DARK
    )

    /**
     * The back icon is shown unless the title bar already says otherwise, and it runs closePage,
     * so it steps back through web history before closing.
     */
    override fun initView(savedInstanceState: android.os.Bundle?) {
        binding.titleBar.applyInsetsListener()
        // The refresh layout stays as the web view's parent group, but its pull gesture is turned
        // off here.
        binding.refreshLayout.disableSwipeRefresh()

        // Back button: icon, visibility and close action
        val titleBar = binding.titleBar
        titleBar.binding.ivBack.setImageResource(2131755065)
        titleBar.setBackVisible(titleBar.backVisible ?: true)
        titleBar.binding.ivBack.setOnClickListener { closePage() }

        initializeViews()
    }

    /**
     * The web view must exist before loadInitialUrl runs, because loading goes through the
     * nullable webView field.
     */
    private fun initializeViews() {
        this.initialUrl = intent?.getStringExtra("url").orEmpty()
        this.templateEntry = intent?.getStringExtra("templateActivityEntry").orEmpty()
        Log.d("web", "initializeViews url=${this.initialUrl.ifEmpty { "empty" }} templateActivityEntry=${this.templateEntry}")

        initWebView()
        loadInitialUrl()

        // A refresh on this layout closes the page rather than reloading it.
        binding.refreshLayout.setOnRefreshListener { closePage() }
        bindPurchaser(storeViewModel)
    }

    /**
     * Settings are applied and bridge channels registered before any URL loads, because
     * loadInitialUrl runs only after this method returns.
     */
    private fun initWebView() {
        Log.d("web", "initWebView start")

        val createdWebView = DWebView(this)
        configureActivityWebSettings(createdWebView.settings, initialUrl)
        this@ActivityWebViewActivity.webView = createdWebView
        binding.flContent.addView(createdWebView, ViewGroup.LayoutParams(-1, -1))
        setupBridgeChannels(createdWebView)

        // The client stamps pageStartTime when a load starts and calls notifyPageLoaded when it
        // finishes. URLs it passes to handleBridgeUrl become bridge requests.
        val pageLoggingClient = LoggingWebViewClient(
            markPageLoadStarted = {
                pageStartTime = SystemClock.elapsedRealtime()
            },
            pageElapsedMs = this::pageElapsedMs,
            onPageLoaded = this::notifyPageLoaded,
            handleBridgeUrl = this::handleBridgeUrl
        )

        createdWebView.setWebViewClient(pageLoggingClient)
        createdWebView.setWebChromeClient(
            ProgressWebChromeClient(
                progressView = binding.progressView,
                pageElapsedMs = this::pageElapsedMs
            )
        )
        // The scroll listener feeds a boolean from DWebView into refreshLayout.setEnabled, so the
        // refresh layout is enabled or disabled as the page scrolls.
        createdWebView.setViewGroup(binding.refreshLayout)
        createdWebView.setOnScrollListener(binding.refreshLayout::setEnabled)
    }

    /**
     * Network content is never cached, media may autoplay without a gesture, and every kind of
     * file access is off. Content access is allowed only when com.google.firebase.b_2.z returns
     * false for the URL.
     */
    private fun configureActivityWebSettings(settings: WebSettings, pageUrl: String) {
        val isLocalPage = com.google.firebase.b_2.z(pageUrl)
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        settings.setMediaPlaybackRequiresUserGesture(false)
        settings.setLoadsImagesAutomatically(true)
        settings.setBlockNetworkImage(false)
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.setAllowContentAccess(!isLocalPage)
        settings.setAllowFileAccess(false)
        settings.setAllowFileAccessFromFileURLs(false)
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        Log.d(
            "web",
            "configureActivityWebSettings isLocalPage=$isLocalPage cacheMode=${settings.cacheMode} allowFileAccess=${settings.allowFileAccess}"
        )
    }

    /**
     * Without WEB_MESSAGE_LISTENER support no channel is registered, and the page can reach native
     * code only through bridge URLs. The three listeners accept messages from any origin and share
     * one dispatcher keyed by channel name.
     */
    private fun setupBridgeChannels(view: DWebView) {
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            Log.d("web", "setupBridgeChannels WEB_MESSAGE_LISTENER not supported")
            return
        }
        Log.d("web", "setupBridgeChannels register channels=FunctionChannel,NavigatorChannel,queryLocalPrice")
        WebViewCompat.addWebMessageListener(view, "FunctionChannel", setOf("*")) { _, message, _, _, replyProxy ->
            dispatchBridgeChannelMessage("FunctionChannel", message, replyProxy)
        }
        WebViewCompat.addWebMessageListener(view, "NavigatorChannel", setOf("*")) { _, message, _, _, replyProxy ->
            dispatchBridgeChannelMessage("NavigatorChannel", message, replyProxy)
        }
        WebViewCompat.addWebMessageListener(view, "queryLocalPrice", setOf("*")) { _, message, _, _, replyProxy ->
            dispatchBridgeChannelMessage("queryLocalPrice", message, replyProxy)
        }
    }

    /**
     * Example: a page that started at 10000 ms and is checked at 12500 ms reports 2500.
     */
    private fun pageElapsedMs(): Long =
        if (pageStartTime > 0L) SystemClock.elapsedRealtime() - pageStartTime else 0L

    /**
     * If getDeviceReadyParams throws, onDeviceReady is skipped but onwebviewshow is still emitted.
     * Each script checks that the page defines its handler before calling it, so a page without a
     * handler just ignores the call.
     */
    private fun notifyPageLoaded() {
        val params = runCatching { bridgeViewModel.getDeviceReadyParams() }.getOrNull()
        if (params != null) {
            Log.d("web", "invokeDeviceReady params=$params")
            webView?.let { view ->
                val script = "(function() {window.onDeviceReady && window.onDeviceReady($params);})();"
                view.runOnMainThread { view.evaluateJavascript(script, null) }
            }
        }
        Log.d("web", "invokeWebViewShow")
        webView?.let { view ->
            view.runOnMainThread {
                view.evaluateJavascript("window.jsbridge&&window.jsbridge.emit('onwebviewshow')", null)
            }
        }
    }

    /**
     * A blank URL loads nothing. A URL for which com.google.firebase.b_2.z returns true is logged
     * and not loaded.
     */
    private fun loadInitialUrl() {
        if (this.initialUrl.isNotBlank()) {
            if (com.google.firebase.b_2.z(initialUrl)) {
                Log.d("web", "loadInitialUrl blocked local page url=$initialUrl enableDokit=false")
            } else {
                Log.d("web", "loadUrl url=$initialUrl")
                webView?.loadUrl(initialUrl)
            }
        }
    }

    /**
     * Null message data is read as an empty object. If the JSON is malformed or a handler throws,
     * the page gets error -2 with the exception message. Unknown channels get -1 with an empty
     * method name, so no method field is added.
     */
    internal fun dispatchBridgeChannelMessage(
            channel: String,
            request: WebMessageCompat,
            replyProxy: JavaScriptReplyProxy?
    ) = try {
        Log.d("web", "receive channel=$channel payload=${request.data}")
        val json = JSONObject(request.data ?: "{}")
        when (channel) {
            "FunctionChannel" -> handleFunctionRequest(json, replyProxy)
            "NavigatorChannel" -> handleNavigatorRequest(json, replyProxy)
            "queryLocalPrice" -> json.also {
                Log.d("web", "replyLocalPrice direct request=$it")
                // On this channel the whole message is both the price query and the request the
                // reply callback is read from.
                replyLocalPrice(replyProxy, "queryLocalPrice", it, it)
            }

            else -> replyBridgeRequest(
                replyProxy, "",
                null, bridgeViewModel.createErrorResponse(-1, "Unsupported channel")
            )
        }
    } catch (ex: Exception) {
        Log.e(
            "web",
            "dispatchBridgeChannelMessage error channel=" + channel + " payload=" + request.data,
            ex
        )
        replyBridgeRequest(
            replyProxy,
            "",
            null,
            bridgeViewModel.createErrorResponse(-2, ex.message)
        )
    }

    /**
     * The method token is the first non-empty value of mode, name, method or function. Args is the
     * first object found under arguments, args or data, or else the whole request. Example:
     * {"name":"toast","message":"hi"} resolves to "toast", and args is the request itself, so the
     * toast shows "hi".
     */
    private fun handleFunctionRequest(request: JSONObject, replyProxy: JavaScriptReplyProxy?) {
        var methodToken = request.optString("mode")
        if (methodToken.isEmpty()) methodToken = request.optString("name")
        if (methodToken.isEmpty()) methodToken = request.optString("method")
        if (methodToken.isEmpty()) methodToken = request.optString("function")
        val method = BridgeMethods.resolveMethodName(methodToken, request)
        try {
            val args = request.optJSONObject("arguments")
                    ?: request.optJSONObject("args") ?: request.optJSONObject("data") ?: request

            Log.d("web", "handleFunctionRequest method=" + method + " args=" + args + " request=" + request)
            when (method) {
                "ad", "apiHook", "shareFacebook", "subscriptionStatus", "upgrade" -> {
                    replyBridgeRequest(replyProxy, method, request, bridgeViewModel.createFailedResponse("Unsupported method: $method"))
                }
                "toast" -> {
                    ThreadUtils.postToast(args.optString("message"))
                    replyBridgeRequest(
                        replyProxy,
                        method,
                        request,
                        bridgeViewModel.createSuccessResponse(true)
                    )
                }

                "goBack" -> {
                    // Uses the same rule as the back button: go back in history, else call the
                    // onBack callback, else finish.
                    closePage()
                    replyBridgeRequest(
                        replyProxy,
                        method,
                        request,
                        bridgeViewModel.createSuccessResponse(true)
                    )
                }

                "goForward" -> {
                    Log.d("web", "goForward canGoForward=" + (webView?.canGoForward() == true))
                    // With no forward history nothing happens, but the page is still told it
                    // succeeded.
                    if (webView?.canGoForward() == true) {
                        webView?.goForward()
                    }
                    replyBridgeRequest(
                        replyProxy,
                        method,
                        request,
                        bridgeViewModel.createSuccessResponse(true)
                    )
                }

                "getAppInfo" -> {
                    // If getDeviceReadyParams throws here, the catch below replies with a timeout
                    // response.
                    val result = bridgeViewModel.getDeviceReadyParams()
                    replyBridgeRequest(
                        replyProxy,
                        method,
                        request,
                        bridgeViewModel.createSuccessResponse(result)
                    )
                }

                "shareUniversal" -> replyBridgeRequest(replyProxy, method, request, shareUniversal(args))
                "shareOther" -> replyBridgeRequest(replyProxy, method, request, shareUniversal(args))
                "copyLink" -> replyBridgeRequest(replyProxy, method, request, copyLink(args))
                "openUrl" -> replyBridgeRequest(replyProxy, method, request, openExternalUrl(args))
                "loadUrl" -> {
                    loadUrlFromBridge(args)
                    replyBridgeRequest(replyProxy, method, request, bridgeViewModel.createSuccessResponse(true))
                }
                "iap" -> startWebIap(replyProxy, method, args, request)
                "setWebview" -> {
                    Log.d("web", "applyWebViewOptions args=$args")
                    // Example: {"bounce":"1","onBack":"handleBack"} stores "handleBack", while
                    // {"bounce":"0"} clears any stored callback.
                    onBackCallback = if (args.optString("bounce") == "1") args.optString("onBack") else null
                    replyBridgeRequest(replyProxy, method, request, bridgeViewModel.createSuccessResponse(true))
                }
                "setOverScrollMode" -> replyBridgeRequest(replyProxy, method, request, applyOverScrollMode(args))
                "setBackgroundColor" -> {
                    applyPageBackgroundColor(args)
                    replyBridgeRequest(replyProxy, method, request, bridgeViewModel.createSuccessResponse(true))
                }
                "setNaviBarTitle" -> {
                    applyNavigationBar(args)
                    replyBridgeRequest(replyProxy, method, request, bridgeViewModel.createSuccessResponse(true))
                }

                "setShareMenu" -> {
                    // The share callback is the request's own callback id, not a value from args.
                    applyShareMenu(bridgeViewModel.getCallbackId(request))
                    replyBridgeRequest(replyProxy, method, request, bridgeViewModel.createSuccessResponse(true))
                }

                "queryLocalPrice" -> replyLocalPrice(replyProxy, method, args, request)
                else -> replyBridgeRequest(
                    replyProxy, method, request,
                    bridgeViewModel.createTimeoutResponse("Unsupported method: $method")
                )
            }
        } catch (ex: Exception) {
            Log.e("web", "handleFunctionRequest error method=" + method + " request=" + request, ex)
            replyBridgeRequest(
                replyProxy, method, request,
                bridgeViewModel.createTimeoutResponse(ex.message)
            )
        }
    }

    /**
     * The name is mapped by resolveLegacyRoute. Anything handleNavigatorCommand does not handle
     * goes to BridgeCommand with the current templateEntry. Success is replied in both cases; if
     * either step throws, the reply carries the raw request name and a timeout response.
     */
    private fun handleNavigatorRequest(request: JSONObject, replyProxy: JavaScriptReplyProxy?) = try {
        val method = request.optString("name").let { name ->
            BridgeMethods.resolveLegacyRoute(name)
        }
        Log.d("web", "handleNavigatorRequest method=$method request=$request")
        val handled = handleNavigatorCommand(method, request)
        Log.d("web", "handleNavigatorRequest method=$method handled=$handled")
        if (!handled) {
            BridgeCommand.create(this, request, templateEntry).execute()
        }
        replyBridgeRequest(replyProxy, method, request, bridgeViewModel.createSuccessResponse(true))
    } catch (ex: Exception) {
        Log.e("web", "handleNavigatorRequest error request=" + request, ex)
        replyBridgeRequest(
            replyProxy, request.optString("name"),
            request, bridgeViewModel.createTimeoutResponse(ex.message)
        )
    }

    /**
     * An unparseable URL is ignored. The method is resolved from a JSON holding only the name;
     * supported methods go to the function path, and everything else goes to the navigator path.
     * With no reply proxy, answers reach the page only through its callback id. Exceptions are
     * logged and never answered.
     */
    private fun handleBridgeUrl(url: String?) {
        if (url == null || url.isEmpty()) return
        Log.d("web", "handleBridgeUrl url=$url")
        try {
            val parsed = BridgeMethods.parseBridgeUrl(url)
            if (parsed == null) return
            val name = parsed.methodName
            val request = parsed.request
            val ns = JSONObject().put("name", name)
            val method = BridgeMethods.resolveMethodName(name, ns)
            if (BridgeMethods.SUPPORTED_METHODS.contains(method)) {
                Log.d("web", "handleBridgeUrl dispatch function name=$name request=$request")
                handleFunctionRequest(request, null)
            } else {
                Log.d("web", "handleBridgeUrl dispatch navigator name=$name request=$request")
                handleNavigatorRequest(request, null)
            }
        } catch (ex: Exception) {
            Log.e("web", "handleBridgeUrl error url=$url", ex)

            ex.printStackTrace()
        }
    }

    /**
     * The route comes from request.route, then args.route, then the legacy view name. Example:
     * {"args":{"view":"novel_info","id":"42"}} maps to "/bookdetails". If the view is empty the
     * request name is used instead. An unmapped view gives null, except that method "dialog"
     * defaults to "/share".
     */
    private fun handleNavigatorCommand(method: String, request: JSONObject): Boolean {
        val args = request.optJSONObject("arguments")
                ?: request.optJSONObject("args")
                ?: request.optJSONObject("data")
                ?: request

        // Explicit route first, otherwise mapped from the legacy view name
        val viewName = request.optString("route").takeIf { it.isNotEmpty() }
            ?: args.optString("route").takeIf { it.isNotEmpty() }
            ?: run {
                var view = args.optString("view")
                if (view.isEmpty()) view = request.optString("name")
                when (view) {
                    "bonuscenter" -> "/welfareCenter"
                    "novel_info" -> "/bookdetails"
                    "recharge" -> "/recharge"
                    "share_dialog" -> "/share"
                    "h5" -> "/webpage"
                    "category" -> "/genres"
                    "login" -> "/login"
                    "newwebview" -> "/webpage"
                    "library" -> "/bookshelf"
                    "chapter_detail" -> "/chapterdetails"
                    "read_pass_subscription" -> "/recharge"
                    "vip_subscription" -> "/recharge"
                    "webview" -> "/webpage"
                    "selected_home" -> "/home"
                    "subscription_read_pass_v2_detail" -> "/recharge"
                    else -> if (method == "dialog") "/share" else null
                }
            }

        Log.d("web", "handleNavigatorCommand method=$method route=${viewName ?: ""} args=$args")
        // Returning false here sends the request to the BridgeCommand fallback in
        // handleNavigatorRequest.
        when (method) {
            "pushNamed" -> {
                Log.d("web", "openNavigatorRoute route=${viewName ?: ""} args=$args")
                return when (viewName) {
                    "/home" -> {
                        openHomeTab(HomeTab.Discover)
                        true
                    }

                    "/bookshelf" -> {
                        openHomeTab(HomeTab.Library)
                        true
                    }

                    "/welfareCenter" -> {
                        openHomeTab(HomeTab.Rewards)
                        true
                    }

                    "/personalcenter" -> {
                        openHomeTab(HomeTab.Me)
                        true
                    }

                    "/login" -> {
                        LoginFragment.start(this)
                        true
                    }

                    "/recharge" -> {
                        // Created through the fragment factory with no arguments, and shown with
                        // its class name as the tag.
                        val fragment = supportFragmentManager.fragmentFactory
                            .instantiate(classLoader, StoreBottomSheetFragment::class.java.name)
                        fragment.arguments = null
                        (fragment as StoreBottomSheetFragment)
                            .show(supportFragmentManager, StoreBottomSheetFragment::class.java.name)
                        true
                    }

                    "/genres" -> {
                        openHomeTab(HomeTab.Genres)
                        true
                    }

                    "/webpage" -> {
                        // Opens another instance of this activity with the same template entry. An
                        // empty URL opens nothing but still counts as handled, so no fallback
                        // runs.
                        val url = ActivityWebViewLocalPriceQuery.firstNonEmptyString(args, "url", "webview", "h5")
                        if (url.isNotEmpty()) {
                            start(this, url, templateEntry)
                        }
                        true
                    }

                    "/chapterdetails" -> {
                        openReader(args)
                        true
                    }

                    "/bookdetails" -> {
                        openBookDetail(args)
                        true
                    }

                    else -> false
                }
            }

            "pop" -> {
                // Closes the whole activity, not one step of web history.
                finish()
                return true
            }

            "dialog" -> {
                // The share's result JSON is dropped; the page gets the plain success reply from
                // handleNavigatorRequest. Other dialog routes fall through to false.
                if (viewName == "/share") {
                    shareUniversal(args)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Without a novel id nothing opens. An empty chapter id is passed as null.
     */
    private fun openReader(args: JSONObject) {
        Log.d("web", "openReader args=$args")
        val novelId = ActivityWebViewLocalPriceQuery.firstNonEmptyString(args, "novelId", "novel_id", "id", "nid")
        if (novelId.isEmpty()) return
        val chapterId = ActivityWebViewLocalPriceQuery.firstNonEmptyString(args, "chapterId", "chapter_id")
        ReaderLauncher.openReader(this, novelId, chapterId = chapterId.ifEmpty { null })
    }

    /**
     * Opens book details with the first non-empty of novelId, novel_id, id or nid; alias_id and
     * origin_novel_id are always "0".
     */
    private fun openBookDetail(args: JSONObject) {
        Log.d("web", "openBookDetail args=$args")
        val novelId = ActivityWebViewLocalPriceQuery.firstNonEmptyString(args, "novelId", "novel_id", "id", "nid")
        if (novelId.isEmpty()) return
        startActivity(Intent(this, BookDetailsActivity::class.java).apply {
            putExtra("id", novelId)
            putExtra("alias_id", "0")
            putExtra("origin_novel_id", "0")
        })
    }

    /**
     * A missing mode means 2, and a string is parsed as an integer, falling back to 2. Examples:
     * "1" gives 1, "abc" gives 2, a JSON null reads as "null" and gives 2, 1.9 is cut to 1, and 5
     * fails. Values 0 to 2 are View's OVER_SCROLL_ALWAYS, IF_CONTENT_SCROLLS and NEVER.
     */
    private fun applyOverScrollMode(args: JSONObject): JSONObject {
        Log.d("web", "applyOverScrollMode args=$args")
        val modeValue = when (val modeRaw = args.opt("mode")) {
            null -> 2
            is Number -> modeRaw.toInt()
            else -> modeRaw.toString().toIntOrNull() ?: 2
        }
        if (modeValue in 0..2) {
            webView?.overScrollMode = modeValue
            return bridgeViewModel.createSuccessResponse(true)
        }
        return bridgeViewModel.createFailedResponse("Invalid mode: ${args.opt("mode")}")
    }

    /**
     * A null or empty callback disables the right icon and drops its click listener. Otherwise
     * each tap reads shareCallback at that moment, so a later setShareMenu changes what runs.
     */
    private fun applyShareMenu(callbackId: String?) {
        Log.d("web", "applyShareMenu callback=${callbackId ?: ""}")
        this.shareCallback = callbackId
        if (shareCallback.isNullOrEmpty()) {
            binding.titleBar.setRightIconEnabled(false)
            binding.titleBar.binding.ivRightIcon.setOnClickListener(null)
        } else {
            binding.titleBar.setRightIcon(2131755079) {
                shareCallback?.let { callback -> webView?.evaluateJavascript("$callback()", null) }
            }
        }
    }

    /**
     * Copies the first non-empty of url, text or link as plain text with an empty label.
     */
    private fun copyLink(args: JSONObject): JSONObject {
        Log.d("web", "copyLink args=$args")
        val text = ActivityWebViewLocalPriceQuery.firstNonEmptyString(args, "url", "text", "link")
        if (text.isEmpty()) {
            return bridgeViewModel.createFailedResponse("url or text cannot be empty")
        }
        return try {
            val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", text))
            bridgeViewModel.createSuccessResponse(true)
        } catch (ex: Exception) {
            bridgeViewModel.createTimeoutResponse(ex.message)
        }
    }

    /**
     * Launched in a new task. The success value is the URL itself. A launch error, such as no app
     * able to open it, comes back as a timeout response.
     */
    private fun openExternalUrl(args: JSONObject): JSONObject {
        Log.d("web", "openExternalUrl args=$args")
        val url = ActivityWebViewLocalPriceQuery.firstNonEmptyString(args, "url", "webview", "h5")
        if (url.isEmpty()) {
            return bridgeViewModel.createFailedResponse("url cannot be empty")
        }
        return try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
            bridgeViewModel.createSuccessResponse(url)
        } catch (ex: Exception) {
            bridgeViewModel.createTimeoutResponse(ex.message)
        }
    }

    /**
     * Text and URL are joined by a newline; example: text "Read" and url "u" give "Read\nu". If
     * both are empty, title or name is used instead. The chooser and EXTRA_TITLE both use the
     * title, which may be empty.
     */
    private fun shareUniversal(args: JSONObject): JSONObject {
        Log.d("web", "shareUniversal args=$args")
        val builder = StringBuilder()
        val text = args.optString("text")
        if (text.isNotEmpty()) {
            builder.append(text)
        }
        val url = args.optString("url")
        if (url.isNotEmpty()) {
            if (builder.isNotEmpty()) builder.append('\n')
            builder.append(url)
        }
        var content = builder.toString()
        if (content.isEmpty()) {
            content = ActivityWebViewLocalPriceQuery.firstNonEmptyString(args, "title", "name")
        }
        if (content.isEmpty()) {
            return bridgeViewModel.createFailedResponse("share content cannot be empty")
        }
        return try {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TITLE, args.optString("title"))
                putExtra(Intent.EXTRA_TEXT, content)
            }
            startActivity(
                    Intent.createChooser(
                            intent,
                            args.optString("title")
                    )
            )
            bridgeViewModel.createSuccessResponse(true)
        } catch (ex: Exception) {
            bridgeViewModel.createTimeoutResponse(ex.message)
        }
    }

    /**
     * An invalid color makes parseColor throw, and the error reaches handleFunctionRequest's
     * catch. Example: #FFFFFF has luminance 1.0 and gets light status bars with dark icons;
     * #000000 has 0 and gets light icons.
     */
    private fun applyPageBackgroundColor(args: JSONObject) {
        Log.d("web", "applyPageBackgroundColor args=$args")
        val colorValue = args.optString("backgroundColor")
        if (colorValue.isEmpty()) return
        val color = Color.parseColor(colorValue)
        binding.titleBar.setBackgroundColor(color)
        // Dark status bar icons on light backgrounds
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                ColorUtils.calculateLuminance(color) > 0.5
    }

    /**
     * The tab event is posted 200 ms after MainActivity is started, so it arrives after the
     * switch. The coroutine runs in this activity's lifecycleScope, so if this activity is
     * destroyed first, the event is not posted.
     */
    private fun openHomeTab(tab: HomeTab) {
        Log.d("web", "openHomeTab tab=$tab")
        startActivity(Intent(this, MainActivity::class.java))
        lifecycleScope.launch {
            delay(200)
            EventBus.getDefault().post(ChangeTabEvent(tab))
        }
    }

    /**
     * The request is copied before the coroutine starts, so the reply does not depend on the
     * caller's object. Cancellation is rethrown; any other error becomes a timeout response. A
     * result that arrives after the page is gone is dropped.
     */
    @Throws(JSONException::class)
    private fun replyLocalPrice(
            replyProxy: JavaScriptReplyProxy?, method: String?, params: JSONObject,
            request: JSONObject
    ) {
        Log.d("web", "replyLocalPrice start method=$method params=$params")
        val requestCopy = JSONObject(request.toString())
        lifecycleScope.launch {
            val result = try {
                ActivityWebViewLocalPriceQuery.query(params)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("web", "replyLocalPrice error method=" + (method ?: "") + " params=$params", e)
                bridgeViewModel.createTimeoutResponse(e.message)
            }
            if (webView == null || isDestroyed) {
                Log.d("web", "replyLocalPrice ignored destroyed page method=" + (method ?: "") + " result=$result")
                return@launch
            }
            Log.d("web", "replyLocalPrice result method=" + (method ?: "") + " result=$result")
            replyBridgeRequest(replyProxy, method, requestCopy, result)
        }
    }

    /**
     * Adds method and callback fields to the result object it is given, then posts on the UI
     * thread. With a reply proxy the JSON is posted as a message. Without one, the page callback
     * is called as "callback(result)"; with no callback id nothing is sent.
     */
    private fun replyBridgeRequest(replyProxy: JavaScriptReplyProxy?, method: String?, request: JSONObject?, result: JSONObject) {
        if (!method.isNullOrEmpty()) {
            result.put("method", method)
        }
        val callbackId = bridgeViewModel.getCallbackId(request)
        if (callbackId.isNotEmpty()) {
            result.put("callback", callbackId)
        }
        Log.d("web", "replyBridgeRequest method=${method ?: ""} callback=${bridgeViewModel.getCallbackId(request)} result=$result")
        runOnUiThread {
            if (replyProxy != null) {
                replyProxy.postMessage(result.toString())
            } else {
                // URL-based requests have no reply channel; answer through the page callback
                val pageCallback = bridgeViewModel.getCallbackId(request)
                if (pageCallback.isNotEmpty()) {
                    webView?.evaluateJavascript("$pageCallback($result)", null)
                }
            }
        }
    }

    /**
     * Uses the same com.google.firebase.b_2.z check as loadInitialUrl; a URL it matches is logged
     * and not loaded.
     */
    private fun loadUrlFromBridge(args: JSONObject) {
        Log.d("web", "loadUrlFromBridge args=$args")
        val url = args.optString("url")
        if (url.isEmpty()) return
        if (com.google.firebase.b_2.z(url)) {
            Log.d("web", "loadUrlFromBridge blocked local page url=$url enableDokit=false")
            return
        }
        webView?.loadUrl(url)
    }

    /**
     * The background comes first, and a bad color there throws before the title is set. The title
     * changes only when non-empty, and fontColor is parsed only when present.
     */
    private fun applyNavigationBar(args: JSONObject) {
        Log.d("web", "applyNavigationBar args=$args")
        applyPageBackgroundColor(args)
        val title = args.optString("title")
        title.takeIf(String::isNotEmpty)?.let { binding.titleBar.setTitle(it) }
        val fontColor = args.optString("fontColor")
        if (fontColor.length > 0) {
            binding.titleBar.setTitleTextColor(Color.parseColor(fontColor))
        }
    }

    /**
     * With no web view it just finishes. With history it goes back one page. At the first page it
     * calls the onBack callback if one is set, and otherwise finishes.
     */
    private fun closePage() {
        Log.d("web", "closePage")
        val activeWebView = webView
        if (activeWebView == null) {
            finish()
            return
        }
        if (!activeWebView.canGoBack()) {
            if (invokeOnBackCallbackIfNeed()) return
            finish()
            return
        }
        activeWebView.goBack()
    }

    /** Closes the page, as WebViewCloseAction does after a purchase. */
    fun close() = finish()

    /**
     * The product id is args.id, or else product.id. An empty id and a purchase already in
     * progress are answered at once with a failure. Otherwise the reply is held until
     * replyAndFinishIap, which also hides the progress dialog shown here.
     */
    @Throws(JSONException::class)
    private fun startWebIap(replyProxy: JavaScriptReplyProxy?, method: String?, args: JSONObject, request: JSONObject) {
        Log.d("web", "startWebIap args=$args")
        var productId = args.optString("id")
        if (productId.isEmpty()) {
            productId = args.optJSONObject("product")?.optString("id").orEmpty()
        }
        if (productId.isEmpty()) {
            Log.d("web", "startWebIap failed: productId cannot be empty")
            replyBridgeRequest(
                replyProxy,
                method,
                request,
                bridgeViewModel.createFailedResponse("productId cannot be empty")
            )
            return
        }
        if (iapInProgress) {
            Log.d("web", "beginIapSession rejected: already in iap")
            replyBridgeRequest(
                replyProxy,
                method,
                request,
                bridgeViewModel.createFailedResponse("already in iap")
            )
            return
        }
        iapInProgress = true
        // Clears any fallback timer left over from an earlier purchase.
        resetIapCompletionState()
        pendingIapReply = PendingBridgeReply(
            replyProxy,
            JSONObject(request.toString()),
            method
        )
        showProgressDialog(true, null)
        // Stored before the lookup so the params getter has the extras ready when the store builds
        // the order.
        iapExtras = parseIapExtras(args)

        lifecycleScope.launch {
            // Any lookup error is logged and treated like a missing product.
            val product = try {
                storeViewModel.getSpecifiedProduct(productId)
            } catch (throwable: Throwable) {
                Log.e("web", "startWebIap getSpecifiedProduct error productId=$productId", throwable)
                null
            }
            if (product == null) {
                Log.d("web", "startWebIap failed: product not found for id=$productId")
                replyAndFinishIap(bridgeViewModel.createFailedResponse("product not found"))
                return@launch
            }
            // The channel is switched only once a product is found.
            applyTemplateActivityPurchaseChannel()
            // Example: a type 1 product with an empty google_base_plan_id and an empty period is a
            // consumable; type 2, 3 or 4, a base plan or a period makes it a subscription.
            val isSubscription =
                    product.type == 2
                            || product.type == 3
                            || product.type == 4
                            || !product.google_base_plan_id.isNullOrEmpty()
                            || !product.period.isNullOrEmpty()
            val productCode = product.id.orEmpty()
            val upstreamId = product.google_code.orEmpty()
            Log.d(
                "web",
                "launchNativePurchase productId=$productCode sku=$upstreamId isSubscription=$isSubscription extras=${JSONObject(iapExtras ?: emptyMap<String?, Any?>())}"
            )
            if (isSubscription) {
                storeViewModel.buySubscriptionEvents.tryEmit(product)
            } else {
                // Consumables have their promotion applied and are cloned before they are emitted.
                storeViewModel.buyConsumableEvents.tryEmit(product.applyPromotion().clone())
            }
        }
    }

    /**
     * extra may be a JSON object or a JSON string; a string that fails to parse is logged and
     * ignored. The listed id keys are then copied from args, overriding the same keys from extra
     * and skipping nulls. Example: extra {"novel_id":"1"} with args novel_id "2" gives "2".
     */
    private fun parseIapExtras(args: JSONObject): MutableMap<String?, Any?> {
        val extras = LinkedHashMap<String?, Any?>()
        when (val extra = args.opt("extra")) {
            is JSONObject -> extras.putAll(bridgeViewModel.jsonToMap(extra))
            is String -> runCatching { bridgeViewModel.jsonToMap(JSONObject(extra)) }
                .onSuccess { extras.putAll(it) }
                .onFailure { Log.d("web", "parseIapExtras extra parse error=${it.message}") }
        }
        for (key in arrayOf("novel_id", "novelId", "chapter_id", "chapterId", "coupon_id", "couponId")) {
            if (args.has(key) && !args.isNull(key)) {
                extras[key] = args.opt(key)
            }
        }
        Log.d("web", "parseIapExtras result=${JSONObject(extras)}")
        return extras
    }

    // Switches the purchase channel to the template activity one, keeping the previous values to restore
    private fun applyTemplateActivityPurchaseChannel() {
        if (savedChannel != null) return
        val activityId = runCatching {
            Uri.parse(initialUrl).getQueryParameter("id").orEmpty()
        }.getOrDefault("")
        val entry = templateEntry
        val channel = if (!TextUtils.isEmpty(activityId) && ("ops_discover_popup" == entry || "ops_shelf_popup" == entry
                        || "ops_discover_float" == entry || "ops_discover_banner" == entry || "ops_message" == entry
                        || "purchase_products" == entry)) {
            "templateactivity_" + activityId + "_" + entry
        } else {
            ""
        }
        if (channel.isNotEmpty()) {
            savedChannel = PurchaseChannelSnapshot(
                KikiChannelManager.source,
                KikiChannelManager.action,
                KikiChannelManager.omitPrefix
            )
            KikiChannelManager.source = channel
            KikiChannelManager.omitPrefix = true
            Log.d("web", "applyTemplateActivityPurchaseChannel channel=$channel")
        }
    }

    /**
     * Does nothing when no channel was swapped. It restores action as well, although the swap
     * leaves action unchanged.
     */
    private fun restoreTemplateActivityPurchaseChannel() {
        val snapshot = savedChannel ?: return
        KikiChannelManager.source = snapshot.channelValue
        KikiChannelManager.action = snapshot.action
        KikiChannelManager.omitPrefix = snapshot.disableMobilePrefix
        savedChannel = null
    }

    /**
     * The code is only logged; the page gets a failed response with the message, or "purchase
     * failed".
     */
    fun onWebIapFailed(code: Int, message: String?) {
        Log.d("web", "onWebIapFailed code=$code message=${message ?: ""}")
        replyAndFinishIap(bridgeViewModel.createFailedResponse(message ?: "purchase failed"))
    }

    /**
     * Runs only while a purchase is in progress, so duplicate callbacks are ignored. All purchase
     * state is cleared and the channel restored before the held reply is sent.
     */
    fun replyAndFinishIap(result: JSONObject) {
        if (!iapInProgress) {
            Log.d("web", "markIapFinished ignored duplicate callback")
            return
        }
        iapInProgress = false
        resetIapCompletionState()
        hideProgressDialog()
        val pending = pendingIapReply
        pendingIapReply = null
        iapExtras = null
        restoreTemplateActivityPurchaseChannel()
        if (pending == null) {
            Log.d("web", "replyAndFinishIap missing pending reply result=$result")
            return
        }
        replyBridgeRequest(pending.replyProxy, pending.method, pending.request, result)
    }

    private fun resetIapCompletionState() {
        iapWaitingResult = false
        fallbackJob?.cancel()
        fallbackJob = null
    }

    /**
     * Cancels the purchase timer and restores the purchase channel even if a purchase never
     * finished. The web view is stopped and destroyed, then removed, then nulled, so a late
     * replyLocalPrice result sees null and is dropped.
     */
    override fun onDestroy() {
        runCatching {
            audioManager?.abandonAudioFocus(audioFocusListener)
            audioManager = null
        }
        resetIapCompletionState()
        restoreTemplateActivityPurchaseChannel()
        webView?.let { dWebView ->
            dWebView.stopLoading()
            dWebView.onPause()
            dWebView.removeAllViews()
            dWebView.destroy()
        }
        binding.flContent.removeAllViews()
        webView = null
        super.onDestroy()
    }

    /**
     * Back steps through web history first, then tries the onBack callback, and only then falls to
     * the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView?.canGoBack() == true) {
                webView?.goBack()
                return true
            }
            if (invokeOnBackCallbackIfNeed()) return true
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returns false when no callback is set or the web view is gone. The callback's result is
     * passed to JsonValueCallback.
     */
    private fun invokeOnBackCallbackIfNeed(): Boolean {
        val callback = this.onBackCallback ?: return false
        val activeWebView = webView ?: return false
        Log.d("web", "invokeOnBackCallbackIfNeed callback=$callback")
        activeWebView.evaluateJavascript(
                "$callback()",
                    JsonValueCallback(this)
        )
        return true
    }

    /**
     * A transient focus request on STREAM_MUSIC is made with a new listener on each pause; the
     * references kept here let onResume or onDestroy abandon it. Errors are swallowed.
     */
    override fun onPause() {
        runCatching {
            val manager = getSystemService(AUDIO_SERVICE) as? AudioManager ?: return@runCatching
            val listener = AudioFocusListener()
            audioManager = manager
            audioFocusListener = listener
            manager.requestAudioFocus(
                listener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }
        super.onPause()
    }

    /**
     * If a purchase is still waiting when the page comes back, it fails with "purchase no result"
     * after 3000 ms. Example: resumed at t with a purchase still pending at t+3000 ms gives
     * onWebIapFailed(-1, ...). The job clears its own field before checking, so a later resume can
     * schedule another.
     */
    override fun onResume() {
        runCatching {
            audioManager?.abandonAudioFocus(audioFocusListener)
            audioManager = null
        }
        super.onResume()
        if (iapInProgress && iapWaitingResult && fallbackJob == null) {
            fallbackJob = lifecycleScope.launch {
                delay(3000L)
                fallbackJob = null
                if (iapInProgress && iapWaitingResult) {
                    Log.d("web", "third browser pay no result fallback")
                    onWebIapFailed(-1, "purchase no result")
                }
            }
        }
    }
}

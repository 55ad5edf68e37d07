/*
 * Supplies a generic activity base that inflates a view binding, wraps its root through
 * LoadSirInstaller, configures the system bars and then hands control to subclass hooks. onCreate
 * runs these steps in a fixed order and calls initView last, so binding and loadService are ready
 * there. onDestroy clears both, and their getters throw after that. showProgressDialog and
 * hideProgressDialog share one LoadingDialog reference and both run on the main dispatcher. Footer
 * text and transition animations change for some pages, which isPage picks out by exact class
 * name.
 */
package com.calvotia.common.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.util.CallbackRegistry
import com.calvotia.track.page.BasePageTrackActivity
import com.calvotia.common.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import dialog.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import ui.UiEvent
import com.calvotia.common.language.LanguageHelper
import com.calvotia.common.view.loadsir.core.LoadService

abstract class BaseActivityV2<VB : ViewBinding> : BasePageTrackActivity() {

    /**
     * Nullable backing fields let the non-null getters below fail with a clear message outside the
     * onCreate to onDestroy window.
     */
    private var _binding: VB? = null
    private var _loadService: LoadService? = null
    /**
     * Set on the first onStart of this instance. A recreated activity is a new instance and starts
     * with false again, so onFirstStart runs once per instance, not once per process.
     */
    private var started = false

    val binding: VB
        get() = _binding
            ?: throw IllegalStateException("Binding is only valid between onCreate and onDestroy.")

    val loadService: LoadService
        get() = _loadService
            ?: throw IllegalStateException(
                "LoadSir is disabled. Override loadSirConfig() to enable it."
            )

    abstract fun createBinding(inflater: LayoutInflater): VB

    open fun createSystemBarConfig(): EdgeToEdgeConfig = EdgeToEdgeConfig()

    open fun createLoadSirConfig(): LayoutConfig = LayoutConfig(enabled = false)

    open fun onFirstStart() = Unit

    /**
     * Holds the one LoadingDialog shown by showProgressDialog. Hiding sets it to null, so the next
     * show builds a fresh instance.
     */
    private var statusConfig: LoadingDialog? = null

    fun showProgressDialog(
        isShow: Boolean = true,
        msg: String? = null
    ) {
        // Main.immediate runs the block at once when already on the main thread and dispatches it
        // there otherwise, so the fragment transactions always happen on the main thread.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            if (isShow) {
                if (statusConfig == null) {
                    statusConfig = LoadingDialog()
                }
                statusConfig?.let {
                    // Skipping an already added dialog keeps repeated show calls from adding it
                    // twice.
                    if (!it.isAdded) {
                        it.showSafely(supportFragmentManager, it.javaClass.simpleName)
                    }
                }
            } else {
                statusConfig?.let {
                    if (!it.isDetached && !it.isRemoving) {
                        it.dismissSafely(false)
                    }
                }
                // Cleared even when the dismissal is skipped, so a later show never reuses a
                // detached or removing instance.
                statusConfig = null
            }
        }
    }

    fun hideProgressDialog() {
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            statusConfig?.let {
                if (!it.isDetached && !it.isRemoving) {
                    it.dismissSafely(false)
                }
            }
            statusConfig = null
        }
    }

    @CallSuper
    override fun finish() {
        super.finish()
        if (!isPage("EditBookshelfActivity")) {
            // Applied after super.finish so the exit uses bottom_out and fade_out. An exact
            // EditBookshelfActivity keeps the default transition.
            overridePendingTransition(
                R.anim.bottom_out,
                R.anim.fade_out
            )
        }
    }

    @CallSuper
    final override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        if (!isPage("EditBookshelfActivity")) {
            overridePendingTransition(
                R.anim.bottom_in,
                R.anim.fade_in
            )
        }
    }

    open fun onReLoading() = Unit

    // Pages of com.calvotia.read.ui.activity told by class name, so this base builds without them.
    private fun isPage(simpleName: String) = javaClass.name == "com.calvotia.read.ui.activity.$simpleName"

    final override fun attachBaseContext(newBase: Context?) {
        // The incoming context is first passed through LanguageHelper, so later resource lookups,
        // including getString in onCreate, go through the returned context.
        super.attachBaseContext(LanguageHelper.attachBaseContext(newBase))
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CallbackRegistry.register(this)

        // ClassicsFooter texts are static fields, so the values hold process-wide until the next
        // activity's onCreate. BookTagsActivity sets its end-of-list strings, and every other page
        // resets them to null.
        if (isPage("BookTagsActivity")) {
            ClassicsFooter.REFRESH_FOOTER_PULLING = getString(R.string.srl_footer_pulling_end)
            ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.srl_footer_release_end)
            ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.srl_footer_finish_end)
        } else {
            ClassicsFooter.REFRESH_FOOTER_PULLING = null
            ClassicsFooter.REFRESH_FOOTER_RELEASE = null
            ClassicsFooter.REFRESH_FOOTER_LOADING = null
        }
        // The binding must exist before LoadSir wraps its root, and setContentView receives the
        // wrapped view, not the binding root.
        _binding = createBinding(layoutInflater)
        val root = binding.root

        // onReLoading is passed in as the reload action. If the result carries no load service,
        // the loadService getter throws on access.
        val loadSirResult = LoadSirInstaller.install(root, createLoadSirConfig(), ::onReLoading)
        _loadService = loadSirResult.loadService
        setContentView(loadSirResult.contentView)

        val edgeToEdgeConfig = createSystemBarConfig()
        // A disabled config lets the decor fit the system windows. Otherwise content draws behind
        // the bars, and the bar colours come from the config.
        if (!edgeToEdgeConfig.enabled) {
            WindowCompat.setDecorFitsSystemWindows(window, true)
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = edgeToEdgeConfig.statusBarColor
            window.navigationBarColor = edgeToEdgeConfig.navigationBarColor

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // This property was added in API 29. Turning it off stops the system from drawing
                // a contrast scrim over a transparent navigation bar.
                window.isNavigationBarContrastEnforced = false
            }

            WindowInsetsControllerCompat(window, window.decorView).apply {
                // A light appearance means dark icons, so the DARK icon style maps to true.
                isAppearanceLightStatusBars = edgeToEdgeConfig.statusBarIconStyle == SystemBarIconStyle.DARK
                isAppearanceLightNavigationBars = edgeToEdgeConfig.navigationBarIconStyle == SystemBarIconStyle.DARK
            }

        }
        // Called last so subclasses can rely on the binding, loadService and window setup.
        initView(savedInstanceState)
    }

    open fun initView(savedInstanceState: Bundle?) = Unit

    @CallSuper
    final override fun onStart() {
        super.onStart()
        if (!started) {
            started = true
            onFirstStart()
        }
    }

    @CallSuper
    override fun onDestroy() {
        hideProgressDialog()
        binding.root.removeCallbacks(null)
        // Cleared before super.onDestroy, so any later binding or loadService access throws
        // IllegalStateException.
        _loadService = null
        _binding = null
        // Pairs with the register call in onCreate.
        CallbackRegistry.callbacks?.remove(this)
        super.onDestroy()
    }

    @CallSuper
    final override fun onBackPressed() {
        // On Android 10 a task-root activity is finished directly instead of the default back handling
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && isTaskRoot) {
            finishAfterTransition()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Messages from the view model are shown as toasts; other event types are ignored.
     */
    fun collectUiEvents(events: SharedFlow<*>) = collectOnStarted(events) { event ->
        if (event is UiEvent) CollectUiEventsBlock(this).handle(event)
    }

    fun <T> collectOnStarted(events: Flow<T>, collector: suspend (T) -> Unit) {
        lifecycleScope.launch {
            // flowWithLifecycle cancels collection below STARTED and restarts it on the next
            // start. A flow without replay therefore loses values emitted while the activity is
            // stopped. The coroutine ends with lifecycleScope when the activity is destroyed.
            events.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { collector(it) }
        }
    }


}

/*
 * A generic base fragment that builds its ViewBinding through createBinding and passes the root to
 * LoadSirInstaller with the subclass's LayoutConfig. It then returns whichever view the installer
 * picks. binding and loadService exist only from onCreateView until onDestroyView, and their
 * getters throw outside that window. Lifecycle overrides are final, so subclasses hook in through
 * onViewReady, onFirstStart and onReLoading. Flow helpers collect on the view lifecycle only while
 * it is STARTED.
 */
package com.calvotia.common.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calvotia.read.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding
import com.calvotia.common.view.loadsir.core.LoadService
import com.calvotia.track.page.BasePageTrackFragment
import ui.UiEvent

abstract class BaseFragmentV2<VB : ViewBinding> : BasePageTrackFragment() {

    /**
     * Null before onCreateView and after onDestroyView, which is why the binding getter throws at
     * those times.
     */
    private var _binding: VB? = null
    val binding: VB
        get() = _binding
            ?: throw IllegalStateException("Binding is only valid between onCreateView and onDestroyView.")
    /**
     * Stays null both when the config is disabled and when LoadSir registration fails, because
     * install returns a null loadService in both cases.
     */
    private var _loadService: LoadService? = null
    val loadService: LoadService
        get() = _loadService
            ?: throw IllegalStateException("LoadSir is disabled. Override loadSirConfig() to enable it.")
    /**
     * Reset in onDestroyView, so onFirstStart runs again on the first start after each new view is
     * created, not once per fragment instance.
     */
    protected var started = false

    /**
     * LoadSir settings for this page.
     */
    protected open fun getLoadSirConfig(): LayoutConfig = LayoutConfig(enabled = false)

    open val isRefreshLayoutLanguageInternational: Boolean
        // Told by class name, so this base builds without the genres page.
        get() = javaClass.name == "com.calvotia.read.ui.genres.BookCategoryFragmentV2"

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * _binding must be set before install because the binding getter is read there. The returned
     * view can be LoadSir's wrapper layout instead of binding.root.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        val result = LoadSirInstaller.install(binding.root, getLoadSirConfig()) { onReLoading() }
        _loadService = result.loadService
        return result.contentView
    }

    override fun onDestroyView() {
        binding.root.removeCallbacks(null)
        _loadService = null
        _binding = null
        // Cleared before super.onDestroyView, so the binding and loadService getters throw from
        // then on.
        started = false
        super.onDestroyView()
    }
    /**
     * Called when the reload action is triggered from the LoadSir layout.
     */
    open fun onReLoading() = Unit

    /**
     * Called on the first onStart after the view has been created.
     */
    protected open fun onFirstStart() = Unit

    /**
     * The first onStart after each view creation calls onFirstStart; later starts do nothing
     * extra.
     */
    final override fun onStart() {
        super.onStart()
        if (!started) {
            started = true
            onFirstStart()
        }
    }


    /**
     * Called after the fragment view has been created and bound.
     */
    protected open fun onViewReady(savedInstanceState: Bundle?) = Unit

    /**
     * onViewReady runs before the footer texts are assigned.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady(savedInstanceState)

        // The ClassicsFooter fields are static, so these assignments are not limited to this
        // page's footer.
        if (isRefreshLayoutLanguageInternational) {
            ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.refresh_layout_release_load_more_complete)
            ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.refresh_layout_load_more_failed)
            ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.refresh_layout_no_more_page)
        }
    }

    /**
     * Collection stops when the view drops below STARTED and restarts on return; the job ends with
     * the view lifecycle. Call this only once a view exists, since viewLifecycleOwner is needed.
     */
    protected fun <T> collectOnStarted(
        collector: suspend (T) -> Unit,
        events: Flow<T>,
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.collect { collector(it) }
            }
        }
    }

    /**
     * Every element is cast to UiEvent, so a null or any other type throws ClassCastException
     * inside the collector.
     */
    protected fun collectUiEvents(events: SharedFlow<Any?>) {
        collectOnStarted({ handleUiEvent(it as UiEvent) }, events)
    }


    /**
     * Uses the first branch whose type matches the host; any other host, or no host, does nothing.
     */
    protected fun showProgress() {
        when (val hostActivity = activity) {
            is BaseActivityV2<*> -> hostActivity.showProgressDialog(true, null)
            is BaseKActivity<*> -> hostActivity.showProgressDialog(true, null)
            is BaseActivity -> hostActivity.showProgressDialog(true, null)
        }
    }

    protected fun hideProgress() {
        when (val hostActivity = activity) {
            is BaseActivityV2<*> -> hostActivity.hideProgressDialog()
            is BaseKActivity<*> -> hostActivity.hideProgressDialog()
            is BaseActivity -> hostActivity.hideProgressDialog()
        }

    }
}

/**
 * Shows the current value at once, then applies each later emission while STARTED. This needs
 * LoadSir enabled, or the loadService getter throws.
 */
fun BaseFragmentV2<*>.bindLoadState(stateFlow: StateFlow<PageLoadState>) {
    val minState = Lifecycle.State.STARTED
    val viewLifecycleOwner = viewLifecycleOwner
    loadService.showCallback(stateFlow.value.toState())
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(minState) {
            stateFlow.collect { loadService.showCallback(it.toState()) }
        }
    }
}

/*
 * Abstract base fragment that builds the subclass's view binding by reflection and runs
 * initializeViews after view creation and initializeData on first start. It can put a LoadSir load
 * layout around the whole root or around a single content view. getLoadSirContentLayoutId picks
 * that view, and the load service then shows states over it and calls onReLoading on reload. As
 * with the reflective lookup, a subclass must name its concrete binding type directly.
 */
package com.calvotia.common.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvotia.common.view.loadsir.callback.Callback
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.calvotia.track.page.BasePageTrackFragment
import java.lang.reflect.ParameterizedType
import com.calvotia.common.view.loadsir.core.LoadService
import com.calvotia.common.view.loadsir.core.LoadSir

abstract class BaseKFragment<T : ViewBinding> : BasePageTrackFragment() {

    private var isInitData = false

    private var _binding: T? = null
    /**
     * Throws until onCreateView runs, so use it only from onViewCreated onward.
     */
    val binding get() = _binding!!

    private var _loadService: LoadService? = null
    val loadService get() = _loadService!!

    open fun needLoader(): Boolean = false
    open fun initializeViews() {}
    open fun initializeData() {}
    /**
     * The value -1 means there is no content view, and the loader wraps the whole root.
     */
    open fun getLoadSirContentLayoutId(): Int = -1
    open fun isRefreshLayoutLanguageInternational(): Boolean = false

    fun initRefreshLanguageData() {
        ClassicsFooter.REFRESH_FOOTER_PULLING = getString(R.string.pull_up_to_load)
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.loading)
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.release_to_load)
    }

    open fun isLoadSirAnime(): Boolean = true

    override fun onStart() {
        super.onStart()
        // initializeData runs once per instance, on the first onStart, which comes after the view
        // exists.
        if (!isInitData) {
            isInitData = true
            initializeData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding class is the subclass's first type argument; its static inflate() is called reflectively
        val type = (javaClass.genericSuperclass as ParameterizedType?)?.actualTypeArguments?.get(0)
        val method = (type as Class<*>).getMethod("inflate", LayoutInflater::class.java)
        _binding = method.invoke(null, layoutInflater) as T
        if (needLoader()) {
            try {
                val contentLayoutId = getLoadSirContentLayoutId()
                if (contentLayoutId != -1) {
                    // Only the given content view is wrapped, in its old place and with its old layout params
                    val contentView = binding.root.findViewById<View?>(contentLayoutId)
                    // If the id is not found, or the view's parent is not a ViewGroup, control
                    // falls through and the whole root is wrapped instead.
                    contentView?.parent?.let { parent ->
                        if (parent !is ViewGroup) return@let
                        val currentViewLp = contentView.layoutParams
                        parent.removeView(contentView)
                        _loadService = LoadSir.getDefault()
                            .register(contentView, isLoadSirAnime(), Callback.OnReloadListener { onReLoading() })
                        // addView without an index appends the load layout as the parent's last
                        // child, carrying the content view's layout params.
                        parent.addView(loadService.loadLayout, currentViewLp)
                        // Here the fragment's view stays binding.root, because the load layout
                        // sits inside it.
                        return _binding?.root
                    }
                }
                _loadService = LoadSir.getDefault().register(binding.root, isLoadSirAnime(), Callback.OnReloadListener {
                    onReLoading()
                })
                // Without a content view, the load layout itself becomes the fragment's view.
                return loadService.loadLayout
            } catch (e: Exception) {
                // Any exception from the content-view path ends here, and the whole root is
                // registered instead.
                _loadService = LoadSir.getDefault().register(
                    _binding?.root,
                    isLoadSirAnime(),
                    Callback.OnReloadListener { onReLoading() }
                )
                return loadService.loadLayout
            }
        }
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews()
        if (isRefreshLayoutLanguageInternational()) initRefreshLanguageData()
    }

    open fun onReLoading() {}

    override fun onDestroy() {
        _binding?.root?.removeCallbacks(null)
        super.onDestroy()
    }
}

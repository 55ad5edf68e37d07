/*
 * Base bottom sheet fragment that inflates the subclass's view binding by reflection and can wrap
 * its root in a LoadSir load layout. It also runs subclass hooks in lifecycle order. onCreateView
 * builds the binding and picks the view to return. onViewCreated then calls initializeViews, and
 * onStart calls initializeData once. Subclasses must extend this class directly with a concrete
 * binding type, because the type argument is read from the direct superclass and a
 * non-parameterized superclass fails the cast.
 */
package com.calvotia.common.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvotia.common.view.loadsir.callback.Callback
import com.scwang.smart.refresh.footer.ClassicsFooter
import java.lang.reflect.ParameterizedType
import com.calvotia.common.view.loadsir.core.LoadService
import com.calvotia.common.view.loadsir.core.LoadSir

open class BaseKBottomSheetFragment<T : ViewBinding> : BasePageTrackBottomSheetFragment() {

    private var isInitData = false

    private var _binding: T? = null
    /**
     * Throws until onCreateView has inflated the binding.
     */
    val binding get() = _binding!!

    private var _loadService: LoadService? = null
    val loadService get() = _loadService!!

    open fun needLoader(): Boolean = false
    open fun initializeViews() {}
    open fun initializeData() {}
    fun isRefreshLayoutLanguageInternational(): Boolean = false

    fun initRefreshLanguageData() {
        ClassicsFooter.REFRESH_FOOTER_PULLING = getString(R.string.pull_up_to_load)
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.loading)
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.release_to_load)
    }

    fun isLoadSirAnime(): Boolean = true

    override fun onStart() {
        super.onStart()
        // The flag limits initializeData to the first start of this instance, so later starts,
        // such as a return from the background, skip it.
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
            _loadService = LoadSir.getDefault().register(binding.root, isLoadSirAnime(), Callback.OnReloadListener {
                onReLoading()
            })
            // With a loader, the fragment's view is the load layout, and binding.root sits inside
            // it.
            return loadService.loadLayout
        }
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews()
        if (isRefreshLayoutLanguageInternational()) initRefreshLanguageData()
    }

    fun onReLoading() {}

    override fun onDestroy() {
        _binding?.root?.removeCallbacks(null)
        super.onDestroy()
    }
}

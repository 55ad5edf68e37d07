/*
 * Shows the genres tab and loads its categories through the activity-scoped GenresViewModel, first
 * in onFirstStart and again on each onReLoading. While the view is at least STARTED, three flows
 * from that model (categories, retry requests and UI state) are each collected by a
 * TabGenresCollector given a different index. Exposure is reported through the view model's
 * companion, both when the tab is marked exposed and on each resume while it stays marked.
 */
package com.calvotia.read.ui.genres

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.calvotia.common.view.LayoutConfig
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentTabGenres2Binding
import com.calvotia.read.model.Categories
import com.calvotia.read.ui.common.widget.TitleBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The genres tab: the categories in a vertical tab list beside a pager with one
 * BookCategoryFragmentV2 per category.
 */
class TabGenresFragmentV2 : TabGenresBaseFragment<FragmentTabGenres2Binding>() {

    /**
     * Scoped to the host activity, so this fragment shares the instance and its loaded categories
     * with anything else in that activity, and a recreated view reuses them.
     */
    val viewModel: GenresViewModel by activityViewModels()

    /**
     * Set when the tab is shown, cleared by MainActivity when another tab is; while set, exposure
     * is reported again on every onResume.
     */
    var isExposed = false

    /**
     * The categories framed by a leading and a trailing placeholder tab.
     */
    val tabList = ArrayList<Categories>()

    /**
     * Kept so onDestroyView can unregister it from the pager; null when nothing is registered.
     */
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTabGenres2Binding {
        return FragmentTabGenres2Binding.inflate(inflater, container, false)
    }

    override fun getLoadSirConfig(): LayoutConfig = LayoutConfig()

    override fun onFirstStart() {
        viewModel.getCategoriesList()
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.titleBar.apply {
            applyConfig(
                TitleBar.Config(
                    titleRes = R.string.Folder,
                    rightIcon = TitleBar.IconConfig(
                        resId = R.drawable.ic_pad_back,
                        visible = true,
                        onClick = GenresClickListener(this@TabGenresFragmentV2, 1),
                    ),
                )
            )
        }
        binding.verticalTabLayout.setOnCategoryClickListener { _ -> }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // repeatOnLifecycle cancels all three collectors when the view falls below STARTED and
            // starts fresh ones when it returns, so emissions are not applied while the view is
            // stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.categories.collect(TabGenresCollector(this@TabGenresFragmentV2, 0)) }
                launch { viewModel.retryRequests.collect(TabGenresCollector(this@TabGenresFragmentV2, 1)) }
                launch { viewModel.uiState.collect(TabGenresCollector(this@TabGenresFragmentV2, 2)) }
            }
        }
    }

    override fun onReLoading() {
        onFirstStart()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the pager is still reachable through the binding when
        // its callback is removed.
        pageChangeCallback?.let { listener ->
            binding.viewPager.unregisterOnPageChangeCallback(listener)
        }
        pageChangeCallback = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (isExposed) {
            GenresViewModel.reportExposure()
        }
    }

    fun setExposure(exposed: Boolean) {
        // While set, exposure is reported again on every later onResume.
        isExposed = exposed
        // A fragment not yet added skips the immediate report; onResume sends it later if the flag
        // is still set.
        if (exposed && isAdded) {
            GenresViewModel.reportExposure()
        }
    }

    companion object
}

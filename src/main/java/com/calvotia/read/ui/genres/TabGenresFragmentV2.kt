package com.calvotia.read.ui.genres

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calvotia.common.view.ViewConfig
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentTabGenres2Binding
import com.calvotia.read.ui.common.widget.TitleBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TabGenresFragmentV2 : TabGenresBaseFragment<FragmentTabGenres2Binding>() {

    private val viewModel by activityViewModels<GenresViewModel>()

    private var exposureRequested = false

    private var pageChangeListener: TabGenresPageChangeListener? = null

    private val categories by lazy { mutableListOf<GenresCategory>() }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentTabGenres2Binding {
        return FragmentTabGenres2Binding.inflate(inflater, container, false)
    }

    override fun createLoadSirConfig(): ViewConfig {
        return ViewConfig(R.layout.layout_empty_view, true, false)
    }

    override fun onFirstStart() {
        viewModel.getCategoriesList()
    }

    override fun onViewReady() {
        binding.titleBar.apply {
            applyConfig(
                TitleBar.Config(
                    titleRes = R.string.Folder,
                    rightIconConfig = TitleBar.IconConfig(
                        iconRes = R.drawable.ic_pad_back,
                        isTwoSided = true,
                        clickListener = TabGenresClickListener(this@TabGenresFragmentV2, 1),
                    ),
                    leftConfig = TitleBar.LeftConfig(0),
                )
            )
        }
        binding.verticalTabLayout.setOnCategoryClickListener { _ ->
            return@setOnCategoryClickListener false
        }
        // Collectors run only while the view is at least STARTED and restart on each return, so
        // binding is never touched after the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeUiState() }
                launch { observeClassifyList() }
                launch { observeHideTabSkeleton() }
            }
        }
    }

    override fun isRefreshLayoutLanguageInternational() = true

    /**
     * Clears a failed "root" state silently before refetching, so observeUiState switches back to
     * content instead of keeping the error view.
     */
    override fun onReLoading() {
        viewModel.flowHolder.setState(
            isClassify = true,
            fail = false,
            item = "root",
            isSilent = true,
        )
        onFirstStart()
    }

    override fun onDestroyView() {
        pageChangeListener?.let { listener ->
            binding.viewPager.e(listener)
        }
        pageChangeListener = null
        super.onDestroyView()
    }

    private suspend fun observeClassifyList() {
        viewModel.refreshSignal.collect { list ->
            if (list?.isNotEmpty() == true) {
                list.forEach {
                    // Each category starts on its first entry whenever the list is refreshed.
                    it.selectedPosition = 0
                }
                categories.clear()
                categories.addAll(list)
                binding.verticalTabLayout.setCategories(list)
                viewModel.isRefreshSignal.value = false
            }
        }
    }

    private suspend fun observeHideTabSkeleton() {
        viewModel.hideTabSkeleton.collect { hide ->
            binding.tabSkeleton.root.isVisible = !hide
        }
    }

    private suspend fun observeUiState() {
        viewModel.stateFlow.collect { state ->
            binding.shimmer.apply {
                if (state is GenresUiState.Placeholder) {
                    root.isVisible = true
                    startShimmer()
                } else {
                    root.isVisible = false
                    stopShimmer()
                }
                // Only a failure for the "root" item shows the error view; failures of any other
                // item still show content.
                if (state.item == "root" && state.fail) {
                    showError()
                } else showContent()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (exposureRequested) {
            viewModel.reportExposure()
        }
    }

    fun setExposure(exposed: Boolean) {
        // Once requested, exposure is reported again on every later onResume.
        exposureRequested = true
        // Before the fragment is added, the report waits for onResume.
        if (isAdded) {
            viewModel.reportExposure()
        }
    }

    companion object

}

/*
 * Hosts the genres tab: it asks the activity-scoped GenresViewModel for categories, pads its top
 * bar and opens SearchActivity from the search icon. While the view is at least STARTED, three
 * coroutines collect the view model's uiState, classifyList and hideTabSkeleton flows, each
 * through a GenresStateCollector given 2, 0 or 1. initViewPager ties a vertical tab layout to a
 * ViewPager2 whose user swiping is off. Exposure is reported from setExposure and again on each
 * resume while the flag stays true.
 */
package com.calvotia.read.ui.genres

import android.content.Intent
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.reflect.w_2
import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentTabGenres2Binding
import com.calvotia.read.model.Categories
import com.calvotia.read.track.event.ClickEvent
import com.calvotia.read.ui.activity.SearchActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.DensityUtils
import utils.Logger

@AndroidEntryPoint
class TabGenresFragment : Hilt_TabGenresFragment<FragmentTabGenres2Binding>() {
    /**
     * Set only by setExposure; onResume reads it to decide whether to report exposure again.
     */
    private var isExposure = false
    private val genresViewModel: GenresViewModel by activityViewModels()

    companion object {
        const val TAG = "TabGenresFragment"

        @JvmStatic
        fun newInstance(): TabGenresFragment {
            return TabGenresFragment()
        }
    }

    override fun getLoadSirContentLayoutId(): Int = R.layout.fragment_tab_genres2

    override fun isLoadSirAnime(): Boolean = false

    override fun needLoader(): Boolean = true

    override fun isRefreshLayoutLanguageInternational(): Boolean = true

    /**
     * Built once on first use with a single entry of viewType 4; this is the list initViewPager
     * hands to setTabs.
     */
    private val classifyInfoBeans: List<Categories> by lazy {
        listOf(
            Categories().apply { viewType = 4 },
        )
    }

    override fun initializeData() {
        super.initializeData()
        // The view model is shared with the activity, so this request feeds the flows that
        // observeViewModel collects.
        genresViewModel.getCategoriesList()
    }

    override fun initializeViews() {
        super.initializeViews()
        // The returned value becomes top padding and is added to a 55 dp bar, so 24 px at 3x
        // density gives 165 + 24 = 189 px.
        val statusBarHeight: Int = w_2.r(resources)
        binding.clTop.setPadding(0, statusBarHeight, 0, 0)
        binding.clTop.layoutParams.height =
            DensityUtils.dp2px(55f) + statusBarHeight

        binding.ivSearch.setOnClickListener {
            val context = requireContext()
            Intent(context, SearchActivity::class.java).apply {
                context.startActivity(this)
            }
        }

        // Null items are ignored; otherwise the click is logged and reported under genres_ plus
        // the category id.
        binding.verticalTabLayout.setOnCategoryClickListener { item: Categories? ->
            if (item != null) {
                Logger.log(TAG, "记录点击事件 genres_${item.id}")
                ClickEvent.report("genres_${item.id}")
            }
        }

        observeViewModel()
    }

    /**
     * Internal, not private, so code elsewhere in the module can call it; the adapter gets this
     * fragment, its child fragment manager and its lifecycle.
     */
    internal fun initViewPager() {
        val adapter = GenresPagerAdapter(this, childFragmentManager, lifecycle)
        binding.viewPager.apply {

            // 禁用手动切 Tab（true 可以）
            isUserInputEnabled = false

            setAdapter(adapter)
            registerOnPageChangeCallback(GenresPageChangeCallback(this@TabGenresFragment))
        }

        binding.verticalTabLayout.apply {
            setTabs(classifyInfoBeans)
            setupWithViewPager2(binding.viewPager)
        }
    }

    private suspend fun observeClassifyList() {
        genresViewModel.classifyList.collect(GenresStateCollector(this, 0))
    }

    private suspend fun observeHideTabSkeleton() {
        genresViewModel.hideTabSkeleton.collect(GenresStateCollector(this, 1))
    }

    private suspend fun observeUiState() {
        genresViewModel.uiState.collect(GenresStateCollector(this, 2))
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Collection stops when the view drops below STARTED and restarts on return, creating
            // fresh collectors each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeUiState() }
                launch { observeClassifyList() }
                launch { observeHideTabSkeleton() }
            }
        }
    }


    override fun onReLoading() {
        super.onReLoading()
        // Puts uiState back to the success state before requesting the data again.
        genresViewModel.uiState.value = SuccessCallback::class.java
        initializeData()
    }

    fun setExposure(isExposure: Boolean) {
        this.isExposure = isExposure
        // Reports at once only while attached; otherwise onResume reports later if the flag is
        // still true.
        if (this.isExposure && isAdded) {
            genresViewModel.reportExposure()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isExposure) {
            genresViewModel.reportExposure()
        }
    }
}

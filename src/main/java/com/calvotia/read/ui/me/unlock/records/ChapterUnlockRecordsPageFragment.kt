/*
 * Shows one tab's page of chapter unlock records in a list that supports pull-to-refresh and
 * load-more. The view model belongs to the parent fragment, so sibling pages share it, and each
 * page reads its own entry of uiState by the tab from its arguments. A state collector and an
 * event collector are both handed this fragment. Both run only while the view is at least STARTED.
 */
package com.calvotia.read.ui.me.unlock.records

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.calvotia.common.view.LayoutConfig
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentChapterUnlockRecordsPageBinding
import com.calvotia.read.ui.common.ContentTypeTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ChapterUnlockRecordsPageFragment :
    HiltChapterUnlockRecordsPageFragment<FragmentChapterUnlockRecordsPageBinding>() {

    companion object

    /**
     * Scoped to the parent fragment through requireParentFragment, which throws unless this page
     * is hosted as a child fragment.
     */
    internal val viewModel: ChapterUnlockRecordsViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    /**
     * The adapter is built around this same list instance, so changes to items are what the
     * adapter sees.
     */
    internal val items = ArrayList<Any>()

    internal val adapter by lazy { UnlockRecordsAdapter(items) }

    internal val tab by lazy {
        // requireArguments throws without arguments. A missing "tab_position" key reads as 0.
        ContentTypeTab.fromPosition(requireArguments().getInt("tab_position"))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChapterUnlockRecordsPageBinding {
        return FragmentChapterUnlockRecordsPageBinding.inflate(inflater, container, false)
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.rvUnlockRecords.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ChapterUnlockRecordsPageFragment.adapter
            val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // If the drawable resolves to null, no divider decoration is added at all.
            requireContext().getDrawable(R.drawable.decoration_transparent_divider)?.let {
                divider.setDrawable(it)
                addItemDecoration(divider)
            }
        }

        // Bottom padding follows the navigation bar inset so the last rows can scroll clear of it.
        // The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rvUnlockRecords) { view, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.updatePadding(bottom = navigationBars.bottom)
            insets
        }

        binding.refreshLayout.run {
            setEnableLoadMore(true)
            setOnRefreshListener(UnlockRecordsRefreshListener(
                this,
                this@ChapterUnlockRecordsPageFragment,
            ))
            setOnLoadMoreListener(
                UnlockRecordsRefreshListener(
                    this@ChapterUnlockRecordsPageFragment,
                    this,
                ),
            )
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Both child collectors are cancelled below STARTED and relaunched on return, so the
            // latest state is collected again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 监听某个Tab页数据流相关事件
                launch {
                    // Map.getValue throws if uiState has no entry for this tab.
                    // distinctUntilChanged skips emissions where only other tabs changed.
                    viewModel.uiState.map { it.getValue(tab) }
                        .distinctUntilChanged()
                        .collect(ChapterUnlockRecordsCollector(this@ChapterUnlockRecordsPageFragment, 1))
                }

                launch {
                    observeLoadCompletion()
                }
            }
        }
    }

    private suspend fun observeLoadCompletion() {
        viewModel.events.collect(ChapterUnlockRecordsCollector(this, 0))
    }

    override fun getLoadSirConfig(): LayoutConfig = LayoutConfig()

    override val isRefreshLayoutLanguageInternational: Boolean = true

    override fun onReLoading() {
        // Clears the no-more-data flag first so load-more works again after a previous end of
        // list.
        binding.refreshLayout.setNoMoreData(false)
        viewModel.startLoad(tab, ChapterUnlockRecordsLoadType.Refresh, true)
    }
}

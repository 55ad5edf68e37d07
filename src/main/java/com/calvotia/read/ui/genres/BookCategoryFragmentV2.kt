package com.calvotia.read.ui.genres

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvotia.common.view.ViewConfig
import com.calvotia.common.view.loadsir.callback.EmptyCallback
import com.calvotia.common.view.loadsir.callback.LoadingCallback
import com.calvotia.common.view.loadsir.callback.NoNetWorkCallback
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentBookCategoryBinding
import com.calvotia.read.model.RefreshHelper
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.ClassifyBookInfoBean
import com.calvotia.read.model.entity.ExposureBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import skeleton.SkeletonConductor
import app.util.LogUtils

class BookCategoryFragmentV2 : BookCategoryBaseFragment<FragmentBookCategoryBinding>() {

    private var categoryId: String = "0"
    private val books = mutableListOf<ClassifyBookInfoBean>()
    private val viewModel: GenresViewModelV2 by activityViewModels()
    private val adapter by lazy { GenresAdapter(data = books) }
    val refreshHelper by lazy { RefreshHelper(0xf02) }

    private lateinit var conductor: SkeletonConductor

    private suspend fun observeBookList() {
        viewModel.loadSignal.collect {
            withContext(Dispatchers.Main) {
                if (it != null) {
                    refreshHelper.finishRefresh()
                    viewModel.newBooks = emptyList()
                    books.clear()
                    val newBooks = it.items
                    books.addAll(newBooks)
                    // An empty result still gets one placeholder row, so the list never renders
                    // blank.
                    if (books.isEmpty()) {
                        val empty = ClassifyBookInfoBean.createEmptyData()
                        books.add(empty)
                    }
                    adapter.notifyDataSetChanged()
                    conductor.isLoading = false
                    conductor.update()

                    // Only category "0" fires callbackSignal, both here and when restoring from
                    // cache.
                    if (categoryId == "0") {
                        viewModel.callbackSignal(Unit)
                    }

                    binding.rvBooks.isVisible = true
                    loadService.showSuccess()
                    // A loaded page 1 makes the next load-more request page 2.
                    refreshHelper.pageNo = it.pageNum + 1
                    refreshHelper.finishLoadMore(it.hasNextPage)
                    val sp = binding.rvBooks.layoutManager
                    (sp as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        it.lastScrollPosition,
                        it.lastScrollY
                    )
                } else {
                    if (it?.pageNum == 1) {
                        if (books.isEmpty()) {
                            loadService.showCallback(NoNetWorkCallback::class.java)
                        }
                    }
                    refreshHelper.finishRefresh(false)
                }
            }
        }
    }

    private suspend fun observeChildUiState() {
        viewModel.childUiState.collect {
            when (it) {
                is ChildUiState.Loading -> {
                    loadService.showCallback(LoadingCallback::class.java)
                }

                is ChildUiState.Content -> {
                }

                is ChildUiState.NoData -> {
                    loadService.showCallback(EmptyCallback::class.java)
                }

                is ChildUiState.Error -> {
                    loadService.showCallback(NoNetWorkCallback::class.java)
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBookCategoryBinding {
        return FragmentBookCategoryBinding.inflate(inflater, container, false)
    }

    override fun createLoadSirConfig(): ViewConfig {
        return ViewConfig(6)
    }

    override fun onViewReady() {
        // Without a categoryId argument, category "0" is used.
        categoryId = arguments?.getString("categoryId", "0") ?: "0"
        refreshHelper.setDatas(books)
        adapter.onItemClick = { index: Int, _: View ->
            val book = books[index]
            val refer = "position_category_list"
            if (book.id == 0 && book.endItem) {
                val mainActivity = AppBar.instance.getMainActivity(requireContext()) as? MainActivity
                mainActivity?.openFenLei()
            } else if (book.id != 0) {
                // Games report the APK package name, and other intents report pkName.
                DataReporterV2Manager.getInstance().bannerReport(book.id.toString(), book.intent.name, if (book.intent == Intent.GAME) book.apkInfo.apkName else book.pkName, categoryId.toInt(), book.title, book.channel, 0, refer)
                if (book.intent == Intent.GAME) {
                    WebHelper.jumpGameDetailByInfo(book, 0, refer)
                } else {
                    DataReporterV2Manager.getInstance().setBannerClickInfo(book.id.toString(), refer)
                    // For novels the id goes in as topicId with 0 as the detail id. Every other
                    // intent passes the id as the detail id with topicId 0.
                    val topicId = if (book.intent == Intent.NOVEL) book.id else 0
                    WebDetailActivity.newStart(requireContext(), book.channel, if (book.intent == Intent.NOVEL) 0 else book.id, topicId, refer = refer, needScaleFullScreen = book.needFullScreen)
                }
            }
        }

        adapter.listener = { _, position, _ ->
            val book = books[position]
            book.toPageInfo(position = position)
        }

        binding.rvBooks.setHasFixedSize(true)
        binding.rvBooks.layoutManager = LinearLayoutManager(requireContext())
        // Skeleton placeholders shown until the first page is bound
        conductor = SkeletonConductor(binding.rvBooks)
        // Twelve shimmer rows are shown until the first page is bound or restored.
        conductor.setItemLayouts(*IntArray(12) { R.layout.item_shimmer_genre_list })
        conductor.isLoading = true
        conductor.adapter = adapter
        conductor.update()

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Both collectors are cancelled when the view stops and restarted when it starts
            // again. Each runs in its own launch because collect never returns while the flow is
            // active.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeChildUiState() }
                launch { observeBookList() }
            }
        }
    }

    override fun onFirstStart() {
        // A cached page for this category is bound directly instead of making a network request.
        // An absent or empty cached list falls through to requestData().
        if (!viewModel.pendingCategories[categoryId]?.items.isNullOrEmpty()) {
            val pageItems = viewModel.pendingCategories[categoryId]?.items ?: emptyList()
            books.clear()
            books.addAll(pageItems)
            if (books.isEmpty()) {
                val empty = ClassifyBookInfoBean.createEmptyData()
                books.add(empty)
            }
            adapter.notifyDataSetChanged()
            conductor.isLoading = false
            conductor.update()

            if (categoryId == "0") {
                viewModel.callbackSignal(Unit)
            }

            binding.rvBooks.isVisible = true
            loadService.showSuccess()
            // The next page follows the cached one, for example cached page 2 means the next
            // load-more asks for page 3. A missing currentPage counts as page 1.
            refreshHelper.pageNo = (viewModel.pendingCategories[categoryId]?.currentPage
                ?: 1) + 1
            // An unknown hasNext keeps load-more enabled.
            refreshHelper.finishLoadMore(viewModel.pendingCategories[categoryId]?.hasNext ?: true)
            val layoutManager = binding.rvBooks.layoutManager
            (layoutManager as? LinearLayoutManager)?.let { lm ->
                viewModel.categoryStates[categoryId]?.let { (position, offset) ->
                    lm.scrollToPositionWithOffset(position, offset)
                }
            }

        } else {
            requestData()
        }
        DataReporterV2Manager.getInstance().bannerExposure("position_category_list",
            mapOf("items" to listOf(ExposureBean("position_category_list"))))

        binding.refreshLayout.setOnRefreshListener {
            requestData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Uses the pageNo advanced after the last bound page.
            viewModel.loadMore(categoryId, refreshHelper.pageNo, refreshHelper.pageSize)
        }
    }

    override fun onReLoading() {
        requestData()
    }

    private fun requestData() {
        // Resetting first makes the request start again from the first page.
        refreshHelper.reset()
        LogUtils.d("BookCategoryFragmentV2", "requestData categoryId=$categoryId pageNo=${refreshHelper.pageNo} pageSize=${refreshHelper.pageSize}")
        viewModel.getBookInfoByCategoryId(categoryId, refreshHelper.pageNo, refreshHelper.pageSize)
    }

    override fun onStop() {
        super.onStop()
        val layoutManager = binding.rvBooks.layoutManager as? LinearLayoutManager
        // If the layout manager is not linear, position 0 is stored.
        val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        // 获取第一个可视子项的顶部偏移量
        val firstVisibleView = if (firstVisiblePosition >= 0) binding.rvBooks.getChildAt(0) else null
        // Offset falls back to 0 when no child view is attached.
        val top = firstVisibleView?.top ?: 0
        viewModel.categoryStates[categoryId] = Pair(firstVisiblePosition, top)
    }

    companion object
}

/*
 * Shows one category's books in a paged RecyclerView and shares an activity-scoped GenresViewModel
 * with the other category fragments. On setup it either restores the list, page number, hasMore
 * flag and scroll position that the ViewModel keeps for its categoryId, or asks the ViewModel for
 * data. Results come back through two flows collected only while the view is started. childUiState
 * hides the skeleton and switches the load-state page. bookList replaces or appends rows for this
 * category only. onStop saves the first visible row and its pixel offset so a later instance can
 * scroll back to it.
 */
package com.calvotia.read.ui.genres

import logging.Logger
import skeleton.SkeletonConductor
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvotia.common.view.loadsir.callback.ErrorCallback
import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentBookCategoryBinding
import com.calvotia.read.model.RefreshHelper
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.ClassifyBookInfoBean
import com.calvotia.read.model.entity.ExposureBean
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BookCategoryFragment :
    BaseRecycleViewWithoutLivDataFragment<FragmentBookCategoryBinding>() {

    private val genresViewModel: GenresViewModel by activityViewModels()
    /**
     * Read from the fragment arguments in initializeViews; "0" also marks the one fragment that
     * hides the tab skeleton.
     */
    private var categoryId: String = CATEGORY_ID_ALL
    /**
     * The same list object is handed to both refreshHelper and the adapter and is changed in
     * place, so the adapter only redraws after an explicit notify.
     */
    private val classifyBookInfoBeans = ArrayList<ClassifyBookInfoBean>()
    private val bookCategoryAdapter: BookCategoryAdapter by lazy {
        BookCategoryAdapter(classifyBookInfoBeans)
    }

    override fun needLoader(): Boolean {
        return true
    }



    override fun onReLoading() {
        super.onReLoading()
        requestData()
    }

    override fun isRefreshLayoutLanguageInternational(): Boolean {
        return true
    }

    /**
     * Built lazily with page size 10 because it needs binding, so first access must come after the
     * view exists; initializeViews is the first to touch it.
     */
    private val refreshHelper: RefreshHelper<ClassifyBookInfoBean> by lazy {
        RefreshHelper(
            10,
            binding.refreshLayout
        )
    }

    companion object {
        private const val CATEGORY_ID = "categoryId"
        const val TAG = "BookCategoryFragment"
        const val CATEGORY_ID_ALL = "0"
        /**
         * Puts the id in the arguments Bundle so it survives the fragment being recreated.
         */
        fun newInstance(categoryId: String): BookCategoryFragment {
            return BookCategoryFragment().apply {
                val bundle = Bundle()
                bundle.putString(CATEGORY_ID, categoryId)
                setArguments(bundle)
            }
        }
    }

    override fun initializeViews() {
        super.initializeViews()
        // The default argument covers a missing key; the elvis operator covers null arguments.
        categoryId = arguments?.getString(CATEGORY_ID, CATEGORY_ID_ALL) ?: CATEGORY_ID_ALL
        refreshHelper.bindData(classifyBookInfoBeans)
        setupRecycleView()

        // 设置 ViewModel 观察
        observeViewModel()
    }

    private fun observeViewModel() {
        // Each collector runs in its own child coroutine because collect does not return;
        // repeatOnLifecycle cancels both on stop and relaunches them on start.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeChildUiState() }
                launch { observeBookList() }
            }
        }
    }

    private suspend fun observeChildUiState() {
        genresViewModel.childUiState.collect { state ->
            when (state) {
                is UiState.Success -> {
                    hideSkeleton()
                    getLoadService().showCallback(SuccessCallback::class.java)
                }

                is UiState.Error -> {
                    hideSkeleton()
                    Logger.debug(
                        TAG,
                        "observe error: ${state.exception.message}"
                    )
                    // If a cached state already exists for this category, for example after a
                    // failed load-more, the rows on screen stay and the error page is not shown.
                    if(genresViewModel.categoryStates[categoryId] == null){
                        getLoadService().showCallback(ErrorCallback::class.java)
                    }
                }

                else -> {}
            }
        }
    }

    private suspend fun observeBookList() {
        genresViewModel.bookList.collect { data ->
            if (categoryId != data.categoryId) {
                return@collect
            }
            val bookList = data.bookList

            // An emission is dropped when the ViewModel holds no state for this category. Page 1
            // replaces the list and later pages append to it.
            if ((genresViewModel.categoryStates[categoryId]
                    ?: return@collect).pageNo == 1
            ) {
                Logger.debug(
                    TAG,
                    "observeBookList add: ${categoryId} categoryId == $categoryId  bookList.size = ${bookList.size}"
                )
                classifyBookInfoBeans.clear()
                classifyBookInfoBeans.addAll(bookList)
                if (classifyBookInfoBeans.isEmpty()) {
                    // A first page with 0 books still yields one placeholder row from
                    // createEmptyData.
                    classifyBookInfoBeans.add(ClassifyBookInfoBean.createEmptyData())
                }
                bookCategoryAdapter.notifyDataSetChanged()
            } else {
                // An empty later page adds nothing.
                if (bookList.isEmpty()) {
                    return@collect
                }
                Logger.debug(
                    TAG,
                    "observeBookList add else: ${categoryId} categoryId == $categoryId  bookList.size = ${bookList.size}"
                )
                bookCategoryAdapter.addData(bookList)
            }
        }
    }


    override fun initializeData() {
        super.initializeData()
        // Cached path: reuse the rows kept in the ViewModel instead of fetching, for example when
        // the fragment is recreated.
        if (genresViewModel.categoryStates[categoryId]?.list?.isNotEmpty() == true) {
            classifyBookInfoBeans.clear()
            classifyBookInfoBeans.addAll(genresViewModel.categoryStates[categoryId]?.list ?: emptyList())
            if (classifyBookInfoBeans.isEmpty()) {
                classifyBookInfoBeans.add(ClassifyBookInfoBean.createEmptyData())
            }
            bookCategoryAdapter.notifyDataSetChanged()
            hideSkeleton()
            binding.rvBooks.visibility = View.VISIBLE
            getLoadService().showCallback(SuccessCallback::class.java)

            // The next page follows the saved one, so a saved pageNo of 3 gives 4. A null hasMore
            // counts as true.
            refreshHelper.pageNo = (genresViewModel.categoryStates[categoryId]?.pageNo ?: 1) + 1
            refreshHelper.updateHasMore(genresViewModel.categoryStates[categoryId]?.hasMore != false)

            val layoutManager = binding.rvBooks.layoutManager as? LinearLayoutManager
            genresViewModel.scrollPositions[categoryId]?.let { (position, offset) ->
                layoutManager?.scrollToPositionWithOffset(position, offset)
            }
        } else {
            requestData()
        }
        // Sent on every initializeData call, on both the cached path and the fetch path.
        DataReporterV2Manager.getInstance().reportEvent(
            "position_category_list", mapOf(
                "items" to listOf(
                    ExposureBean("position_category_list")
                )
            )
        )
        binding.refreshLayout.setOnRefreshListener {
            requestData()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            requestLoadMoreData()
        }
    }

    /**
     * Sends whatever pageNo refreshHelper currently holds, together with its page size.
     */
    private fun requestData() {
        refreshHelper.startRefresh()
        Logger.debug(
            TAG,
            " requestData category = $categoryId  pageNo = ${refreshHelper.pageNo} size = ${refreshHelper.pageSize}"
        )
        genresViewModel.getBookInfoByCategoryId(
            categoryId =  categoryId,
            pageNo = refreshHelper.pageNo,
            pageSize = refreshHelper.pageSize
        )
    }

    private fun requestLoadMoreData() {
        // Requests the page after the last one saved for this category; only requestData starts a refresh.
        refreshHelper.isRefresh = false
        // A saved pageNo of 2 requests 3. With no saved state it requests 1.
        refreshHelper.pageNo = (genresViewModel.categoryStates[categoryId]?.pageNo ?: 0) + 1
        Logger.debug(
            TAG,
            "requestLoadMoreData() categoryId =$categoryId pageNo =${refreshHelper.pageNo} pageSize =${refreshHelper.pageSize}"
        )
        genresViewModel.getBookInfoByCategoryId(
            categoryId =  categoryId,
            pageNo = refreshHelper.pageNo,
            pageSize = refreshHelper.pageSize
        )
    }

    private fun setupRecycleView() {
        // Reports the clicked position as 1-based, so adapter position 0 is sent as 1.
        bookCategoryAdapter.onItemClickListener = SimpleItemClickListener { _, _, position ->
            DataReporterV2Manager.getInstance().reportEvent(
                "item_click_category", mapOf(
                    "source" to "position_home_me_popular",
                    "if" to position + 1
                )
            )
        }
        bookCategoryAdapter.onReloadClick = {
            requestData()
        }
        binding.rvBooks.setHasFixedSize(true)
        binding.rvBooks.layoutManager = LinearLayoutManager(requireContext())
        showSkeleton()
    }

    // 骨架屏处理方法
    private fun showSkeleton() {
        conductor = SkeletonConductor.createForList(binding.rvBooks)
        // The skeleton shows 12 placeholder rows of the same layout.
        conductor.setItemLayouts(IntArray(12) { R.layout.item_book_category_skeleton })
        conductor.isShowing = true
        conductor.adapter = bookCategoryAdapter
        conductor.update()
    }

    override fun onStop() {
        super.onStop()
        val layoutManager = binding.rvBooks.layoutManager as? LinearLayoutManager
        // A null layout manager gives 0 here. The offset is the top of child 0, which is negative
        // when that row is partly scrolled off, for example -40.
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val firstVisibleItemView = if (firstVisibleItemPosition >= 0) {
            binding.rvBooks.getChildAt(0)
        } else null
        val offset = firstVisibleItemView?.top ?: 0

        genresViewModel.scrollPositions[categoryId] = Pair(firstVisibleItemPosition, offset)
    }

    /**
     * Both observers and the cached path call this. conductor is lateinit and only showSkeleton
     * assigns it, so setupRecycleView has to run first.
     */
    private fun hideSkeleton() {
        Logger.debug(TAG, "hideSkeleton categoryId =$categoryId")
        conductor.isShowing = false
        conductor.update()

        hideTabSkeleton()
    }

    private lateinit var conductor: SkeletonConductor

    /**
     * Only the "all" fragment signals the ViewModel, so the tab skeleton is hidden once rather
     * than once per category.
     */
    private fun hideTabSkeleton() {
        if(categoryId == CATEGORY_ID_ALL) {
            genresViewModel.hideTabSkeletonEvent.tryEmit(Unit)
        }
    }
}

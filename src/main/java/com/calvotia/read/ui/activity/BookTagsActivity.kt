/*
 * Shows a paged list of books for one tag. The companion start method opens it, and initView reads
 * the extras that start puts. initView builds a BookTagsQuery from the tag and position ids; when
 * it differs from the view model's current query, it cancels the running load and resets paging
 * before wiring the title bar, list and refresh listeners. onFirstStart asks the view model for
 * page 1. Every UI state then goes through applyState, which changes the shared books list the
 * adapter renders and settles the refresh layout and loading overlay, with loadToken keeping a
 * state from being applied twice.
 */
package com.calvotia.read.ui.activity

import com.calvotia.read.ui.drama.ShortDramaFeedActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookstore.TagsBookAdapter
import com.calvotia.common.view.EdgeToEdgeConfig
import com.calvotia.common.view.LayoutConfig
import com.calvotia.common.view.SystemBarIconStyle
import com.calvotia.common.view.loadsir.callback.ErrorTryAgainCallback
import com.calvotia.common.view.loadsir.callback.LoadingCallback
import com.calvotia.read.R
import com.calvotia.read.databinding.ActivityBookTagsBinding
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.BookGalleryBean
import com.calvotia.read.model.entity.TagsBookBean
import com.calvotia.read.ui.activity.LoadState.Content
import com.calvotia.read.ui.activity.LoadState.Error
import com.calvotia.read.ui.activity.LoadState.Idle
import com.calvotia.read.ui.activity.LoadState.Loading
import com.calvotia.read.ui.common.widget.TitleBar
import androidx.work.impl.model.f_2
import ui.click.ItemCallback

class BookTagsActivity : BaseBookTagsActivity<ActivityBookTagsBinding>(), ItemCallback {

    internal val viewModel: BookTagsViewModel by viewModels()
    /**
     * The same list object is passed to TagsBookAdapter; applyState and updateBooks change it in
     * place and then notify the adapter.
     */
    @JvmField val books: MutableList<TagsBookBean> = ArrayList()
    private var tagId: String = ""
    @JvmField var showRanking: Boolean = false
    private var title: String = ""
    private var position: String = ""
    private var positionId: String = ""
    /**
     * Request id of the last Content or Error state applied; it starts at Long.MIN_VALUE, so a
     * first state carrying any other id is applied.
     */
    private var loadToken = Long.MIN_VALUE

    private val adapter by lazy {
        TagsBookAdapter(books)
    }

    override fun createBinding(inflater: LayoutInflater): ActivityBookTagsBinding {
        return ActivityBookTagsBinding.inflate(inflater)
    }

    override fun createSystemBarConfig(): EdgeToEdgeConfig {
        return EdgeToEdgeConfig(
            statusBarIconStyle = SystemBarIconStyle.DARK,
            navigationBarIconStyle = SystemBarIconStyle.DARK
        )
    }

    override fun createLoadSirConfig(): LayoutConfig =
        LayoutConfig(R.id.root)

    override fun initView(savedInstanceState: Bundle?) {
        // A null intent is treated as having no extras: strings fall back to empty and the ranking
        // flag to false.
        title = intent?.getStringExtra("name").orEmpty()
        tagId = intent?.getStringExtra("id").orEmpty()
        position = intent?.getStringExtra("position").orEmpty()
        positionId = intent?.getStringExtra("positionId").orEmpty()
        showRanking = intent?.getBooleanExtra("showRanking", false) ?: false

        val currentTagId = tagId
        val currentPositionId = positionId
        // The view model is scoped by viewModels() and survives configuration changes, so an equal
        // query keeps its loaded books and page instead of starting over.
        val query = BookTagsQuery(currentTagId, currentPositionId)
        // Reset paging state when the tag or position changes
        if (viewModel.currentQuery != query) {
            viewModel.loadJob?.cancel()
            viewModel.requestGeneration.incrementAndGet()
            viewModel.loadedBooks.clear()
            viewModel.currentPage = 0
            viewModel.hasMore = true
            viewModel.initialLoadRequested = false
            viewModel.mutableUiState.value = BookTagsViewModel.BookTagsUiState()
        }
        // The query is stored after the comparison so the next creation compares against it, and
        // each page request asks for 10 items.
        viewModel.currentQuery = query
        viewModel.pageSize = 10

        binding.titleBar.applyConfig(
            TitleBar.Config(
                backIcon = TitleBar.IconConfig(
                    resId = 2131755114,
                    visible = true,
                    onClick = { finish() }
                ),
            )
        )
        binding.titleBar.setTitle(title)
        adapter.itemClickListener = this
        with(binding.rvBooks) {
            layoutManager = LinearLayoutManager(this@BookTagsActivity)
            adapter = this@BookTagsActivity.adapter
        }

        // One listener class serves both pull-to-refresh and load-more, each registered as its own
        // instance holding this activity.
        binding.refreshLayout.setOnRefreshListener(BookTagsRefreshListener(this))
        binding.refreshLayout.setOnLoadMoreListener(BookTagsRefreshListener(this))
        f_2.m(binding.root)

        // Every emitted UI state is routed to applyState, the only place the books list changes
        // after setup.
        collectOnStarted(viewModel.uiStateFlow) { state ->
            applyState(state)
        }
    }

    override fun onFirstStart() {
        loadService.showCallback(LoadingCallback::class.java)
        val tagsViewModel = viewModel
        // Page 1 is requested only if no initial load was requested and no page is loaded, so a
        // view model that already holds books is not reloaded.
        if (!tagsViewModel.initialLoadRequested && tagsViewModel.currentPage <= 0) {
            val job = tagsViewModel.loadJob
            // A still-active job blocks a second request, and the flag is set only when loadPage
            // reports that it started.
            if ((job == null || !job.isActive) && tagsViewModel.loadPage(1, BookTagsViewModel.LoadType.INITIAL)) {
                tagsViewModel.initialLoadRequested = true
            }
        }
    }

    /**
     * Retrying always refetches page 1 as a REFRESH, whatever was loaded before.
     */
    override fun onReLoading() {
        loadService.showCallback(LoadingCallback::class.java)
        viewModel.loadPage(1, BookTagsViewModel.LoadType.REFRESH)
    }

    override fun onItemClick(position: Int, item: Any?) {
        val entity = item as TagsBookBean
        // Short-drama items open the drama feed instead of book details and report no click event.
        if (entity.isPlaylet) return ShortDramaFeedActivity.start(this, entity.id, this.position, null)
        // Every entry in the current list, the clicked one included, is passed to details as a
        // cover and id pair.
        val galleryBooks = books.map { item ->
            BookGalleryBean().apply {
                cover = item.cover
                id = item.id
            }
        }
        BookDetailsActivity.startBookDetails(
            this,
            entity.id,
            ArrayList(galleryBooks),
            this.position,
            entity.alias_id
        )

        // The click event carries the position extra and the book id.
        val customAttr = hashMapOf<String, String>().apply {
            this["position"] = this@BookTagsActivity.position
            this["novel_id"] = entity.id
        }
        DataReporterV2Manager.getInstance().reportV2Event("CLICK", customAttr as Map<String, Any>)
    }

    override fun onItemSelected(item: Any?) {}

    private fun applyState(state: BookTagsViewModel.BookTagsUiState) {
        when (val loadState = state.loadState) {
            Idle -> Unit
            is Loading -> {
                // The full-screen loading view appears only for an initial load with nothing shown
                // yet; refresh and load-more keep the list visible.
                if (loadState.loadType == BookTagsViewModel.LoadType.INITIAL && state.books.isEmpty()) {
                    loadService.showCallback(LoadingCallback::class.java)
                }
            }

            is Content -> {
                // A state whose request id was already applied is skipped, so one state delivered
                // again does not redraw the list.
                if (state.requestId == loadToken) return
                loadToken = state.requestId
                // Appends only for load-more onto a list whose last row has viewType 2; e.g. with
                // 10 books shown, a state of 20 inserts rows 10 to 19.
                if (loadState.loadType == BookTagsViewModel.LoadType.LOAD_MORE && books.isNotEmpty() && books.last().viewType == 2) {
                    val oldSize = books.size
                    // A shorter state list cannot extend what is shown, so the whole list is
                    // replaced instead.
                    if (state.books.size >= oldSize) {
                        val appended = state.books.drop(oldSize)
                        if (appended.isNotEmpty()) {
                            books.addAll(appended)
                            adapter.notifyItemRangeInserted(oldSize, appended.size)
                        }
                    } else {
                        updateBooks(state.books)
                    }
                } else {
                    updateBooks(state.books)
                }
                loadService.showSuccess()
                binding.refreshLayout.finishRefresh()
                // Without more data, the footer is marked as having none, so further load-more is
                // not offered.
                if (state.hasMore) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }

            is Error -> {
                if (state.requestId == loadToken) return
                loadToken = state.requestId
                // A failed load-more with books already shown keeps the list and only stops the
                // spinners; any other failure shows the retry screen.
                val shouldShowError = loadState.loadType != BookTagsViewModel.LoadType.LOAD_MORE || state.books.isEmpty()
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                if (shouldShowError) {
                    loadService.showCallback(ErrorTryAgainCallback::class.java)
                } else {
                    loadService.showSuccess()
                }
            }
        }
    }

    /**
     * An empty result is shown as one placeholder row from createEmptyData rather than a blank
     * list.
     */
    private fun updateBooks(listData: List<TagsBookBean>) {
        books.clear()
        if (listData.isEmpty()) {
            books.add(TagsBookBean.createEmptyData())
        } else {
            books.addAll(listData)
        }
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Null strings are put as extras unchanged; initView reads them back as empty strings.
         */
        fun start(
            context: Context,
            id: String?,
            name: String?,
            position: String?,
            positionId: String?,
            showRanking: Boolean
        ) {
            val intent = Intent(context, BookTagsActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("name", name)
            intent.putExtra("position", position)
            intent.putExtra("positionId", positionId)
            intent.putExtra("showRanking", showRanking)
            context.startActivity(intent)
        }
    }
}

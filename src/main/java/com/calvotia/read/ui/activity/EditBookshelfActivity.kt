package com.calvotia.read.ui.activity

import app.bookstore.BookstoreAdapter
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import com.calvotia.common.view.EdgeToEdgeConfig
import com.calvotia.common.view.LayoutConfig
import com.calvotia.common.view.SystemBarIconStyle
import com.calvotia.common.view.loadsir.callback.ErrorTryAgainCallback
import com.calvotia.common.view.loadsir.callback.LoadingCallback
import com.calvotia.read.R
import com.calvotia.read.databinding.ActivityEditBookshelfBinding
import com.calvotia.read.model.entity.BookInfoBean
import com.calvotia.read.track.PageReportTracker
import com.calvotia.read.ui.me.bonus.records.RecordAdapterDelegate
import com.calvotia.read.ui.me.sub.records.RecordsItemDelegate
import com.calvotia.read.ui.common.ContentTypeTab
import androidx.work.impl.model.f_2
import ui.click.ItemCallback
import logging.Logger2

/**
 * 编辑书架页。
 */
class EditBookshelfActivity : BaseEditBookshelfActivity<ActivityEditBookshelfBinding>(),
    ItemCallback {


    /**
     * Backing list handed to the adapter; observeViewModel clears and refills it from state.books
     * on every emission, so it holds every item shown, not only the selected ones.
     */
    @JvmField val selectedBooks = ArrayList<BookInfoBean>()
    /**
     * Lazy, so the adapter is first built in initView, wrapped around the same list instance that
     * observeViewModel refills.
     */
    private val adapter by lazy {
        BookstoreAdapter(selectedBooks).apply {
            addDelegate(RecordsItemDelegate(5))
            addDelegate(RecordAdapterDelegate(this, 7))
        }
    }
    /**
     * The viewModels delegate keeps this ViewModel across configuration changes, which is what
     * lets onFirstStart detect existing state through its idle check.
     */
    val viewModel by viewModels<EditBookshelfViewModel>()

    override fun createBinding(inflater: LayoutInflater): ActivityEditBookshelfBinding {
        return ActivityEditBookshelfBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        f_2.n(binding.llTop)

        // 删除按钮按导航栏高度留出底部内边距
        ViewCompat.setOnApplyWindowInsetsListener(binding.tvDelete) { view, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.updatePadding(bottom = navigationBars.bottom)
            insets
        }
        // Asking for insets again makes the listener above run with the current navigation bar
        // size.
        ViewCompat.requestApplyInsets(binding.root)
        binding.tvDone.setOnClickListener {
            finish()
        }
        // Three-column grid; how many columns each item takes is left to BookGridSpanLookup.
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.spanSizeLookup = BookGridSpanLookup(this)
        // Taps on items are routed to onItemClick below.
        adapter.itemClickListener = this
        binding.rvBooks.apply {
            this.layoutManager = layoutManager
            adapter = this@EditBookshelfActivity.adapter
        }
        binding.tvDelete.setOnClickListener {
            // The result of deleting comes back through stateFlow, whose isDeleting flag disables
            // this button and shows the progress dialog.
            viewModel.removeSelectedBooks()
        }
        observeViewModel()
    }

    override fun createSystemBarConfig(): EdgeToEdgeConfig = EdgeToEdgeConfig(
        statusBarIconStyle = SystemBarIconStyle.DARK,
        navigationBarIconStyle = SystemBarIconStyle.DARK
    )

    override fun createLoadSirConfig(): LayoutConfig {
        return LayoutConfig(R.id.rv_books)
    }

    override fun onFirstStart() {
        PageReportTracker.reportPage(
            EditBookshelfActivity::class.java.name,
            "com.calvotia.read.ui.fragment.book.EditBookshelfFragment"
        )

        // 取出上游页面写入的共享书籍列表与类型，取出后立即清空。
        val comingBooks = ActivityStateHolder.selectedBooks
            ?.takeIf { it.isNotEmpty() }
        val bookstoreType = ActivityStateHolder.pendingPosition

        // Both shared values are cleared before the idle check below, so they are dropped even
        // when the ViewModel already has state and ignores them.
        ActivityStateHolder.selectedBooks = null
        ActivityStateHolder.pendingPosition = null
        Logger2.log(
            "EditBookshelfDataStore",
            "消费编辑书架共享数据，type=$bookstoreType，数量=${comingBooks?.size ?: 0}"
        )

        // 共享数据里没有有效类型时，才回退到 Intent 携带的内容类型。
        val editingType = bookstoreType?.takeIf { it > 0 }
            ?: intent.getIntExtra("content_type", ContentTypeTab.Novel.contentType)

        // 只在初始状态下灌入数据，已有状态时不再覆盖。
        if (viewModel.stateFlow.value.loadState != IdleState.instance) return
        // For example, a pendingPosition of 0 fails takeIf, so the Intent extra "content_type" is
        // used, and the Novel content type is used when that extra is absent.
        viewModel.contentType = editingType

        // With no usable shared books, the shelf is fetched through the ViewModel instead.
        if (comingBooks == null || comingBooks.isEmpty()) {
            viewModel.loadBookshelf()
            return
        }
        // Shared books are prepared by the ViewModel and published straight away as a success
        // state with isDeleting false, so no load is started.
        @Suppress("UNCHECKED_CAST")
        viewModel.updateState(viewModel.prepareBooks(comingBooks as List<BookInfoBean>), SuccessState.instance, false)
    }

    private fun observeViewModel() {
        collectUiEvents(viewModel.uiEvents)
        // Each emission replaces the whole adapter list and redraws it with notifyDataSetChanged.
        collectOnStarted(viewModel.stateFlow) { state ->
            val bookInfoList = state.books
            val isLoading = state.isDeleting
            selectedBooks.clear()
            selectedBooks.addAll(bookInfoList)
            adapter.notifyDataSetChanged()
            // Delete is usable only with at least one selected id and no delete running; e.g. two
            // selected books during a delete still leave it disabled and drawn in g71.
            val enabled = state.selectedBookIds.isNotEmpty() && !isLoading
            binding.tvDelete.apply {
                isClickable = enabled
                isEnabled = enabled
                val colorId = if (enabled) R.color.g2 else R.color.g71
                setTextColor(getColor(colorId))
            }
            if (isLoading) {
                showProgressDialog()
            } else {
                hideProgressDialog()
            }
            when (state.loadState) {
                IdleState.instance -> Unit
                LoadingState.instance -> {
                    // The loading page is shown only while the list is empty, so a reload keeps
                    // visible items on screen.
                    if (bookInfoList.isEmpty()) {
                        loadService.showCallback(LoadingCallback::class.java)
                    }
                }
                SuccessState.instance -> loadService.showSuccess()
                ErrorState.instance -> {
                    // 列表里有 viewType 为 2 的条目时仍展示内容，否则展示重试页
                    if (bookInfoList.any { it.viewType == 2 }) {
                        loadService.showSuccess()
                    } else {
                        loadService.showCallback(ErrorTryAgainCallback::class.java)
                    }
                }
            }
        }
    }

    override fun onItemSelected(item: Any?) {

    }

    /**
     * Called on retry from the error page; it reloads the shelf with the content type already set.
     */
    override fun onReLoading() {
        viewModel.loadBookshelf()
    }

    override fun finish() {
        super.finish()
        // The exit animation is applied after every finish, including the one from tvDone.
        overridePendingTransition(R.anim.anim_bottommenu_in, R.anim.anim_bottommenu_out)
    }

    /**
     * 点击书籍时切换其选中状态；加载中或不是普通书籍时不处理。
     */
    override fun onItemClick(position: Int, item: Any?) {
        val entity = item as BookInfoBean
        val oldState = viewModel.stateFlow.value
        // Taps are ignored during a delete so the selection cannot change while it runs.
        if (oldState.isDeleting) return
        if (!viewModel.isNormalBook(entity)) return
        // The flag is flipped on the object inside the current state's list, and re-emitting that
        // list as a success state makes the collector redraw and re-evaluate the delete button.
        entity.isSelect = !entity.isSelect
        viewModel.updateState(oldState.books, SuccessState.instance, oldState.isDeleting)
    }
}

/*
 * Shows a paged, pull-to-refresh list of received bonus records, using a view model shared with
 * the host activity. initializeData attaches the adapter, gives the refresh helper the same
 * backing list and requests the first page. The refresh and load-more listeners request again with
 * the helper's current page number and size. initializeViews sets up the title bar and the list,
 * then, while the fragment is started, collects two view model flows. Record pages go to the
 * refresh helper, and UI states switch the loader between content, error, empty and finished
 * views.
 */
package com.calvotia.read.ui.me.bonus.records

import android.annotation.SuppressLint
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvotia.common.view.loadsir.callback.EmptyCallback
import com.calvotia.common.view.loadsir.callback.ErrorCallback
import com.calvotia.common.view.loadsir.callback.LoadingCallback
import com.calvotia.read.R
import com.calvotia.read.databinding.ActivityMeCoinsRecordsBinding
import com.calvotia.read.model.RefreshHelper
import com.calvotia.read.model.entity.CoinsRecordsBean
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BonusReceivedRecordsFragment :
    BaseFragment<ActivityMeCoinsRecordsBinding>() {

    /**
     * Always true here, since this screen relies on loadService for its loading, error and empty
     * views.
     */
    override fun needLoader(): Boolean {
        return true
    }

    /**
     * Lazy, so binding.refreshLayout is first read when the helper is first used rather than at
     * construction; each page asks for 10 records.
     */
    private val refreshHelper: RefreshHelper<CoinsRecordsBean> by lazy {
        RefreshHelper(
            pageSize = 10,
            refreshLayout = binding.refreshLayout
        )
    }
    /**
     * The same list instance is passed to the adapter and assigned to refreshHelper.datas in
     * initializeData.
     */
    private val coinsRecordsBeans: MutableList<CoinsRecordsBean> = mutableListOf()
    private val coinsRecordsAdapter by lazy {
        CoinsRecordsAdapter(coinsRecordsBeans).apply {
            addItemDelegate(CoinsRecordsItemDelegate(0))
            addItemDelegate(CoinsRecordsItemDelegate(1))
        }
    }
    /**
     * Scoped to the host activity through activityViewModels, so the instance outlives this
     * fragment's view and can be shared with other fragments of that activity.
     */
    private val recordsViewModel: BonusReceivedRecordsViewModel by activityViewModels()

    override fun initializeData() {
        super.initializeData()
        // The loading view is shown before any request is made, so the screen is not blank until
        // the first state arrives.
        loadService.showCallback(LoadingCallback::class.java)
        binding.rvCoinsRecords.apply {
            this.adapter = coinsRecordsAdapter
        }
        refreshHelper.datas = coinsRecordsBeans
        binding.refreshLayout.setOnRefreshListener {
            // startRefresh runs first, so the request below reads the page number after the helper
            // has prepared it for a refresh.
            refreshHelper.startRefresh()
            recordsViewModel.loadRecords(refreshHelper.pageNo, refreshHelper.pageSize)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Marks this cycle as a load-more, so the StateFinishLoad branch ends the load-more
            // animation instead of the refresh one.
            refreshHelper.isRefresh = false
            recordsViewModel.loadRecords(refreshHelper.pageNo, refreshHelper.pageSize)
        }
        recordsViewModel.loadRecords(pageNo = refreshHelper.pageNo, pageSize = refreshHelper.pageSize)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initializeViews() {
        super.initializeViews()
        TitleBarHelper.setStatusBarHeight(binding.root,resources.statusBarHeight)
        TitleBarHelper.setTitle(binding.root,getString(R.string.bonus_received_history))
        TitleBarHelper.setLeftIcon(binding.root,R.mipmap.icon_back_button){
            activity?.finish()
        }
        binding.rvCoinsRecords.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration(
                    this.context,
                    LinearLayoutManager.VERTICAL
                ).apply {
                    // getDrawable may return null; in that case the divider keeps its default
                    // drawable.
                    val drawable = requireContext().getDrawable(R.drawable.bg_rv_records_divider)
                    if (drawable != null){
                        setDrawable(drawable)
                    }
                }
            )
        }
        // Keep the last items clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.rvCoinsRecords) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the bottom padding changes; returning the insets unchanged lets other views
            // still receive them.
            binding.rvCoinsRecords.updatePadding(bottom = systemBars.bottom)
            insets
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // Both collectors are cancelled when the fragment stops and relaunched when it starts
            // again, so no UI updates run while it is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    recordsViewModel.recordsFlow.collect{
                        // Every emitted page goes to the refresh helper rather than straight to
                        // the adapter.
                        refreshHelper.addResultData(it)
                    }
                }
                launch {
                    recordsViewModel.stateFlow.collect{
                        when (it) {
                            is UiState.StateSuccess -> {
                                loadService?.showSuccess()
                            }
                            //错误页面
                            is UiState.StateError -> {
                                loadService?.showCallback(ErrorCallback::class.java)
                                // The retry action on the error view requests the helper's current
                                // page again, with the same page size.
                                loadService?.since?.addCallBack(object : () -> Unit {
                                    override fun invoke() {
                                        recordsViewModel.loadRecords(
                                            refreshHelper.pageNo,
                                            refreshHelper.pageSize
                                        )
                                    }
                                })
                            }
                            is UiState.StateEmpty -> {
                                loadService?.showCallback(EmptyCallback::class.java)
                            }
                            is UiState.StateFinishLoad -> {
                                // After a refresh that left the helper empty, the empty view is
                                // shown and the adapter's list is cleared; after a load-more only
                                // the footer animation is ended.
                                if (refreshHelper.isRefresh) {
                                    if (refreshHelper.isEmpty) {
                                        loadService?.showCallback(EmptyCallback::class.java)
                                        coinsRecordsAdapter.datas.clear()
                                    }
                                    refreshHelper.finishRefreshLayout()
                                } else {
                                    refreshHelper.finishLoadMoreLayout()
                                }
                            }
                        }
                    }
                }
            }
        }
    }


}

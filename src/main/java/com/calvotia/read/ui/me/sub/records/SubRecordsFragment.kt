/*
 * Shows a paged, pull-to-refresh list of purchase records whose data comes from a view model
 * shared with the host activity. The refresh and load-more gestures go to listener objects that
 * hold this fragment. refreshRecords and loadMoreRecords set the paging state in refreshHelper and
 * then call requestData, which only asks the view model to load. Results come back through the
 * subRecords flow, collected while the fragment is started. The records list object is handed to
 * both the adapter and refreshHelper.
 */
package com.calvotia.read.ui.me.sub.records

import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.MultiCallback
import com.calvotia.common.view.getStatusBarHeight
import com.calvotia.common.view.loadsir.callback.LoadingCallback
import com.calvotia.read.R
import com.calvotia.read.databinding.ActivityMeCoinsRecordsBinding
import com.calvotia.read.model.PurchaseRecords
import com.calvotia.read.model.RefreshHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.calvotia.common.view.weigit.ActionBar

@AndroidEntryPoint
class SubRecordsFragment : Hilt_SubRecordsFragment<ActivityMeCoinsRecordsBinding>() {

    /**
     * Scoped to the activity, so any fragment of the same activity gets this same view model
     * instance.
     */
    private val viewModel by activityViewModels<SubRecordsViewModel>()

    val records = ArrayList<PurchaseRecords>()
    val adapter = RecordsAdapter(records)

    override fun initializeViews() {
        super.initializeViews()

        val root = binding.root
        val resources = resources
        val statusHeight = resources.getStatusBarHeight()
        // Top padding equal to the status bar height keeps the action bar content below the status
        // bar.
        ActionBar.setPaddingTop(root, statusHeight)

        ActionBar.setTitle(binding.root, getString(R.string.me_coins_records))
        ActionBar.setBackIcon(binding.root, 2131755114) {
            activity?.finish()
        }

        // refreshHelper is lateinit, so it must be set here before any listener or requestData
        // reads it; an earlier read throws UninitializedPropertyAccessException.
        refreshHelper = RefreshHelper(10, binding.refreshLayout)
        val drawable = resources.getDrawable(R.drawable.base_custom_divider_line)
        val divider =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply { setDrawable(drawable) }
        binding.rvCoinsRecords.apply {
            adapter = this@SubRecordsFragment.adapter
            this.layoutManager = LinearLayoutManager(context)
        }
        // The same records list is given to both the adapter and refreshHelper.
        refreshHelper.datas = records
        binding.refreshLayout.apply {
            setOnRefreshListener(SubRecordsFragmentListener(this@SubRecordsFragment))
            setOnLoadMoreListener(SubRecordsFragmentListener(this@SubRecordsFragment))
        }
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.rvCoinsRecords,
            MultiCallback(this, 10)
        )
        // repeatOnLifecycle(STARTED) cancels collection when the fragment stops and restarts it on
        // start, so emissions are not handled while the fragment is stopped.
        lifecycleScope.launch(Dispatchers.Main) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.subRecords.collect(SubRecordsFlowCollector(this@SubRecordsFragment, 0)) }
            }
        }
        // Shows the loading state before the first page arrives.
        loadService.showCallback(LoadingCallback::class.java)
    }

    override fun needLoader() = true

    override fun initializeData() {
        super.initializeData()

        requestData()
    }

    fun refreshRecords() {
        // A refresh always restarts from page 1, whatever page was reached before.
        refreshHelper.pageNo = 1
        refreshHelper.isRefresh = true
        requestData()
    }

    fun loadMoreRecords() {
        // pageNo is not changed here, so this requests whatever page refreshHelper holds at this
        // point.
        refreshHelper.isRefresh = false
        requestData()
    }

    /**
     * Nothing is returned; results arrive asynchronously through the subRecords flow collected in
     * initializeViews.
     */
    private fun requestData() {
        val pageNo = refreshHelper.pageNo
        val pageSize = refreshHelper.pageSize
        viewModel.getPurchaseRecords(pageNo, pageSize)
    }

    lateinit var refreshHelper: RefreshHelper<PurchaseRecords>

    companion object {
        /** The page's one click, its back icon: closes the records page. */
        @JvmStatic
        fun onViewClicked(fragment: SubRecordsFragment, view: android.view.View) {
            // activity is null when the fragment is detached, and then this does nothing.
            fragment.activity?.finish()
        }
    }
}

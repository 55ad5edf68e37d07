/*
 * Shows a user's bonus records of one type, read from the fragment arguments, in a list that
 * supports pull-to-refresh and load-more. Records are requested from a view model scoped to the
 * hosting activity, and two collectors apply its state flows to this fragment while the view is
 * started. Both refresh gestures request pages using the page number and size kept by
 * refreshHelper. initializeData reads bonusRecordsAdapter, which only initializeViews assigns, so
 * it must run afterwards.
 */
package com.calvotia.read.ui.me.bonus.records

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvotia.common.view.BaseKFragment
import com.calvotia.read.databinding.FragmentBonusRecordVaildBinding
import com.calvotia.read.model.BonusRecords
import com.calvotia.read.model.RefreshHelper
import dagger.hilt.android.AndroidEntryPoint
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch
import app.util.LogUtils

@AndroidEntryPoint
class BonusValidFragment : BaseKFragment<FragmentBonusRecordVaildBinding>() {

    /**
     * Reading this before initializeViews assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var bonusRecordsAdapter: BonusRecordsAdapter

    private val recordsViewModel: BonusRecordsViewModel by activityViewModels()

    /**
     * Lazy because binding exists only once the view is created; the page size passed here is 10.
     */
    internal val refreshHelper by lazy {
        RefreshHelper<BonusRecords>(10, binding.refreshLayout)
    }

    /**
     * This same list instance goes to both the adapter and refreshHelper.datas.
     */
    internal val bonusRecordList: ArrayList<BonusRecords> = arrayListOf()

    /**
     * Defaults to 1, but an arguments bundle without ARG_TYPE sets it to 0.
     */
    internal var validType = 1

    // Handles both pull-to-refresh and load-more on the records list
    private class BonusRefreshListener(private val fragment:BonusValidFragment): OnRefreshListener, OnLoadMoreListener {
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            // Clears the refresh flag, then requests the page at refreshHelper's current pageNo.
            fragment.refreshHelper.isRefresh = false
            fragment.recordsViewModel.getUserBonusRecordList(fragment.validType, fragment.refreshHelper.pageNo, fragment.refreshHelper.pageSize, false, false)
        }

        override fun onRefresh(refreshLayout: RefreshLayout) {
            // Runs before the request so that the request reads pageNo as refreshData leaves it.
            fragment.refreshHelper.refreshData()
            fragment.recordsViewModel.getUserBonusRecordList(fragment.validType, fragment.refreshHelper.pageNo, fragment.refreshHelper.pageSize, false, false)
        }

    }

    override fun initializeViews() {
        super.initializeViews()

        if (arguments != null) {
            validType = requireArguments().getInt(ARG_TYPE, 0)
        }

        bonusRecordsAdapter = BonusRecordsAdapter(requireContext(), bonusRecordList)

        binding.rvCoinsRecords.setHasFixedSize(true)
        binding.rvCoinsRecords.layoutManager = LinearLayoutManager(binding.rvCoinsRecords.context)

        observeViewModel()
    }

    private fun observeViewModel() {
        LogUtils.logDebugTagged(TAG, "observeViewModel")
        // Each flow needs its own coroutine because collect suspends; repeatOnLifecycle stops
        // collecting below STARTED and restarts when the view is started again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The second argument tells the collector which flow it handles: 0 here, 1 for
                // subUiState.
                recordsViewModel.recordsState.collect(BonusValidStateCollector(this@BonusValidFragment, 0))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                recordsViewModel.subUiState.collect(BonusValidStateCollector(this@BonusValidFragment, 1))
            }
        }
    }

    override fun initializeData() {
        super.initializeData()
        LogUtils.logDebugTagged(TAG, "initializeData for validType = $validType")
        // With type 1, this method makes no first request.
        if (validType != 1) {
            recordsViewModel.getUserBonusRecordList(validType, 1, 20, false, true)
        }

        bonusRecordsAdapter.recordType = validType
        binding.rvCoinsRecords.adapter = bonusRecordsAdapter
        refreshHelper.datas = bonusRecordList

        // Two separate listener instances are set, and each holds this fragment.
        binding.refreshLayout.setOnRefreshListener(BonusRefreshListener(this))
        binding.refreshLayout.setOnLoadMoreListener(BonusRefreshListener(this))
    }

    override fun onReLoading() {
        super.onReLoading()
        LogUtils.logDebugTagged(TAG, "onReLoading for validType = $validType")
        // A reload always asks for page 1 with 20 items, not refreshHelper's page size.
        recordsViewModel.getUserBonusRecordList(validType, 1, 20, false, true)
    }

    override fun needLoader(): Boolean {
        return true
    }

    companion object {
        const val ARG_TYPE = "arg_valid"
        const val TAG = "BonusValidFragment"

        @JvmStatic
        fun newInstance(type: Int): BonusValidFragment {
            val fragment = BonusValidFragment()
            val args = Bundle()
            args.putInt(ARG_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }
}

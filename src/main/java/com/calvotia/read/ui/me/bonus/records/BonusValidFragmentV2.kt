/*
 * Shows one list of bonus records, valid or expired, fed by a ViewModel shared across the
 * activity. onViewReady reads the type argument, builds the adapter over datas and starts two flow
 * collectors. onFirstStart then requests the first page for expired lists, gives the adapter the
 * type and connects pull-to-refresh and load-more. The collector and listener classes take this
 * fragment and work through its internal fields.
 */
package com.calvotia.read.ui.me.bonus.records

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import com.calvotia.common.view.LayoutConfig
import com.calvotia.read.databinding.FragmentBonusRecordVaildBinding
import com.calvotia.read.model.BonusRecords
import com.calvotia.read.model.RefreshHelper
import kotlinx.coroutines.launch
import app.util.LogUtils

/**
 * 赠答记录子页面
 */
class BonusValidFragmentV2 : BonusValidHiltFragment<FragmentBonusRecordVaildBinding>() {

    companion object {
        private const val TAG = "BonusValidFragmentV2"
    }

    lateinit var bonusRecordsAdapter: BonusRecordsAdapter

    /**
     * The same list object is given to the adapter and to refreshHelper.datas.
     */
    internal val datas = ArrayList<BonusRecords>()

    /**
     * Lazy, and its first access reads binding.refreshLayout, so it must not be used before the
     * binding is created.
     */
    internal val refreshHelper by lazy { RefreshHelper<BonusRecords>(20, binding.refreshLayout) }

    /**
     * activityViewModels returns the activity's instance, so every page in the pager shares one
     * ViewModel and the same flows.
     */
    internal val viewModel: BonusRecordsViewModel by activityViewModels()

    internal var validType: Int = 1 // 数据状态 1:有效 0:过期

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBonusRecordVaildBinding {
        return FragmentBonusRecordVaildBinding.inflate(inflater, container, false)
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        // 1. 获取有效类型参数 (必须第一步执行,确保后续初始化有值)
        validType = arguments?.getInt("arg_valid", 1) ?: 1

        // 2. 初始化Adapter
        bonusRecordsAdapter = BonusRecordsAdapter(requireContext(), datas)

        // 3. 初始化RecyclerView
        binding.rvCoinsRecords.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // The adapter is attached here, before onFirstStart sets its recordType.
            adapter = bonusRecordsAdapter
        }

        // 4. 数据观察与更新
        observeViewModel()
    }

    override fun onFirstStart() {
        LogUtils.logDebugTagged(TAG, "initializeDataOnce for validType = $validType")
        // Lists of type 1 make no request here; only other types fetch page 1 at this point.
        if (validType != 1) {
            // 仅当validType !=1 时,此处加载过期数据
            viewModel.getUserBonusRecordList(validType, 1, 20, false, true)
        }

        // 设置列表类型 (有效/过期) 到adapter
        bonusRecordsAdapter.recordType = validType

        // initialize datas
        refreshHelper.datas = datas

        // 设置下拉和上拉刷新监听器
        binding.refreshLayout.apply {
            // Separate instances of the same class handle refresh and load-more.
            setOnRefreshListener(BonusValidRefreshListener(this@BonusValidFragmentV2)) // 下拉刷新
            setOnLoadMoreListener(BonusValidRefreshListener(this@BonusValidFragmentV2)) // 上拉加载
        }

    }

    private fun observeViewModel(){
        LogUtils.logDebugTagged(TAG, "observeViewModel")
        // 监听ViewModel的数据状态变化,并更新UI
        // 注意: 使用viewLifecycleOwner作为生命周期拥有者, 确保观察器随Fragment的View生命周期自动管理,避免在View销毁后仍处理数据更新
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the view falls below STARTED and starts
            // again when it returns, so each restart builds a new collector.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.subUiState.collect(BonusValidLoadStateCollector(this@BonusValidFragmentV2))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recordsState.collect(BonusValidCollector(this@BonusValidFragmentV2))
            }
        }

    }


    /**
     * 创建 LoadSirConfig
     */
    override fun getLoadSirConfig(): LayoutConfig = LayoutConfig()

    override fun onReLoading() {
        // 重新加载对应的数据
        LogUtils.logDebugTagged(TAG, "onReLoading for validType = $validType")
        // Always starts again from page 1 with the same arguments as the expired-list load in
        // onFirstStart, whatever the type.
        viewModel.getUserBonusRecordList(validType, 1, 20, false, true)
    }
}

/*
 * Applies one view-model stream to the unlock bottom sheet, and branch chooses how each value is
 * read. Branch 0 replaces the package list. Branch 1 sets content visibility and hides progress.
 * Branch 2 hides progress when a request time arrives. Branch 3 refreshes the list and unlock
 * button for a new selection. Branch 4 refreshes the reader, posts RefreshBookEvent, dismisses the
 * sheet and shows the count in a toast, and any other branch fills the tip text. Null values are
 * ignored, except in branch 1, where a null value makes the cast throw.
 */
package com.calvotia.read.ui.book.pack

import bus.EventDispatcher
import com.calvotia.common.view.hideFragmentProgress
import com.calvotia.read.model.UnlockBatchSku
import com.calvotia.read.model.event.RefreshBookEvent
import com.calvotia.read.utils.ThreadUtils
import kotlinx.coroutines.flow.FlowCollector

// 批量解锁弹窗状态收集器，根据 branch 区分不同处理逻辑
class PackUnlockCollector(
    val fragment: PackUnlockBottomSheetFragment,
    val branch: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> {
                // 套餐列表
                val list = value as List<UnlockBatchSku>?
                if (list != null) {
                    // Clearing before addAll replaces the list instead of appending to it.
                    fragment.adapter.clear()
                    fragment.adapter.addAll(list)
                }
            }
            1 -> {
                // 内容区域可见性
                val visibility = (value as Number).toInt()
                hideFragmentProgress(fragment)
                fragment.binding.clContent.visibility = visibility
                if (visibility == 0) {
                    // Posting makes the runnable wait until the view's message queue reaches it.
                    fragment.binding.clContent.post(PackUnlockRunnable(fragment, 1))
                }
            }
            2 -> {
                // 请求完成时间戳
                if (value as Long? != null) {
                    hideFragmentProgress(fragment)
                }
            }
            3 -> {
                // 选中套餐变化，刷新列表及解锁按钮
                if (value as UnlockBatchSku? != null) {
                    fragment.adapter.notifyDataSetChanged()
                    // The button text and the insufficient-balance hint both follow
                    // canAffordSelectedSku, which reads the user's current coin and bonus balance.
                    val canAfford = fragment.viewModel.canAffordSelectedSku()
                    fragment.binding.tvUnlock.text =
                        fragment.resources.getString(if (canAfford) 2131953449 else 2131952875)
                    fragment.binding.tvInsufficient.visibility = if (canAfford) 8 else 0
                }
            }
            4 -> {
                // 解锁成功的章节数
                val count = value as Int?
                if (count != null) {
                    fragment.readerViewModel.refreshChapters()
                    fragment.readerViewModel.refreshReadingPage()
                    fragment.readerViewModel.refreshAccount()
                    EventDispatcher.getDefault().post(RefreshBookEvent())
                    fragment.dismiss()
                    val resources = fragment.resources
                    ThreadUtils.showToast(resources.getString(2131953451, count.toString()))
                }
            }
            else -> {
                val tip = value as Int?
                if (tip != null) {
                    fragment.binding.tvTip.text =
                        fragment.resources.getString(2131953232, tip.toString())
                }
            }
        }
    }
}

/*
 * Handles back presses in the reader, and is enabled from construction. When no book details are
 * loaded, or auto unlock is on, it finishes the activity at once. Otherwise it shows a retention
 * bottom sheet in the fragment's child manager, and that sheet's quit callback finishes the
 * activity.
 */
package com.calvotia.read.ui.reader

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calvotia.read.ui.reader.retain.Reader4RetainBottomFragment

class ReaderBackPressCallback(
    val fragment: Reader4BottomMenuFragment,
    val activity: AppCompatActivity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // 没有书籍详情或已开启自动解锁时直接关闭页面
        if (fragment.readerViewModel.bookDetailsState.value == null || fragment.readerViewModel.autoUnlockEnabled) {
            activity.finish()
            return
        }

        // The cast needs menuVisibleState to hold a non-null Boolean, and that value is what goes
        // into the from_attribution_link argument.
        val tagTransferList = fragment.readerViewModel.menuVisibleState.value as Boolean
        val tagHomeTransferId = tagTransferList

        val args = Bundle().apply {
            putBoolean("from_attribution_link", tagHomeTransferId)
        }
        // The sheet is created by the child manager's fragment factory from its class name. It
        // gets its arguments before show, and the same class name is used as its tag.
        val dialog = fragment.childFragmentManager.fragmentFactory.instantiate(
            fragment.requireContext().classLoader,
            Reader4RetainBottomFragment::class.java.name
        ).apply {
            arguments = args
        }
        (dialog as BottomSheetDialogFragment).show(
            fragment.childFragmentManager,
            Reader4RetainBottomFragment::class.java.name
        )
        // 挽留弹窗选择退出时 finish Activity
        (dialog as Reader4RetainBottomFragment).quit = { activity.finish() }
    }
}

/*
 * Implements one callable that picks its behaviour from kind. Kind 0 builds the unlock dialog from
 * a fragment target, an UnlockSetting state and the activity argument. Any other kind treats
 * target as a RecyclerView and state as a ReaderViewModel, and handles a tapped click area. The
 * casts happen inside invoke, so a mismatched argument throws ClassCastException there.
 */
package com.calvotia.read.ui.reader

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.model.UnlockSetting

class ReaderActionHandler : Function1<Any, Any?> {

  val kind: Int
  val target: Any
  val state: Any

  constructor(kind: Int, target: Any, state: Any) {
    this.kind = kind
    this.target = target
    this.state = state
  }

  override fun invoke(p1: Any): Any? {
    when (kind){
      0 -> {
        return ReaderContentFragment.createUnlockDialog(target as ReaderContentFragment,
            state as UnlockSetting,
            p1 as FragmentActivity)
      }
      else -> {
        val recyclerView = target as RecyclerView
        val viewModel = state as ReaderViewModel
        val area = p1 as ReaderTouchView.ClickArea
        when (area) {
          ReaderTouchView.ClickArea.LEFT -> {
            // LEFT goes to the item before the first visible one. If the first visible position is
            // 0, or -1 with no items, the index is negative and nothing scrolls.
            val index = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() - 1
            if (index >= 0) {
              recyclerView.smoothScrollToPosition(index)
            }
          }
          ReaderTouchView.ClickArea.CENTER -> {
            // CENTER toggles the batch unlock flag.
            viewModel.batchUnlockState.value = !viewModel.batchUnlockState.value
          }
          ReaderTouchView.ClickArea.RIGHT -> {
            // RIGHT goes one past the last visible item. For example, with itemCount 5 and last
            // visible 4, index 5 is skipped.
            val index = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 1
            if (index < (recyclerView.layoutManager as LinearLayoutManager).itemCount) {
              recyclerView.smoothScrollToPosition(index)
            }
          }
          else -> {

          }
        }
      }
    }
    // Every kind other than 0 returns Unit.
    return Unit
  }
}

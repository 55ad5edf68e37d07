package com.calvotia.read.ui.library

import androidx.lifecycle.viewModelScope
import base.UiErrorSink
import com.calvotia.common.view.loadsir.callback.LoadingCallback
import com.calvotia.read.data.repository.BookshelfCollectData
import com.calvotia.read.data.repository.BookshelfRepositoryV2
import com.calvotia.read.model.entity.BookInfoBean
import com.calvotia.read.ui.common.ContentTypeTab
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BookshelfViewModel internal constructor(
  internal val bookshelfRepository: BookshelfRepositoryV2,
) : UiErrorSink() {
  internal val selectedTabFlow = MutableStateFlow(ContentTypeTab.Novel)
  internal val selectedTab = selectedTabFlow.asStateFlow()

  /**
   * Every ContentTypeTab gets an entry up front, so the getValue calls in getTabState and
   * updateTabState never miss a tab.
   */
  private val tabStates = MutableStateFlow(
    ContentTypeTab.entries.associateWith { tab ->
      BookCollectPageState(
        tab,
        BookshelfCollectData(),
        LoadingCallback::class.java,
        false,
        true,
        false,
        1,
        0L,
      )
    },
  )
  internal val tabStatesFlow = tabStates.asStateFlow()

  private val loadJobs = mutableMapOf<ContentTypeTab, Job>()

  public fun selectTab(tab: ContentTypeTab) {
    selectedTabFlow.value = tab
    val state = getTabState(tab)
    // Only the first selection of a tab loads; re-selecting a tab that is loading or already
    // loaded keeps its state.
    if (!state.hasLoaded && !state.isLoading) {
      loadBookshelf(tab, BookCollectLoadType.Initial, true)
    }
  }

  public fun loadBookshelf(
    tab: ContentTypeTab,
    loadType: BookCollectLoadType,
    showLoadingService: Boolean,
  ) {
    // Cancelling this tab's earlier job stops a stale result from overwriting a newer one; other
    // tabs' loads keep running.
    loadJobs[tab]?.cancel()
    // isLoading is set before the job starts, so a selectTab arriving meanwhile will not start a
    // second load.
    updateTabState(tab) { currentState ->
      currentState.copy(
        callbackClass = if (showLoadingService) LoadingCallback::class.java else currentState.callbackClass,
        isLoading = true,
      )
    }
    loadJobs[tab] = viewModelScope.launch {
      loadBookshelfInternal(
        tab = tab,
        loadType = loadType,
      )
    }
  }

  internal fun getTabState(tab: ContentTypeTab): BookCollectPageState {
    return tabStatesFlow.value.getValue(tab)
  }

  internal fun updateTabState(
    tab: ContentTypeTab,
    transform: (BookCollectPageState) -> BookCollectPageState,
  ) {
    // update may run the lambda again if another write lands first, so transform must not have
    // side effects.
    tabStates.update { currentStates ->
      val currentState = currentStates.getValue(tab)
      currentStates + (tab to transform(currentState))
    }
  }

  public companion object {
    internal const val DEFAULT_INDEX: Int = 0

    // 没有任何 id 时，用条目字段与 hashCode 拼出 key
    internal fun getBookKey(bookInfoBean: BookInfoBean): String {
      // Falls back through id, novel id and alias id; the last form includes hashCode(), so it is
      // only as stable as that hash.
      return bookInfoBean.id
        ?: bookInfoBean.novel?.id
        ?: bookInfoBean.novel?.alias_id
        ?: "${bookInfoBean.viewType}_${bookInfoBean.isIs_recommend}_${bookInfoBean.isIs_ad}_${bookInfoBean.hashCode()}"
    }
  }
}

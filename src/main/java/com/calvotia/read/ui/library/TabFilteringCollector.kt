/*
 * Turns each emitted map of all tab states into the single state for its tab and forwards that
 * state downstream.
 */
package com.calvotia.read.ui.library

import com.calvotia.read.ui.common.ContentTypeTab
import kotlinx.coroutines.flow.FlowCollector

/** 将共享 Map 状态按当前 Tab 过滤成基于原始状态对象的状态流。 */
class TabFilteringCollector(
  private val upstream: FlowCollector<BookCollectPageState>,
  private val tab: ContentTypeTab,
) : FlowCollector<Map<ContentTypeTab, BookCollectPageState>> {
  override suspend fun emit(value: Map<ContentTypeTab, BookCollectPageState>) {
    upstream.emit(value.getValue(tab))
  }
}

/*
 * Immutable per-tab state of a collect page: its bookshelf data, the Callback class to show,
 * whether it has loaded, paging flags, nextPage and contentVersion.
 */
package com.calvotia.read.ui.library

import com.calvotia.common.view.loadsir.callback.Callback
import com.calvotia.read.data.repository.BookshelfCollectData
import com.calvotia.read.ui.common.ContentTypeTab

data class BookCollectPageState(
    val tab: ContentTypeTab,
    val bookshelfData: BookshelfCollectData,
    val callbackClass: Class<out Callback>,
    val hasLoaded: Boolean,
    val hasMore: Boolean,
    val isLoading: Boolean,
    val nextPage: Int,
    val contentVersion: Long,
)

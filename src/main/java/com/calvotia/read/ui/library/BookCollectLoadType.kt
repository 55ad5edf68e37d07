/*
 * Kind of bookshelf load: first load, refresh, or next page.
 */
package com.calvotia.read.ui.library

enum class BookCollectLoadType {
    Initial,
    Refresh,
    LoadMore
}

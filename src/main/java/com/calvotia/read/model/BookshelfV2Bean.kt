/*
 * Holds one Gson-parsed bookshelf page, with defaults of null, false and page 1.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

data class BookshelfV2Bean(
    @SerializedName("list")
    val list: BookshelfListBean? = null,
    @SerializedName("has_next")
    val hasNext: Boolean = false,
    @SerializedName("current_page")
    val currentPage: Int = 1
)

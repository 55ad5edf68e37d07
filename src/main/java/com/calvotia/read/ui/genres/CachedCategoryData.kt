/*
 * Holds a category's cached books, current page number and next-page flag.
 */
package com.calvotia.read.ui.genres

import com.calvotia.read.model.entity.ClassifyBookInfoBean

data class CachedCategoryData(
    val items: ArrayList<ClassifyBookInfoBean>,
    var currentPage: Int = 1,
    var hasNext: Boolean = true
)

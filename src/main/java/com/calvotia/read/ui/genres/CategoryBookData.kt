/*
 * Bundles a category id with whether its book load succeeded and its possibly null result data.
 */
package com.calvotia.read.ui.genres

import com.calvotia.read.model.entity.BaseRefreshBean
import com.calvotia.read.model.entity.ClassifyBookInfoBean

data class CategoryBookData(
    val categoryId: String,
    val isSuccess: Boolean,
    val data: BaseRefreshBean<ClassifyBookInfoBean>?
)

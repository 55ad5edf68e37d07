package com.calvotia.read.ui.activity

/**
 * 错误状态
 */
data class Error(
    val type: BookTagsViewModel.LoadType,
) : ActivityMarker

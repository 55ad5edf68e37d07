package com.calvotia.read.ui.activity

/**
 * 加载状态
 */
data class Loading(
    val type: BookTagsViewModel.LoadType,
) : ActivityMarker

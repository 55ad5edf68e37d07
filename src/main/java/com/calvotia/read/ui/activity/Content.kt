package com.calvotia.read.ui.activity

/**
 * 内容状态
 */
data class Content(
    val type: BookTagsViewModel.LoadType,
) : ActivityMarker

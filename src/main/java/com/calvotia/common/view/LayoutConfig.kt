package com.calvotia.common.view

import android.view.View

/**
 * LoadSir settings of a page: whether the state layer is installed, and over which view (NO_ID or
 * an id not found: the whole root).
 */
data class LayoutConfig(
    val contentId: Int = View.NO_ID,
    val enabled: Boolean = true,
)

package com.calvotia.read.ui.genres

import adapter.MultiTypeAdapter
import app.util.DensityUtils
import java.util.ArrayList

class CategoryAdapter(data: ArrayList<Any>) : MultiTypeAdapter(data) {

    var bookCategoryFunction: BookCategoryFunction? = null
    val crossFadeFactory: x3.b_2 = x3.a_2(0).apply {
        b = true
    }.a()

    /**
     * Lazy, so the dp conversion runs once per adapter at first use.
     */
    val coverWidth: Lazy<Int> = lazy {
        DensityUtils.dp2px(90f)
    }
    val coverHeight: Lazy<Int> = lazy {
        DensityUtils.dp2px(126f)
    }

    init {
        addDelegate(CategoryItemDelegate(this, 0))
        addDelegate(CategoryItemDelegate(this, 1))
    }
}

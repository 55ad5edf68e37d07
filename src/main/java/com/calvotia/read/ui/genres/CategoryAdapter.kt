/*
 * Adapter for category book lists that registers two item delegates, 0 for book rows and 1 for the
 * empty placeholder. It shares one cross-fade factory and a lazily computed 90×126 dp cover size
 * with them.
 */
package com.calvotia.read.ui.genres

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import ui.click.BaseAdapter
import app.util.DensityUtils
import java.util.ArrayList

class CategoryAdapter(data: ArrayList<Any>) : BaseAdapter<Any>(data) {

    var bookCategoryFunction: BookCategoryFunction? = null
    val crossFadeFactory: DrawableCrossFadeFactory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()

    /**
     * The dp-to-px conversion runs once, when the first book row is bound, and the value is reused
     * for every cover after that.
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

/*
 * Adapter for category book entries that registers two item delegates and holds the cover sizing
 * and cross-fade factory shared by them.
 */
package com.calvotia.read.ui.genres

import ui.click.BaseAdapter
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.calvotia.read.R
import com.calvotia.read.model.entity.ClassifyBookInfoBean

class GenresAdapter(data: ArrayList<ClassifyBookInfoBean>) : BaseAdapter<ClassifyBookInfoBean>(data) {

    var listener: BookCategoryFunction? = null

    /**
     * Cross-fade is enabled with a zero duration.
     */
    val crossFadeFactory: DrawableCrossFadeFactory = DrawableCrossFadeFactory.Builder(0)
        .setCrossFadeEnabled(true)
        .build()

    /**
     * Resolved from resources once, on first access, and then reused for every bind.
     */
    val coverWidth: Int by lazy {
        AppUtils.getApp().resources.getDimensionPixelOffset(R.dimen.common_book_cover_width)
    }

    val coverHeight: Int by lazy {
        AppUtils.getApp().resources.getDimensionPixelOffset(R.dimen.common_book_cover_height)
    }

    init {
        addDelegate(CategoryItemDelegate(this, 0))
        addDelegate(CategoryItemDelegate(this, 1))
    }

}

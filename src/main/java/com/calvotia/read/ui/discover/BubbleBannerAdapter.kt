package com.calvotia.read.ui.discover

import adapter.LoopRecyclerAdapter
import adapter.LoopViewHolder
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.calvotia.read.R
import com.calvotia.read.model.BubbleBannerItem

class BubbleBannerAdapter(
    private val imageWidth: Int,
    private val imageHeight: Int
) : LoopRecyclerAdapter() {

    override fun getLayoutRes(position: Int): Int = R.layout.item_bubble_banner

    override fun bindItem(holder: LoopViewHolder, item: Any, position: Int) {
        // Items must be BubbleBannerItem; any other type throws ClassCastException here.
        val bannerItem = item as BubbleBannerItem
        val imageView = holder.findView<ImageView>(R.id.item_bubblebanner_image)
        // Every image is requested with the width and height given to the constructor, so all
        // banners share one size.
        Glide.with(imageView)
            .o(bannerItem.image)
            .v(imageWidth, imageHeight)
            .e()
            .w(R.drawable.cover_placeholder)
            .l(R.drawable.cover_placeholder)
            .i(com.bumptech.glide.load.engine.n_2.d)
            .S(imageView)
    }
}

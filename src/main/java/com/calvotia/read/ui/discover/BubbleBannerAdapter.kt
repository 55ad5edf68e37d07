/*
 * Loads each banner item's image into the bubble banner layout, sized to the width and height
 * given at construction.
 */
package com.calvotia.read.ui.discover

import adapter.LoopRecyclerAdapter
import adapter.LoopViewHolder
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.calvotia.read.R
import com.calvotia.read.model.BubbleBannerItem

class BubbleBannerAdapter(
    private val imageWidth: Int,
    private val imageHeight: Int
) : LoopRecyclerAdapter<BubbleBannerItem>() {

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_bubble_banner

    override fun bindItem(holder: LoopViewHolder, bannerItem: BubbleBannerItem, position: Int) {
        val imageView = holder.findView(R.id.item_bubblebanner_image) as ImageView
        // override fixes the decode size, so Glide does not wait for layout. The same placeholder
        // covers loading and failure, and only the decoded, resized result is cached on disk.
        Glide.with(imageView)
            .load(bannerItem.image)
            .override(imageWidth, imageHeight)
            .centerCrop()
            .placeholder(R.drawable.cover_placeholder)
            .error(R.drawable.cover_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(imageView)
    }
}

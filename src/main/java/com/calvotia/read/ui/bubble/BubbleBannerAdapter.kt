/*
 * Binds each looping banner item by loading its image with Glide into the layout's banner
 * ImageView, using the same placeholder drawable while it loads and when loading fails.
 */
package com.calvotia.read.ui.bubble

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.calvotia.read.R
import com.calvotia.read.model.BubbleBannerItem
import adapter.LoopRecyclerAdapter
import adapter.LoopViewHolder

class BubbleBannerAdapter : LoopRecyclerAdapter<BubbleBannerItem>() {

    override fun getLayoutRes(viewType: Int): Int = R.layout.layout_bubble_banner

    override fun bindItem(
        holder: LoopViewHolder,
        item: BubbleBannerItem,
        position: Int
    ) {
        // view lookup cached on the holder
        val views = holder.views
        // findViewById runs only when this holder has no stored entry for the id yet, and later
        // binds of the same holder reuse the stored view.
        var view = views.get(R.id.iv_banner)
        if (view == null) {
            view = holder.itemView.findViewById<View>(R.id.iv_banner)
            views.put(R.id.iv_banner, view)
        }
        // The layout must declare iv_banner as an ImageView, or this cast throws.
        val image = view as ImageView

        Glide.with(image)
            .load(item.image)
            .placeholder(R.drawable.ic_bubble_banner_placeholder)
            .error(R.drawable.ic_bubble_banner_placeholder)
            .into(image)
    }
}

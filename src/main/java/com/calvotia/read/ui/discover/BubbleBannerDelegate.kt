/*
 * Binds each banner item to a Glide image request sized to the width and height given at
 * construction, looking up the image view once per holder and reusing it on later binds.
 */
package com.calvotia.read.ui.discover

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.calvotia.read.R
import com.calvotia.read.model.BubbleBannerItem
import adapter.LoopRecyclerAdapter
import adapter.LoopViewHolder

class BubbleBannerDelegate(private val width: Int, private val height: Int) : LoopRecyclerAdapter<Any>() {
    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_bubble_banner
    }

    override fun bindItem(holder: LoopViewHolder, item: Any, position: Int) {
        // Any item that is not a BubbleBannerItem throws here.
        val data = item as BubbleBannerItem
        // views found once are cached in the holder
        val views = holder.views
        var view = views.get(R.id.ivImage)
        if (view == null) {
            view = holder.itemView.findViewById<View>(R.id.ivImage)
            views.put(R.id.ivImage, view)
        }
        val imageView = view as ImageView
        // The same drawable covers both loading and failure, and RESOURCE caches the cropped,
        // resized result rather than the source.
        Glide.with(imageView)
            .load(data.image)
            .override(width, height)
            .centerCrop()
            .placeholder(2131755027)
            .error(2131755027)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(imageView)
    }
}

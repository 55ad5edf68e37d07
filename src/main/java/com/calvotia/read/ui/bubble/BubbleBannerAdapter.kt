package com.calvotia.read.ui.bubble

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.calvotia.read.R
import com.calvotia.read.model.BubbleBannerItem
import p9.d_2
import p9.e_2

class BubbleBannerAdapter : d_2<BubbleBannerItem>() {

    override fun b(): Int = R.layout.layout_bubble_banner

    override fun a(
        holder: e_2,
        item: BubbleBannerItem,
        position: Int
    ) {
        // view lookup cached on the holder
        val views = holder.c
        var view = views.get(R.id.iv_banner)
        if (view == null) {
            view = holder.itemView.findViewById<View>(R.id.iv_banner)
            views.put(R.id.iv_banner, view)
        }
        // The cast throws if iv_banner in this layout is not an ImageView.
        val image = view as ImageView

        Glide.with(image)
            .load(item.image)
            .u(R.drawable.ic_bubble_banner_placeholder)
            .k(R.drawable.ic_bubble_banner_placeholder)
            .into(image)
    }
}

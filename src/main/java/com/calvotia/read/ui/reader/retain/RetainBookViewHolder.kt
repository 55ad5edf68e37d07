/*
 * Binds one carousel row. It loads the book cover with Glide, using a launcher-icon placeholder,
 * the adapter's shared crossfade, 8 dp rounded corners and full disk caching. It then sets a click
 * listener built from the adapter, the raw position and the constant 2.
 */
package com.calvotia.read.ui.reader.retain

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterRetainBookCoverBinding
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.ui.drama.ClickHandler
import app.util.DensityUtils

class RetainBookViewHolder(
    private val adapter: RetainBookAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun bind(book: BookDetailsBean, position: Int) {
        // The binding is recreated from the existing itemView on every bind rather than stored in
        // the holder.
        val binding = AdapterRetainBookCoverBinding.bind(itemView)

        Glide.with(binding.ivCover).load(book.cover).placeholder(R.mipmap.ic_launcher)
            .transition(DrawableTransitionOptions.withCrossFade(RetainBookAdapter.transformLazy.value as DrawableCrossFadeFactory))
            .transform(RoundedCorners(DensityUtils.dpToPx(8f).toInt()))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivCover)

        // position is the unwrapped carousel position, not a list index. The adapter is passed
        // along with it and exposes getBook to map it back onto the list.
        binding.root.setOnClickListener(ClickHandler(adapter, position, 2))
    }
}

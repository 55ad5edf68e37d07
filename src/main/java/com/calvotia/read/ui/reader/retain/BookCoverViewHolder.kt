/*
 * Draws one cover cell: bind loads the book's cover into the image with Glide, showing a
 * placeholder while loading, cross-fading with the adapter's shared factory, rounding corners by 8
 * dp and caching on disk. The click listener keeps the bound position and not the book, and
 * resolves it through the adapter's getBook when tapped.
 */
package com.calvotia.read.ui.reader.retain

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterRetainBookCoverBinding
import com.calvotia.read.model.entity.BookDetailsBean
import app.util.DensityUtils

class BookCoverViewHolder(val adapter: BookCoverAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(entity: BookDetailsBean, pos: Int) {
        // The binding is rebuilt from itemView on every bind and is not kept on the holder.
        val binding: AdapterRetainBookCoverBinding = AdapterRetainBookCoverBinding.bind(itemView)
        Glide.with(binding.ivCover)
            .load(entity.getCover())
            .apply(RequestOptions().placeholder(R.mipmap.bg_default_novel_book))
            .transition(DrawableTransitionOptions.withCrossFade(BookCoverAdapter.requestOptionsLazy.value))
            .transform(RoundedCorners(DensityUtils.dpToPx(8f).toInt()))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivCover)

        binding.root.setOnClickListener {
            // Nothing happens when getBook returns null or the adapter has no callback.
            adapter.getBook(pos)?.let { book -> adapter.onItemClick?.invoke(book) }
        }
    }
}

package com.calvotia.read.ui.reader.retain

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.n_2
import com.bumptech.glide.load.resource.bitmap.A_2
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterRetainBookCoverBinding
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.ui.drama.ClickHandler
import app.util.DensityUtils
import transition.CornerTransform
import imageload.GlideLoader
import crossfade.CrossFadeFactory

class RetainBookViewHolder(
    private val adapter: RetainBookAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * position is the raw adapter position, not wrapped by the list size. The click handler
     * receives it as is, and RetainBookAdapter.getBook applies the modulo.
     */
    fun bind(book: BookDetailsBean, position: Int) {
        val binding = AdapterRetainBookCoverBinding.bind(itemView)

        GlideLoader.load(R.mipmap.ic_launcher, Glide.with(binding.ivCover).load(book.cover))
            .a0(CornerTransform.create(RetainBookAdapter.transformLazy.value as CrossFadeFactory))
            .H(A_2(DensityUtils.dpToPx(8f).toInt()))
            .i(n_2.a)
            .S(binding.ivCover)

        binding.root.setOnClickListener(ClickHandler(adapter, position, 2))
    }
}

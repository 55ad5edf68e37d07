/*
 * Supplies an endlessly repeating row of book covers: for a non-empty list getItemCount reports
 * Int.MAX_VALUE, and each position is wrapped onto the list with modulo. Each holder gets the
 * adapter itself, so its click handler can look the book up again by position through getBook and
 * hand it to onItemClick. The shared cross-fade factory is built only once, on first use.
 */
package com.calvotia.read.ui.reader.retain

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.calvotia.read.R
import com.calvotia.read.model.entity.BookDetailsBean

class BookCoverAdapter (
    private val list: List<BookDetailsBean>,
    val onItemClick: ((BookDetailsBean) -> Unit)?)
    : RecyclerView.Adapter<BookCoverViewHolder>() {

    companion object {
        val requestOptionsLazy = lazy {
            DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build()
        }
    }

    fun getBook(position: Int): BookDetailsBean? {
        return try {
            // With three books, position 7 maps to 7 % 3 = 1; an empty list makes the modulo
            // throw, which returns null.
            list[position % list.size]
        } catch (e: Exception) {
            null
        }
    }

    override fun getItemCount(): Int {
        // An empty list reports zero, so no position ever reaches the modulo in onBindViewHolder.
        return if (list.isEmpty()) 0 else Int.MAX_VALUE
    }

    override fun onBindViewHolder(
        holder: BookCoverViewHolder,
        position: Int
    ) {
        // Exceptions are dropped, so a failed bind leaves the holder unbound.
        try {
            holder.bind(list[position % list.size], position)
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BookCoverViewHolder {
        return BookCoverViewHolder(
            this,
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_retain_book_cover, parent, false)
        )
    }
}

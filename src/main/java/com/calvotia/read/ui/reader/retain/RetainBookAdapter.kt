/*
 * Feeds RetainBookViewHolder from a list of book details as a looping carousel. A non-empty list
 * reports a huge item count, and each position is mapped back onto the list by modulo.
 * onCreateViewHolder inflates the cover layout and passes the adapter itself to each holder.
 */
package com.calvotia.read.ui.reader.retain

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.R
import com.calvotia.read.billing.platform.ProviderFactory
import com.calvotia.read.model.entity.BookDetailsBean

class RetainBookAdapter(
    val books: MutableList<BookDetailsBean>,
    @JvmField val onItemClick: ((Any?) -> Unit)?
) : RecyclerView.Adapter<RetainBookViewHolder>() {

    companion object {
        /**
         * A lazily built crossfade factory shared by every holder's cover load.
         */
        val transformLazy = lazy(ProviderFactory(24))
    }

    override fun onBindViewHolder(
        holder: RetainBookViewHolder,
        position: Int
    ) {
        // Any exception thrown while binding is caught and ignored, so the row keeps whatever it
        // showed before.
        try {
            // Wraps the endless position onto the list: with 3 books, position 7 binds books[1].
            // An empty list has no rows, so nothing is bound.
            val book = books[position % books.size]

            holder.bind(book, position)
        } catch (e: Exception) {

        }

    }

    // Effectively endless so the covers loop
    override fun getItemCount(): Int {
        return if (books.isEmpty()) 0 else Int.MAX_VALUE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RetainBookViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_retain_book_cover, parent, false)

        return RetainBookViewHolder(
            adapter = this,
            itemView = view
        )


    }

    fun getBook(position: Int): BookDetailsBean? {
        return try {
            // With an empty list, position % 0 throws ArithmeticException, which is caught here
            // and returned as null, as is any other exception.
            books[position % books.size]
        } catch (e: Exception) {
            null
        }
    }
}

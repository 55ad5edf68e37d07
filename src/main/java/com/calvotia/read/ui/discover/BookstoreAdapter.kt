/*
 * Binds each section item, a list of books, into one bookstore card. The first book fills a large
 * slot with its cover, serial status, rating, title, summary and tags. Books two to four fill
 * three smaller slots through bindBookSlot. Both paths share loadCover, bindSerialStatus and
 * bindRating, so a change to one of those affects every slot. A missing book hides its slot, and
 * each shown book routes taps through ClickDispatcher with code 5, this adapter and that book.
 */
package com.calvotia.read.ui.discover

import android.graphics.Color
import android.support.v4.media.session.a_2
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import adapter.LoopRecyclerAdapter
import adapter.LoopViewHolder
import app.bookstore.BannerClickListener
import com.bumptech.glide.Glide
import com.calvotia.read.R
import com.calvotia.read.model.entity.BookstoreV2Bean
import com.calvotia.read.ui.common.widget.BookTagRowView
import com.calvotia.read.ui.dialog.BackgroundStyler2
import com.calvotia.read.utils.TextFormatUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ui.click.ClickDispatcher

class BookstoreAdapter(
    val bookClickListener: BannerClickListener
) : LoopRecyclerAdapter<Any>() {

    /**
     * Cross-fade factory shared by every cover load. Enabling cross-fade makes the placeholder
     * fade out as the cover fades in, rather than the cover being drawn over it.
     */
    private val cornerTransformation = DrawableCrossFadeFactory.Builder().apply {
        setCrossFadeEnabled(true)
    }.build()

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_bookstore_section
    }

    override fun bindItem(holder: LoopViewHolder, item: Any, position: Int) {
        // Items must be lists of nullable books. Index 0 goes to the main slot and indices 1 to 3
        // go to the sub slots; further entries are ignored. getOrNull turns a short list into null
        // slots, so a two-book list leaves sub slots 2 and 3 hidden.
        val books = item as List<BookstoreV2Bean.BookstoreV2DTO?>
        val firstBook = books.getOrNull(0)
        val coverView = holder.findView<ImageView>(R.id.item_bookstore_slide_main_cover)
        val serialStatusView = holder.findView<TextView>(R.id.item_book_tab_serial_status_frist)
        val ratingIcon = holder.findView<ImageView>(R.id.item_book_tab_special_frist)
        val ratingView = holder.findView<TextView>(R.id.main_rating_frist)
        val titleView = holder.findView<TextView>(R.id.item_bookstore_slide_main_tv)
        val describeView = holder.findView<TextView>(R.id.item_bookstore_slide_tv_des)
        val tags = holder.findView<BookTagRowView>(R.id.item_book_tab_find_new_book_tags)
        val coordinateLayout = holder.findView<View>(R.id.item_bookstore_slide_main)
        // INVISIBLE keeps the main block's space reserved, while the title, summary and tags
        // collapse with GONE.
        if (firstBook == null) {
            coordinateLayout.visibility = View.INVISIBLE
            titleView.visibility = View.GONE
            describeView.visibility = View.GONE
            tags.visibility = View.GONE
        } else {
            coordinateLayout.visibility = View.VISIBLE
            titleView.visibility = View.VISIBLE
            describeView.visibility = View.VISIBLE
            tags.visibility = View.VISIBLE
            loadCover(coverView, firstBook)
            bindSerialStatus(serialStatusView, firstBook)
            bindRating(ratingView, ratingIcon, firstBook.rating)
            titleView.text = firstBook.title
            describeView.text = firstBook.summary
            tags.populateTags(
                primaryTag = firstBook.category,
                additionalTags = firstBook.tags?.map { it?.name }
            )
            // Each of the four views gets its own dispatcher with the same code and book, so a tap
            // anywhere on the main book reports that book.
            coordinateLayout.setOnClickListener(ClickDispatcher(5, this, firstBook))
            titleView.setOnClickListener(ClickDispatcher(5, this, firstBook))
            describeView.setOnClickListener(ClickDispatcher(5, this, firstBook))
            tags.setOnClickListener(ClickDispatcher(5, this, firstBook))
        }
        bindBookSlot(
            holder = holder,
            dto = books.getOrNull(1),
            containerId = R.id.slide_sub_1_delegate,
            coverId = R.id.item_bookstore_slide_sub_cover_1,
            statusId = R.id.item_book_tab_serial_status_1,
            iconId = R.id.item_book_tab_special_1,
            ratingId = R.id.item_book_tab_rating_1,
            titleId = R.id.item_book_tab_title_1
        )
        bindBookSlot(
            holder = holder,
            dto = books.getOrNull(2),
            containerId = R.id.slide_sub_2_delegate,
            coverId = R.id.item_bookstore_slide_sub_cover_2,
            statusId = R.id.item_book_tab_serial_status_2,
            iconId = R.id.item_book_tab_special_2,
            ratingId = R.id.item_book_tab_rating_2,
            titleId = R.id.item_book_tab_title_2
        )
        bindBookSlot(
            holder = holder,
            dto = books.getOrNull(3),
            containerId = R.id.slide_sub_3_delegate,
            coverId = R.id.item_bookstore_slide_sub_cover_3,
            statusId = R.id.item_book_tab_serial_status_3,
            iconId = R.id.item_book_tab_special_3,
            ratingId = R.id.item_book_tab_rating_3,
            titleId = R.id.item_book_tab_title_3
        )
    }
    /**
     * Only serial_status 1 shows a label; any other value hides the view and skips the styling
     * call. A label that resolves to blank also hides the view, but the styling call still runs.
     */
    private fun bindSerialStatus(view: TextView, dto: BookstoreV2Bean.BookstoreV2DTO) {
        if (dto.serial_status != 1) {
            view.visibility = View.GONE
            return
        }
        val label = TextFormatUtils.getLabelByType(dto.serial_status, view.context)
        view.text = label
        view.visibility = if (label.isBlank()) View.GONE else View.VISIBLE
        a_2.a0(view, BackgroundStyler2(2))
    }

    /**
     * Trims the rating and drives the text and the icon from one visibility. For example, " 4.5 "
     * shows "4.5" with its icon, while null or "  " hides both.
     */
    private fun bindRating(ratingView: TextView, ratingIcon: ImageView, rating: String?) {
        val normalizedRating = rating?.trim().orEmpty()
        val visibility = if (normalizedRating.isBlank()) View.GONE else View.VISIBLE
        ratingView.text = normalizedRating
        ratingView.visibility = visibility
        ratingIcon.visibility = visibility
    }

    /**
     * Sub-slot counterpart of the main binding, without summary or tags. A null book makes the
     * slot INVISIBLE, so the grid keeps its spacing.
     */
    private fun bindBookSlot(
        holder: LoopViewHolder,
        dto: BookstoreV2Bean.BookstoreV2DTO?,
        containerId: Int,
        coverId: Int,
        statusId: Int,
        iconId: Int,
        ratingId: Int,
        titleId: Int
    ) {
        val container = holder.findView<View>(containerId)
        if (dto == null) {
            container.visibility = View.INVISIBLE
            // Clearing the listener stops a reused holder from opening the book it showed before.
            container.setOnClickListener(null)
            return
        }

        container.visibility = View.VISIBLE
        loadCover(holder.findView<ImageView>(coverId), dto)
        bindSerialStatus(holder.findView<TextView>(statusId), dto)
        bindRating(
            holder.findView<TextView>(ratingId),
            holder.findView<ImageView>(iconId),
            dto.rating
        )
        holder.findView<TextView>(titleId).text = dto.title
        container.setOnClickListener(ClickDispatcher(5, this, dto))
    }

    /**
     * Center-crops the cover over a placeholder, cross-fades with the shared factory, and caches
     * both the source and the transformed image on disk.
     */
    private fun loadCover(view: ImageView, dto: BookstoreV2Bean.BookstoreV2DTO) {
        Glide.with(view)
            .load(dto.cover)
            .centerCrop()
            .placeholder(R.drawable.circle_radius_layout)
            .transition(DrawableTransitionOptions.withCrossFade(cornerTransformation))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(view)
    }

    /**
     * Typed wrapper over the holder's findView. The cast is unchecked, so a wrong view type only
     * fails where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <V : View> LoopViewHolder.findView(id: Int): V = findView(id) as V

    companion object {
        val translucentGray = Color.parseColor("#B3999999")
    }
}

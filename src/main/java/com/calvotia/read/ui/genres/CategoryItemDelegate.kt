/*
 * Draws one of two row kinds for CategoryAdapter, chosen by the viewType the delegate was built
 * with. Type 0 binds a ClassifyBookInfoBean as a book row with title, summary, author,
 * serial-status label and cover. Any other type binds the shared empty layout and turns its button
 * into a "discover more" action. The adapter picks a delegate through matches, and each delegate's
 * getLayoutRes, isItemClickable and bindItem all branch on the same viewType.
 */
package com.calvotia.read.ui.genres

import ui.click.ItemDelegate
import ui.click.ItemHolder
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.calvotia.common.databinding.LayoutEmptyBinding
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterCategoryBookBinding
import com.calvotia.read.model.entity.BaseEmptyBean
import com.calvotia.read.model.entity.ClassifyBookInfoBean
import com.calvotia.read.utils.TextFormatUtils

class CategoryItemDelegate(
    private val adapter: CategoryAdapter,
    private val viewType: Int
) : ItemDelegate {

    override fun getLayoutRes(): Int {
        return when (viewType) {
            0 -> R.layout.adapter_category_book
            else -> R.layout.layout_empty
        }
    }

    override fun matches(data: Any): Boolean {
        // Every item is cast to ClassifyBookInfoBean here. Delegate 0 takes items whose viewType
        // is 2, and delegate 1 takes those whose viewType is 4.
        val baseEmptyBean: BaseEmptyBean = data as ClassifyBookInfoBean
        return when (viewType) {
            0 -> baseEmptyBean.viewType == 2
            else -> baseEmptyBean.viewType == 4
        }
    }

    override fun isItemClickable(): Boolean {
        return when (viewType) {
            // Only book rows take item clicks. The empty row acts only through its button.
            0 -> true
            else -> false
        }
    }

    override fun bindItem(holder: ItemHolder, entity: Any, position: Int) {
        when (viewType) {
            0 -> {
                val book = entity as ClassifyBookInfoBean
                with(AdapterCategoryBookBinding.bind(holder.itemView)) {
                    tvName.text = book.title
                    tvContent.text = book.summary
                    tvAuthor.text = book.author
                    // The label is hidden when the type gives an empty string and shown otherwise,
                    // so rows without a status do not leave a blank gap.
                    val serialStatus = TextFormatUtils.getLabelByType(book.serial_status, tvUpdateStatus.context)
                    tvUpdateStatus.run {
                        visibility = if (TextUtils.isEmpty(serialStatus)) View.GONE else View.VISIBLE
                        text = serialStatus
                    }
                    // Covers are decoded at the adapter's fixed size and cross-faded in.
                    // DiskCacheStrategy.ALL keeps both the downloaded data and the resized result
                    // on disk.
                    Glide.with(ivCover).load(book.cover)
                        .override(adapter.coverWidth.value, adapter.coverHeight.value)
                        .placeholder(2131755050)
                        .transition(DrawableTransitionOptions.with(adapter.crossFadeFactory))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivCover)
                }
            }
            else -> {
                val data = entity as ClassifyBookInfoBean
                with(LayoutEmptyBinding.bind(holder.itemView)) {
                    tvGo.run {
                        background = context.getDrawable(R.drawable.shape_btn_yellow_bg_sm)
                        setText(R.string.discover_more)
                        visibility = View.VISIBLE
                        // A new GenresClickListener, built with the adapter and 0, is attached on
                        // each bind.
                        setOnClickListener(GenresClickListener(adapter, 0))
                    }
                }
            }
        }
    }
}

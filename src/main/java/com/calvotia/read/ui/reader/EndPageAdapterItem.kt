/*
 * Renders the end-of-chapter page in the reader list. It shows a serial-status banner coloured
 * from the current read theme. When the reader view model holds related books, it also shows a
 * gallery of them, and bindEndPage fills in the chosen book's title, tags, summary and
 * first-chapter text. Only ChapterPage items of type End are routed here, and their height and
 * tap-area wiring come from the shared ReaderAdapter. The gallery adapter is created once per
 * view, so a recycled view keeps its adapter, while the selection is re-set on every bind.
 */
package com.calvotia.read.ui.reader

import android.view.View
import android.view.ViewGroup
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterReader4ItemEndBinding
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.track.event.BookRecommendEvent
import com.calvotia.read.ui.common.widget.BookGalleryCoverView
import com.calvotia.read.ui.reader.retain.RetainBookAdapter
import app.track.RecommendEvent
import ui.click.ItemDelegate
import ui.click.ItemHolder

/**
 * readerState supplies contentHeight, the view model holding relatedBooks, and the RecyclerView
 * passed to the tap-area handler.
 */
class EndPageAdapterItem(val readerState: ReaderAdapter) : ItemDelegate {

    companion object {
        // 绑定推荐书籍的标题、标签、简介与首章内容
        fun bindEndPage(
            binding: AdapterReader4ItemEndBinding,
            isDarkMode: Boolean,
            epaper: ReaderAdapter,
            item: BookDetailsBean?
        ) {
            // A null item leaves every view unchanged and sends no recommendation view event.
            item?.let { bookDetail ->

                binding.tvTitleName.text = bookDetail.title
                // A null tag list falls back to an empty list rather than skipping the tag row.
                val tags = bookDetail.tags?.map { it.name }?.g0() ?: arrayListOf()
                kotlin.reflect.w_2.l(binding.linTags, tags, RetainTagViewFactory(isDarkMode))
                binding.tvDesc.text = bookDetail.summary

                bookDetail.first_chapter
                val pageInfos = bookDetail.first_chapter_page_info
                // Index 1 is the second page of the first chapter; with fewer pages setTextLines
                // is not called, so the view keeps its earlier lines.
                if (!pageInfos.isNullOrEmpty() && pageInfos.size >= 2) {
                    binding.tvChapterContent.setTextLines(pageInfos[1].textLines)
                }

                // Queued on the chapter text view, so it runs after this call returns rather than
                // during binding.
                binding.tvChapterContent.post(ReaderPostTask(0, binding, epaper))

                // Sent on every call with a non-null item, so binding the same book again tracks
                // another view.
                RecommendEvent.trackRecommend(
                    book = bookDetail,
                    position = BookRecommendEvent.Position.End,
                    type = BookRecommendEvent.Type.View
                )
            }
        }
    }

    override fun layoutRes(): Int {
        return R.layout.adapter_reader4_item_end
    }

    override fun accepts(data: Any?): Boolean {
        // Null yields false; any non-null item in this list is expected to be a ChapterPage for
        // the cast.
        return (data as ChapterPage?)?.type == ChapterPageType.End
    }

    override fun bind(holder: ItemHolder, data: Any?, position: Int) {
        data as ChapterPage?

        val binding = AdapterReader4ItemEndBinding.bind(holder.itemView)
        // Background value 3 is what this whole bind treats as dark mode.
        val isDarkMode = ReadConfigManager.getInstance().getPageBg() == 3
        // The scroll area takes the adapter's contentHeight; the same value is used below for the
        // top area when there are no related books.
        binding.sclContent.layoutParams.apply { height = readerState.contentHeight }

        val readerToucher = binding.ildToucher.readerToucher
        ReaderViewHelper.bindAreaClickListener(
            readerToucher,
            readerState.epaperViewModel,
            readerState.recyclerView
        )

        binding.root.setBackgroundColor(
            binding.root.context.getColor(
                ReadThemeEnum.getReadTheme().backgroundColor
            )
        )

        // Only serial_status 1 shows the updating state; any other value, or null data or details,
        // shows the completed state.
        if (data?.bookDetails?.serial_status == 1) {
            binding.tvUpdateStatus.setText(R.string.updating)
            binding.tvDes.setText(R.string.continuously_updating)
            binding.ivUpdateStatus.setImageResource(R.drawable.ic_updating)
        } else {
            binding.tvUpdateStatus.setText(R.string.complete)
            binding.tvDes.setText(R.string.complete_serialization)
            binding.ivUpdateStatus.setImageResource(R.drawable.ic_completed)
        }

        val context = binding.tvUpdateStatus.context
        binding.tvUpdateStatus.setTextColor(
            context.getColor(
                ReadThemeEnum.getReadTheme().statusTextColor
            )
        )
        // The dark mask over the status icon appears only in dark mode.
        binding.ivUpdateStatusDarkMask.visibility = if (isDarkMode) View.VISIBLE else View.GONE

        binding.tvDes.setTextColor(context.getColor(ReadThemeEnum.getReadTheme().desTextColor))
        android.support.v4.media.session.a_2.a0(
            binding.tvContinueRead,
            ReaderStyleCallback(context, 0)
        )

        binding.tvTitleName.setTextColor(
            context.getColor(
                if (isDarkMode) R.color.white else R.color.black
            )
        )
        binding.tvRecommendLabel.setTextColor(
            context.getColor(
                if (isDarkMode) R.color.white else R.color.black_70x
            )
        )

        // 展示推荐书籍
        val data = readerState.epaperViewModel.relatedBooks
        // With no related books, the recommendation block is hidden and the top area takes the
        // full content height.
        binding.clRecommendNovel.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE

        // 没有推荐作品时顶部区域撑满给定高度
        binding.clTop.layoutParams.height =
            if (data.isNotEmpty()) ViewGroup.LayoutParams.WRAP_CONTENT else readerState.contentHeight

        if (data.isNotEmpty()) {
            // 绑定推荐书 简介展开 收回
            binding.tvDesc.setExpandOrContractClickListener(
                ExpandToggleListener(
                    binding,
                    readerState
                )
            )
            // 创建推荐书画廊
            val mRcvCover: BookGalleryCoverView = binding.rcvCover
            // A recycled view that already has an adapter keeps it and its item click listener, so
            // they are not rebuilt here.
            if (mRcvCover.adapter == null) {
                val adapter = RetainBookAdapter(data, ReaderStyleCallback(binding, 2))
                val listener = androidx.compose.foundation.pager.s_2(
                    binding,
                    isDarkMode,
                    readerState,
                    3
                )
                mRcvCover.setup(adapter, itemClickListener = listener)
            }

            binding.tvContinueRead.setOnClickListener(
                ContinueReadClickListener(
                    0, binding, context
                )
            )

            // A selectPosition of 10 or less is replaced with data.size * 1000 - 2, an index far
            // from the start; for 5 books that is 4998. A value above 10 is kept, so rebinding
            // keeps the current selection.
            mRcvCover.selectPosition =
                if (mRcvCover.selectPosition > 10) mRcvCover.selectPosition else data.size * 1000 - 2
            // Queued on the gallery so it runs after selectPosition has been set.
            binding.rcvCover.post(com.applovin.impl.P_2(binding, isDarkMode, readerState, 4))
        }
    }

    override fun isFullSpan(): Boolean {
        return false
    }
}

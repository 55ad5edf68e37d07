/*
 * Binds one of three reader page layouts, chosen by kind: 0 is ChapterEnd, 1 is Content, and any
 * other value is Cover. matches, layoutRes and bind all switch on the same kind, so each instance
 * serves one page type. Every bind attaches the touch listener with the host's view model and
 * recycler view, then paints the current theme background. Content and chapter-end pages also bind
 * the shared header through ReaderAdapterHost.headBinder.
 */
package com.calvotia.read.ui.reader

import app.clicks.ItemBinder
import app.clicks.ItemViewHolder
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.h_2
import com.bumptech.glide.load.resource.bitmap.z_2
import com.calvotia.read.databinding.AdapterReader4ItemChapterEndBinding
import com.calvotia.read.databinding.AdapterReader4ItemContentBinding
import com.calvotia.read.databinding.AdapterReader4ItemCoverBinding
import com.calvotia.read.model.db.ReadConfigManager
import app.util.DensityUtils

class ReaderPageItemDelegate(
  val host: ReaderAdapterHost,
  val kind: Int,
) : ItemBinder<ChapterPageItem> {

  /**
   * A null item has a null pageType, which equals no type, so it never matches.
   */
  override fun matches(item: ChapterPageItem?): Boolean {
    return when (kind) {
      0 -> item?.pageType==ChapterPageType.ChapterEnd
      1 -> item?.pageType==ChapterPageType.Content
      else -> item?.pageType==ChapterPageType.Cover
    }
  }

  override fun layoutRes(): Int {
    return when (kind) {
      0 -> 2131558501
      1 -> 2131558502
      else -> 2131558503
    }
  }

  override fun bind(holder: ItemViewHolder, item: ChapterPageItem?, position: Int) {
    when (kind) {
      0 -> {
        val page = item
        val binding = AdapterReader4ItemChapterEndBinding.bind(holder.itemView)
        ReaderUtils.attachTouchListener(binding.ildToucher.readerToucher, host.readerViewModel, host.recyclerView)
        binding.rctContent.setTextLines(page?.lines)
        val context = binding.root.context
        binding.root.setBackgroundColor(context.getColor(ReadThemeEnum.getReadTheme().backgroundColor))
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values. Any scroll way other than 0
        // fills the parent, and scroll way 0 wraps the content.
        binding.root.layoutParams.height = if (ReadConfigManager.getInstance().getScrollWay() != 0) -1 else -2
        // The posted task runs later on the root's message queue, not during this bind.
        binding.root.post(ChapterEndLayoutTask(binding, 0))
        binding.ivLineLeft.setBackgroundColor(ReadThemeEnum.getReadTheme().lineColor)
        binding.ivLineRight.setBackgroundColor(ReadThemeEnum.getReadTheme().lineColor)
        binding.ivIcon.setImageResource(ReadThemeEnum.getReadTheme().bookIconRes)
        ReaderAdapterHost.headBinder.bindHeader(binding.ildHead, page)
      }
      1 -> {
        val page = item
        val binding = AdapterReader4ItemContentBinding.bind(holder.itemView)
        ReaderUtils.attachTouchListener(binding.ildToucher.readerToucher, host.readerViewModel, host.recyclerView)
        binding.rctContent.setTextLines(page?.lines)
        val context = binding.root.context
        binding.root.setBackgroundColor(context.getColor(ReadThemeEnum.getReadTheme().backgroundColor))
        ReaderAdapterHost.headBinder.bindHeader(binding.ildHead, page)
        // The ad frame is shown only when ReaderUtils.hasAdLine finds an ad line.
        val hasAd = if (page != null) ReaderUtils.hasAdLine(page) else false
        binding.flAdView.visibility = if (hasAd) View.VISIBLE else View.GONE
        if (hasAd) {
          val margin = (binding.flAdView.layoutParams as ViewGroup.MarginLayoutParams)
          // seen adds up the heights of the lines above the first Ad line, plus spacing for each
          // non-empty line. For example, a text line of height 40 with spacing 10, then an empty
          // line of 40, gives 90. If there is no Ad line, every line is counted.
          var seen = 0
          for (line in page!!.lines?: listOf()) {
            if (line.type==TextLineType.Ad) break

            //以Ad所在行算
            seen += line.height
            if (line.text.isNotEmpty()) seen += line.spacing
          }

          // The frame sits 8dp above the ad line's offset. If seen is smaller than 8dp in pixels,
          // the margin becomes negative.
          margin.topMargin = seen - DensityUtils.dpToPx(8f).toInt()

          // A null holder or a null native view leaves the frame without an ad view.
          val container = host.adUnlockHolder?.let { ReaderContentFragment.getNativeAdView(it.owner) }
          if (container!= null) {
            // A view can have only one parent, so addView would throw IllegalStateException if it
            // were still attached elsewhere.
            if (container.parent!= null) {
              (container.parent as ViewGroup).removeView(container)
            }
            binding.flAdView.background = null
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            binding.flAdView.addView(container,params)
          }
        }
      }
      else -> {
        val page = item
        val binding = AdapterReader4ItemCoverBinding.bind(holder.itemView)
        ReaderUtils.attachTouchListener(binding.ildToucher.readerToucher, host.readerViewModel, host.recyclerView)
        // Title and cover come from the page's book. A null book gives a null title and a null
        // image load.
        val bookDetails = page?.book
        val context = binding.root.context
        binding.root.setBackgroundColor(context.getColor(ReadThemeEnum.getReadTheme().backgroundColor))
        binding.tvWelcome.setTextColor(binding.tvWelcome.context.getColor(ReadThemeEnum.getReadTheme().statusTextColor))
        binding.tvDes.setTextColor(binding.tvWelcome.context.getColor(ReadThemeEnum.getReadTheme().desTextColor))
        binding.tvWelcome.text = bookDetails?.title
        Glide.with(binding.ivCover)
          .load(bookDetails?.cover)
          .transform(h_2(), z_2(12))
          .diskCacheStrategy(DiskCacheStrategy.a)
          .into(binding.ivCover)
      }
    }
  }

  /**
   * No page type spans the full width.
   */
  override fun isFullSpan(): Boolean {
    return false
  }
}

/*
 * An ItemDelegate for the reader list whose kind picks one of three page types: 0 chapter end, 1
 * content and any other value cover, each with its own layout, its own ReaderUiState.type match
 * and its own binding. Every bind wires the area click listener to the adapter's view model and
 * RecyclerView and paints the background from the current read theme. Content pages with an ad
 * line place an ad frame just below the text that comes before that line and move the view
 * returned by adapter.onPageChanged into it.
 */
package com.calvotia.read.ui.reader

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterReader4ItemChapterEndBinding
import com.calvotia.read.databinding.AdapterReader4ItemContentBinding
import com.calvotia.read.databinding.AdapterReader4ItemCoverBinding
import com.calvotia.read.model.db.ReadConfigManager
import ui.click.ItemDelegate
import ui.click.ItemHolder
import app.util.DensityUtils
class ReaderItemBinder(private val adapter: ReaderAdapter, private val kind: Int) : ItemDelegate {
  override fun getLayoutRes(): Int = when (kind) {
    0 -> R.layout.adapter_reader4_item_chapter_end
    1 -> R.layout.adapter_reader4_item_content
    else -> R.layout.adapter_reader4_item_cover
  }

  /**
   * A null item gives a null type, so it never matches any kind.
   */
  override fun matches(item: Any?): Boolean = when (kind) {
    0 -> (item as ReaderUiState?)?.type == ChapterPageType.ChapterEnd
    1 -> (item as ReaderUiState?)?.type == ChapterPageType.Content
    else -> (item as ReaderUiState?)?.type == ChapterPageType.Cover
  }

  /**
   * Every kind returns false, so taps reach the page only through the area click listener set in
   * bindItem.
   */
  override fun isItemClickable(): Boolean = when (kind) {
    0 -> false
    1 -> false
    else -> false
  }

  override fun bindItem(holder: ItemHolder, item: Any?, position: Int) {
    when (kind) {
      0 -> {
        val pageInfo = item as ReaderUiState?
        val view = AdapterReader4ItemChapterEndBinding.bind(holder.itemView)
        // 监听添加事件
        ReaderViewHelper.bindAreaClickListener(view.ildToucher.readerToucher, adapter.readerViewModel, adapter.recyclerView)
        // 填充内容
        view.rctContent.textLines = pageInfo?.lines
        // 背景颜色
        view.root.setBackgroundColor(
                view.root.context.getColor(ReadThemeEnum.getReadTheme().backgroundColor),
        )
        // 页面样式
        view.root.layoutParams.height = when (ReadConfigManager.getInstance().scrollWay) {
          // Scroll way 0 lets the page wrap its content, while any other scroll way fills the
          // parent.
          0 -> ViewGroup.LayoutParams.WRAP_CONTENT
          else -> ViewGroup.LayoutParams.MATCH_PARENT
        }
        // 修改高度
        view.root.post(ChapterEndRunnable(view, 0))
        // 分隔符颜色
        view.ivLineLeft.setBackgroundColor(ReadThemeEnum.getReadTheme().lineColor)
        view.ivLineRight.setBackgroundColor(ReadThemeEnum.getReadTheme().lineColor)
        // 显示图标
        view.ivIcon.setImageResource(ReadThemeEnum.getReadTheme().bookIconRes)

        // 顶部标题
        ReadCommonHeadBinder.bindHeader(view.ildHead, pageInfo)
      }
      1 -> {
        val pageInfo = item as ReaderUiState?
        val view = AdapterReader4ItemContentBinding.bind(holder.itemView)
        // 监听添加事件
        ReaderViewHelper.bindAreaClickListener(view.ildToucher.readerToucher, adapter.readerViewModel, adapter.recyclerView)
        // 填充内容
        view.rctContent.textLines = pageInfo?.lines
        // 背景颜色
        view.root.setBackgroundColor(
                view.root.context.getColor(ReadThemeEnum.getReadTheme().backgroundColor),
        )
        // 顶部标题
        ReadCommonHeadBinder.bindHeader(view.ildHead, pageInfo)
        // 广告信息
        val containsAdLine =
                if (pageInfo != null) ReaderViewHelper.containsAdLine(pageInfo) else false
        // The ad frame is hidden when there is no ad line, including when pageInfo is null.
        view.flAdView.visibility = if (containsAdLine) View.VISIBLE else View.GONE

        if (containsAdLine) {
          val params = view.flAdView.layoutParams as ViewGroup.MarginLayoutParams
          // 广告行之前内容的高度
          var contentHeight = 0
          val lines = pageInfo?.lines
          if (lines != null) {
            // Heights are summed up to the first Ad line, and line spacing is added only for
            // non-empty lines; e.g. text, empty, text lines of height 40 with spacing 10 give
            // 40+10+40+40+10 = 140.
            for (line: TextLine in lines) {
              if (line.textLineType == TextLineType.Ad) break
              contentHeight += line.lineHeight
              if (line.text.isNotEmpty()) contentHeight += line.lineSpace
            }
          }
          // The frame's top margin is that height less 8 dp, e.g. 140 - 16 = 124 px at a density
          // of 2.
          params.topMargin = contentHeight - DensityUtils.dp2px(8.0f).toInt()
          // onPageChanged may be null or return null, in which case the frame stays empty.
          val adView = adapter.onPageChanged?.invoke()
          adView?.let {
            // An Android view can have only one parent, so the ad view is removed from its
            // previous page before being added here.
            if (it.parent != null) {
              (it.parent as ViewGroup).removeView(it)
            }
            // The placeholder background is cleared only when an ad view is actually added.
            view.flAdView.background = null
            view.flAdView.addView(
                    it,
                    RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                            .apply { addRule(RelativeLayout.CENTER_IN_PARENT) },
            )
          }
        }
      }
      else -> {
        val pageInfo = item as ReaderUiState?
        val view = AdapterReader4ItemCoverBinding.bind(holder.itemView)
        // 监听添加事件
        ReaderViewHelper.bindAreaClickListener(view.ildToucher.readerToucher, adapter.readerViewModel, adapter.recyclerView)
        // 书籍名
        val book = pageInfo?.book
        // 背景颜色
        view.root.setBackgroundColor(
                view.root.context.getColor(ReadThemeEnum.getReadTheme().backgroundColor),
        )
        // 文字颜色
        view.tvWelcome.setTextColor(
                view.tvWelcome.context.getColor(ReadThemeEnum.getReadTheme().statusTextColor),
        )
        view.tvDes.setTextColor(
                view.tvWelcome.context.getColor(ReadThemeEnum.getReadTheme().desTextColor),
        )
        // 显示书名及封面
        view.tvWelcome.text = book?.title
        // The cover is center-cropped with 12 px rounded corners, and DiskCacheStrategy.ALL keeps
        // both the source and the transformed image on disk.
        Glide.with(view.ivCover)
                .load(book?.cover)
                .transform(CenterCrop(), RoundedCorners(12))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view.ivCover)
      }
    }
  }
}

/*
 * Splits one chapter's text into reader pages that fit a given pixel width and height. Each
 * paragraph is broken into single display lines with StaticLayout. The lines collect in a running
 * list, which is saved as a ChapterPageInfo whenever the next line would pass the height. Around
 * the text it adds a cover page for the first chapter, an in-text ad slot every few paragraphs, a
 * chapter-end page and, for the last chapter, an end page. Content pages are then re-spaced so
 * their lines spread over the full height.
 */
package com.calvotia.read.ui.reader

import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import app.util.DensityUtils
import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.ChapterDetailsBean
import com.calvotia.read.ui.reader.provider.ChapterProvider
import com.calvotia.read.utils.NumberUtils

object ChapterParser {

    /**
     * 解析章节得到分页信息
     * @param chapterDetailsBean 章节详情
     * @param bookDetailsBean 书籍详情
     * @param width 内容宽度，单位px
     * @param height 内容高度，单位px
     */
    fun parseChapterDetail(
        chapterDetailsBean: ChapterDetailsBean,
        bookDetailsBean: BookDetailsBean?,
        width: Int,
        height: Int
    ): List<ChapterPageInfo> {
        // Pages are appended in reading order; pageIndex counts only text pages, not the cover or
        // end pages.
        val chapterPageInfoList = ArrayList<ChapterPageInfo>()
        // 章节是否解锁
        val unlock = NumberUtils.isChapterLock(chapterDetailsBean)
        // 第一章
        val isFirstChapter = chapterDetailsBean.prev_id?.isEmpty() == true || "0" == chapterDetailsBean.prev_id
        // 最后一章
        val isLastChapter = chapterDetailsBean.next_id?.isEmpty() == true || "0" == chapterDetailsBean.next_id || chapterDetailsBean.idx >= (bookDetailsBean?.updated_chapter ?: 0)
        val title = App.getInstance().getString(R.string.Chapter) + (chapterDetailsBean.idx)
        if (isFirstChapter) {
            chapterPageInfoList.add(
                ChapterPageInfo(
                    ChapterPageType.Cover,
                    chapterDetailsBean = chapterDetailsBean,
                    bookDetailsBean = bookDetailsBean
                )
            )
        }
        // 重置画笔
        val mPaint = ChapterProvider.getInstance().mainBodyPaint
        // The shared main body paint is changed here, so its text size follows the current reading
        // setting for every later user of that paint.
        mPaint.textSize = ReadConfigManager.getInstance().textSize.toFloat()
        val mTextSize = ReadConfigManager.getInstance().textSize.toFloat()
        val paragraphSpacingHeight = ChapterProvider.getInstance().paragraphSpacing
        val readRowsSpace = ReadConfigManager.getInstance().rowsSpace
        // dropLastWhile removes only trailing empty lines; empty lines in the middle stay and
        // still get a holder line below. Empty content leaves no paragraphs, so no chapter-end
        // page is added.
        val content = chapterDetailsBean.content.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val textLines = ArrayList<TextLine>()
        var usedHeight = 0
        // 设置标题
        val titleBounds = Rect()
        ChapterProvider.getInstance().chapterPaint.getTextBounds(title, 0, title.length, titleBounds)
        val titleTextLine =
            TextLine(
                title,
                titleBounds.height(),
                readRowsSpace,
                ChapterProvider.getInstance().chapterPaint.textSize,
                TextLineType.Title
            )
        textLines.add(titleTextLine)
        usedHeight += titleTextLine.lineHeight + titleTextLine.lineSpace
        // A blank holder line after the title separates it from the body on the first page.
        val holderTextLine = TextLine("", 0, readRowsSpace, textLineType = TextLineType.Holder)
        textLines.add(holderTextLine)
        usedHeight += holderTextLine.lineHeight + holderTextLine.lineSpace
        var pageIndex = 1
        // 已经弹出内容广告的段落索引
        var adContentParagraphPosition = 0
        content.forEachIndexed { i, paragraphStr ->
            // 是否是最后一段数据
            val isLastParagraph = i == (content.size - 1)
            var mutableParagraphStr = paragraphStr
            while (mutableParagraphStr.isNotEmpty()) {
                // 获取当前行最多容纳的字符数
                val layout = StaticLayout(mutableParagraphStr, mPaint as TextPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false)
                val lineText = mutableParagraphStr.substring(0, layout.getLineEnd(0))
                val nextBounds = Rect()
                // The overflow test uses the bounds of all the remaining paragraph text, measured
                // as one line, plus the row spacing.
                mPaint.getTextBounds(mutableParagraphStr, 0, mutableParagraphStr.length, nextBounds)
                if (usedHeight + readRowsSpace + nextBounds.height() > height) {
                    // 当前页无法容纳下这一行的数据了
                    val pageType = if (unlock) ChapterPageType.Content else ChapterPageType.Preview
                    val chapterPageInfo = ChapterPageInfo(
                        pageType,
                        ArrayList(textLines),
                        pageIndex,
                        chapterDetailsBean = chapterDetailsBean,
                        bookDetailsBean = bookDetailsBean
                    )
                    // The lines are copied into the page before textLines is cleared for the next
                    // page.
                    chapterPageInfoList.add(chapterPageInfo)
                    pageIndex++
                    textLines.clear()
                    if (!unlock) {
                        // 未解锁章节，只取每章第一页数据，解析结束
                        if (isLastChapter) {
                            // 最后一页则插入。
                            chapterPageInfoList.add(
                                ChapterPageInfo(
                                    ChapterPageType.End,
                                    chapterDetailsBean = chapterDetailsBean,
                                    bookDetailsBean = bookDetailsBean
                                )
                            )
                        }
                        // Returning here skips the pageCount assignment and the stretching below
                        // for the preview page.
                        return chapterPageInfoList
                    }
                    // Later pages start empty; the title and its holder appear only on the first
                    // page.
                    usedHeight = 0
                }
                val textLine = TextLine(
                    lineText, nextBounds.height(), readRowsSpace,
                    mTextSize
                )
                // Drops the characters just placed, so the loop ends once the whole paragraph has
                // been laid out.
                mutableParagraphStr = mutableParagraphStr.substring(layout.getLineEnd(0))
                textLines.add(textLine)
                usedHeight += textLine.lineHeight + textLine.lineSpace
            }

            // A zero-height holder line marks the gap between paragraphs.
            if (!isLastParagraph) {
                // 如果不是最后一段数据，插入换行符
                val wrapTextLine =
                    TextLine("", 0, readRowsSpace, mTextSize, TextLineType.Holder)
                textLines.add(wrapTextLine)
                usedHeight += wrapTextLine.lineHeight + wrapTextLine.lineSpace
            }
            // 插入内容广告位
            val readInternalContentAd =
                AdvertsConfigManager.getInstance().getAdvertsDTO(AdPosition.READ_INTERNAL_CONTENT)
            if (readInternalContentAd?.isIs_show == true) {
                var paragraph: Int = readInternalContentAd.paragraph
                if (paragraph == 0) paragraph = 15//未配置时默认每15段
                // 广告高度按 270:180 的宽高比计算
                val adHeight =
                    width * 180 / 270
                val postposition = i + 1
                // With paragraph 15, i = 14 gives postposition 15, so the first ad goes after
                // paragraph 15 and the next after paragraph 30. If the ad does not fit, the
                // position is not updated and the check repeats after the next paragraph.
                if (postposition - adContentParagraphPosition >= paragraph) {//每隔多少段
                    if (usedHeight + paragraphSpacingHeight + adHeight <= height) {
                        val adTextLine =
                            TextLine("", adHeight, readRowsSpace, mTextSize, TextLineType.Ad)
                        textLines.add(adTextLine)
                        usedHeight += adTextLine.lineHeight + adTextLine.lineSpace
                        adContentParagraphPosition = postposition
                    }
                }
            }
            if (isLastParagraph) {
                // 80 dp is kept free below the last line. If that space is missing, the last line
                // moves to its own ChapterEnd page and pageIndex goes up by one.
                if (usedHeight + DensityUtils.dip2px(80f) > height) {
                    // 章节最后一句数据与推荐位空间不足，需要将本页最后一行数据移动到下一页
                    val movedTextLine = textLines.removeLastOrNull()
                    chapterPageInfoList.add(
                        ChapterPageInfo(
                            ChapterPageType.Content,
                            ArrayList(textLines),
                            pageIndex,
                            chapterDetailsBean = chapterDetailsBean,
                            bookDetailsBean = bookDetailsBean
                        )
                    )
                    movedTextLine?.let {
                        chapterPageInfoList.add(
                            ChapterPageInfo(
                                ChapterPageType.ChapterEnd,
                                arrayListOf(it),
                                ++pageIndex,
                                chapterDetailsBean = chapterDetailsBean,
                                bookDetailsBean = bookDetailsBean
                            )
                        )
                    }
                } else {
                    chapterPageInfoList.add(
                        ChapterPageInfo(
                            ChapterPageType.ChapterEnd,
                            ArrayList(textLines),
                            pageIndex,
                            chapterDetailsBean = chapterDetailsBean,
                            bookDetailsBean = bookDetailsBean
                        )
                    )
                }
            }
        }

        // This runs before the End page is appended, so that page gets no count here.
        chapterPageInfoList.forEach { info -> info.pageCount = pageIndex }

        if (isLastChapter) {
            chapterPageInfoList.add(
                ChapterPageInfo(
                    ChapterPageType.End,
                    chapterDetailsBean = chapterDetailsBean,
                    bookDetailsBean = bookDetailsBean
                )
            )
        }
        // 每页内容拉伸处理
        chapterPageInfoList.forEach { chapterPageInfo ->
            if (chapterPageInfo.pageType == ChapterPageType.Content) {
                chapterPageInfo.textLines?.let { linesData ->
                    val newTextLines = ArrayList<TextLine>()
                    var paddingHeight = 0
                    var validLineCount = 0
                    linesData.forEach { data ->
                        paddingHeight += data.lineHeight
                        if (data.lineHeight != 0) validLineCount++
                    }
                    // The leftover height is split among lines with non-zero height, and that
                    // amount becomes the lineSpace of every line, holders included. For example, a
                    // height of 1000 with line heights totalling 700 over 10 such lines gives 30.
                    paddingHeight = (height - paddingHeight) / validLineCount
                    linesData.forEach { data ->
                        val newData = data.copy(
                            lineSpace = paddingHeight
                        )
                        newTextLines.add(newData)
                    }
                    // The new list replaces the page's old one, so the lines that were measured
                    // are not changed in place.
                    chapterPageInfo.textLines = newTextLines
                }
            }
        }

        return chapterPageInfoList
    }
}

/*
 * Turns one chapter's text into a list of reader pages sized to a given width and height. Each
 * line is measured with a StaticLayout and the shared body paint, lines are packed top to bottom
 * onto pages, and each page becomes a ReaderUiState. An optional cover page comes first and a
 * chapter-end page comes last. Inline ad slots are placed between paragraphs as configured. When
 * the bit-flag check on the chapter fails, pagination stops at the first page that overflows, and
 * that page is returned as a Preview page. A final pass spreads the leftover vertical space over
 * the lines of every Content page.
 */
package com.calvotia.read.ui.reader

import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.ChapterDetailsBean
import com.calvotia.read.model.needsChapterUpdate
import com.calvotia.read.utils.TextFormatUtils
import app.util.DensityUtils
import com.calvotia.read.ui.reader.provider.ChapterProvider

object ChapterPaginator {
    /**
     * Width and height are the text area in pixels, and noAds suppresses inline ad lines. Pages
     * are returned in pageIndex order, starting at 0 when there is a cover and at 1 otherwise.
     */
    @JvmStatic
    fun splitIntoPages(
            chapterDetailsBean: ChapterDetailsBean,
            book: BookDetailsBean?,
            width: Int,
            height: Int,
            noAds: Boolean
    ): ArrayList<ReaderUiState> {
        val allPages = ArrayList<ReaderUiState>()
        // When false, the loop returns as soon as the first page fills, so only a Preview page
        // (plus any cover) is produced.
        val buyChapter = TextFormatUtils.isBitFlagSet(chapterDetailsBean)

        // A chapter whose prev_id is empty or "0" has no predecessor, so a cover page is added at
        // index 0.
        val isCover =
                (chapterDetailsBean.prev_id?.isEmpty() == true) || "0" == chapterDetailsBean.prev_id
        chapterDetailsBean.needsChapterUpdate(book)

        val chapterTitle =
                App.instance.getString(R.string.str_chapter) + chapterDetailsBean.idx

        if (isCover) {
            allPages.add(
                ReaderUiState(
                    type = ChapterPageType.Cover,
                    chapter = chapterDetailsBean,
                    book = book,
                    pageIndex = 0,
                    lines = null
                )
            )
        }
        val pageHeight = height

        // The shared body paint is changed here to the configured text size, so anything else
        // using mMainBodyPaint also sees this size afterwards.
        val textPaint = ChapterProvider.getInstance().mMainBodyPaint
        val size = ReadConfigManager.getInstance().textSize.toFloat()
        textPaint.textSize = size
        val lineSpace = ReadConfigManager.getInstance().rowsSpace
        val paragraphSpace = ChapterProvider.getInstance().paragraphSpacing

        val chapterTitleNew = chapterTitle

        // Blank lines in the middle stay as empty paragraphs and add only a Holder gap, while
        // trailing empties are dropped. Empty content yields no paragraphs, so only the cover, if
        // any, is returned.
        val paragraphs =
                chapterDetailsBean
                        .content
                        .split("\n".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()

        var currentPageLines = ArrayList<TextLine>()
        var currentHeight = 0

        // This space must still be free below the final paragraph for the current page itself to
        // become the ChapterEnd page.
        val minHeight = DensityUtils.dpToPx(80f)

        val bound = Rect()
        val titlePaint = ChapterProvider.getInstance().mChapterPaint
        titlePaint.getTextBounds(chapterTitleNew, 0, chapterTitleNew.length, bound)
        val titleTextSize = titlePaint.textSize
        val titleHeight = bound.height()
        // The first page always starts with the title line followed by an empty Holder line, which
        // costs the title's ink height plus two line spaces.
        currentPageLines.add(
            TextLine(
                text = chapterTitleNew,
                lineHeight = titleHeight,
                lineSpace = lineSpace,
                textLineType = TextLineType.Title,
                textSize = titleTextSize
            )
        )
        currentPageLines.add(
            TextLine(
                text = "",
                lineHeight = 0,
                lineSpace = lineSpace,
                textLineType = TextLineType.Holder
            )
        )
        currentHeight += titleHeight + lineSpace + lineSpace
        // Each line is divided into a paragraph, and remaining text is handled via `remainingText`.
        // Whitespace-only lines are also treated as paragraphs.

        var pageIndex = 1
        // Paragraph count at which the last inline ad was placed
        var lastAdParagraph = 0
        paragraphs.forEachIndexed { index, paragraph ->
            var remainingText = paragraph
            val isLastParagraph = index == paragraphs.size - 1
            while (remainingText.isNotEmpty()) {
                // Lays out the remaining text at the page width and takes the end offset of its
                // first line, which is the number of characters that fit on one line.
                val lineEnd =
                        StaticLayout(
                                        remainingText,
                                        textPaint,
                                        width,
                                        Layout.Alignment.ALIGN_NORMAL,
                                        1f,
                                        0f,
                                        false
                                )
                                .getLineEnd(0)
                val lineText = remainingText.substring(0, lineEnd)
                val bound = Rect()
                // The line height is the ink bounds of the whole remaining text measured as a
                // single run, not only of lineText.
                textPaint.getTextBounds(remainingText, 0, remainingText.length, bound)

                // The check runs before the line is added, so a line that does not fit closes the
                // page and opens the next one at height 0. Example: pageHeight 1800, currentHeight
                // 1760, lineSpace 20 and line height 40 give 1820 > 1800, so the page is flushed.
                if (currentHeight + lineSpace + bound.height() > pageHeight) {
                    val pageType = if (buyChapter) {
                        ChapterPageType.Content
                    } else {
                        ChapterPageType.Preview
                    }
                    // The page gets a copy of the list because currentPageLines is cleared and
                    // reused right after this.
                    allPages.add(
                            ReaderUiState(
                                    type = pageType,
                                    chapter = chapterDetailsBean,
                                    book = book,
                                    pageIndex = pageIndex,
                                    lines = ArrayList(currentPageLines)
                            )
                    )
                    currentPageLines.clear()
                    currentHeight = 0

                    // For a chapter that fails the flag check, the return below skips the
                    // totalPages and spacing passes.
                    pageIndex++
                    if (!buyChapter) return allPages
                }
                val line = TextLine(lineText, bound.height(), lineSpace, size)
                // Drops the consumed characters; the while loop ends once the paragraph is fully
                // placed.
                remainingText = remainingText.substring(lineEnd)

                currentPageLines.add(line)
                currentHeight += lineSpace + bound.height()
            }

            // Every paragraph except the last is followed by a zero-height Holder line that adds
            // one line space as the paragraph gap.
            if (!isLastParagraph) {
                currentPageLines.add(
                    TextLine(
                        text = "",
                        lineHeight = 0,
                        lineSpace = lineSpace,
                        textSize = size,
                        textLineType = TextLineType.Holder
                    )
                )
                currentHeight += lineSpace
            }

            // Insert an inline ad once enough paragraphs have passed since the last one and it fits
            val readInlineAd =
                AdvertsConfigManager
                        .findAdvertByPosition(AdPosition.READ_INTERNAL_CONTENT)
            if (readInlineAd != null && readInlineAd.isIs_show && !noAds) {
                var readInlineAdPgSpace = readInlineAd.paragraph
                // A configured spacing of 0 falls back to one ad every 15 paragraphs.
                if (readInlineAdPgSpace == 0) readInlineAdPgSpace = 15
                // The ad slot keeps a 270:180 ratio to the width, so a width of 1080 gives 720 px.
                val adHeight = width * 180 / 270
                // Here index + 1 is the number of paragraphs placed so far. With spacing 15 and no
                // earlier ad, the first ad follows paragraph index 14 and the next one comes no
                // sooner than index 29. An ad that does not fit in the page's remaining height is
                // retried after the next paragraph.
                if (index + 1 - lastAdParagraph >= readInlineAdPgSpace &&
                                currentHeight + lineSpace + adHeight <= pageHeight
                ) {
                    val line = TextLine("", adHeight, lineSpace, size, TextLineType.Ad)
                    currentPageLines.add(line)
                    currentHeight += adHeight + lineSpace
                    lastAdParagraph = index + 1
                }
            }

            if (isLastParagraph) {
                // If less than minHeight remains, the current page is closed as Content and a
                // separate ChapterEnd page is added that holds only that page's last line again.
                // Otherwise the current page itself becomes the ChapterEnd page.
                if (currentHeight + minHeight > pageHeight) {
                    val line = currentPageLines.lastOrNull()
                    allPages.add(
                            ReaderUiState(
                                    type = ChapterPageType.Content,
                                    chapter = chapterDetailsBean,
                                    book = book,
                                    pageIndex = pageIndex,
                                    lines = ArrayList(currentPageLines)
                            )
                    )
                    if (line != null) {
                        pageIndex++
                        allPages.add(
                                ReaderUiState(
                                        type = ChapterPageType.ChapterEnd,
                                        chapter = chapterDetailsBean,
                                        book = book,
                                        pageIndex = pageIndex,
                                        lines = arrayListOf(line)
                                )
                        )
                    }
                } else {
                    allPages.add(
                            ReaderUiState(
                                    type = ChapterPageType.ChapterEnd,
                                    chapter = chapterDetailsBean,
                                    book = book,
                                    pageIndex = pageIndex,
                                    lines = ArrayList(currentPageLines)
                            )
                    )
                }
            }
        }



        // totalPages equals the final pageIndex, which is the index of the last page, so a cover
        // at index 0 is not counted.
        allPages.forEach {
            it.totalPages = pageIndex
        }
        val allPagesNew = allPages

        // Spread the page height left over by the text lines evenly as line spacing
        allPagesNew.forEach { page ->
            if (page.type == ChapterPageType.Content) {

                // Only Content pages are reflowed; Cover, Preview and ChapterEnd pages keep their
                // measured spacing.
                val lines = page.lines ?: return@forEach
                var textHeight = 0
                // Sums all line heights while counting only the lines with nonzero height, so
                // zero-height Holder lines add nothing to either total.
                val lineSize =
                    lines.fold(0) { acc, line ->
                        textHeight += line.lineHeight
                        acc + if (line.lineHeight != 0) {
                            1
                        } else 0
                    }
                // The spare height is split over the counted lines with integer division. Example:
                // height 2000 and 20 lines of 50 px leave 1000 px, so ls = 50. Holder lines also
                // receive ls as their lineSpace even though they were not counted.
                val spaceHeight = height - textHeight
                val ls = spaceHeight / lineSize
                // New TextLine objects are built rather than changing the old ones, and the new
                // list then replaces the page's lines.
                val newLines = ArrayList<TextLine>()
                lines.forEachIndexed { index, line ->
                    newLines.add(
                        TextLine(
                            text = line.text,
                            lineHeight = line.lineHeight,
                            lineSpace = ls,
                            textSize = line.textSize,
                            textLineType = line.textLineType
                        )
                    )
                }
                page.lines = newLines
            }
        }
        return allPagesNew
    }
}

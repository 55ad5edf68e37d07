/*
 * Handles "chapter_detail" deep links by reading the book id, chapter id and chapter index from
 * the URI query and opening the reader with them and an attribution flag, then logging the jump.
 * Numeric values pass through queryNumber first. A missing or blank id ends handling without
 * opening anything.
 */
package com.calvotia.read.scheme.kiki.bridge.action.view

import android.app.Activity
import android.net.Uri
import app.route.novel.DeepLinkAction
import com.calvotia.read.ui.reader.ReaderOpenManager
import java.math.BigDecimal
import java.math.BigInteger
import logging.Logger2
class ChapterDetailAction : DeepLinkAction {

    override fun getType(): String = "chapter_detail"

    override fun toViewPage(uri: Uri, context: Activity) {
        val bookId = queryNumber(uri, "id") ?: return
        // A missing or blank chapter_id falls back to "0".
        val chapterId = queryNumber(uri, "chapter_id") ?: "0"
        // Normalization lets "3.0" become "3" and parse as 3, while "3.5" or non-numeric text
        // gives null.
        val chapterIndex = queryNumber(uri, "chapter_idx")?.toIntOrNull()
        // 归因标记（from_attribution_link），透传给阅读器
        val fromAttributionLink = uri.getQueryParameter("from_attribution_link").toBoolean()
        ReaderOpenManager.openReader(
            context,
            bookId,
            chapterId = chapterId,
            chapterIndex = chapterIndex,
            fromAttributionLink = fromAttributionLink
        )
        Logger2.info(TAG, "阅读详情跳转 bookId = $bookId, chapterId = $chapterId, chapterIdx = $chapterIndex, 归因入口=$fromAttributionLink")
    }

    private companion object {
        private const val TAG = "ChapterDetailViewPage"

        // 数值参数规整为不带多余零的写法；无法按数字解析时原样返回
        private fun queryNumber(uri: Uri, key: String): String? {
            return uri.getQueryParameter(key)
                ?.takeIf { it.isNotBlank() }
                ?.let { value ->
                    runCatching {
                        // Example: "12.50" becomes "12.5" and "1E+3" becomes "1000"; any zero such
                        // as "0.00" becomes "0". Text BigDecimal rejects is returned as it was.
                        val decimal = BigDecimal(value)
                        (if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else decimal.stripTrailingZeros())
                            .toPlainString()
                    }.getOrElse { value }
                }
        }
    }
}

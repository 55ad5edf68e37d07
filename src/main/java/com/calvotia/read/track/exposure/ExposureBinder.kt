/*
 * Builds a book's exposure target from the list context and writes a Binding of it onto the host
 * view's exposure tag, so each call replaces what an earlier bind left there. It returns the
 * target, or null when the context, book ID or page name is missing or blank.
 */
package com.calvotia.read.track.exposure

import android.view.View
import com.calvotia.read.R

object ExposureBinder {
    /**
     * 由页面级上下文和 bookId 生成曝光目标，
     * 并把 [Binding] 写到 hostView 的 tag 上；无法生成时清空该 tag。
     *
     * abTestInfos 不为空时，替换上下文中的实验组信息。
     * bookId 或 pageName 为空白时不生成目标。
     */
    @JvmStatic
    fun bind(
        hostView: View?,
        targetView: View?,
        listContext: BookExposureListContext?,
        bookId: String?,
        strategyInfo: Map<String, Any>,
        abTestInfos: List<com.calvotia.read.model.BookshelfBucketInfoBean>?,
    ): BookExposureTarget? {
        // A non-null abTestInfos overrides the context's list, even when it is an empty list; null
        // keeps the context's own.
        val effectiveContext = if (abTestInfos != null) {
            listContext?.copy(abTestInfos = abTestInfos)
        } else {
            listContext
        }
        val target = effectiveContext?.let { context ->
            bookId?.takeIf { it.isNotBlank() }?.let { realBookId ->
                if (context.pageName.isBlank()) {
                    null
                } else {
                    BookExposureTarget(
                        bookId = realBookId,
                        pageName = context.pageName,
                        sessionState = context.sessionState,
                        pageComponentId = context.pageComponentId,
                        abTestInfos = context.abTestInfos,
                        strategyInfo = strategyInfo,
                        isDrama = context.isDrama
                    )
                }
            }
        }
        // A binding needs both a targetView and a target; otherwise the tag is set to null,
        // clearing any earlier binding, while a built target is still returned.
        val binding = if (targetView != null && target != null) Binding(targetView = targetView, target = target) else null
        hostView?.setTag(R.id.exposure_tag, binding)
        return target
    }

    const val DEFAULT_INDEX = 0
}

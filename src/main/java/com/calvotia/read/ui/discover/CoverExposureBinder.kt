/*
 * Works out which book id a discover-page cover stands for and registers the cover with
 * ExposureBinder for exposure tracking, then logs whether binding succeeded. Each call runs id
 * selection, binding and logging in order, with no state kept between calls.
 */
package com.calvotia.read.ui.discover

import android.view.View
import android.widget.ImageView
import com.calvotia.read.model.entity.BookstoreV2Bean
import com.calvotia.read.track.exposure.BookExposureListContext
import com.calvotia.read.track.exposure.ExposureBinder
import com.calvotia.read.track.exposure.ExposureLogger

object CoverExposureBinder {

    @JvmStatic
    fun bindBookCover(
        root: View?,
        cover: ImageView?,
        listContext: BookExposureListContext?,
        item: BookstoreV2Bean.BookstoreV2DTO?,
    ) {
        // Drama lists use the item id as it is; other lists prefer a non-blank novel_id, then a
        // non-blank id, else null. For example, novel_id "" and id "42" give "42".
        val bookId = if (listContext?.isDrama == true) {
            item?.id
        } else {
            item?.novel_id?.takeIf { it.isNotBlank() } ?: item?.id?.takeIf { it.isNotBlank() }
        }
        // A missing strategyInfo becomes an empty string. A null result is logged as
        // targetReady=false.
        val target = ExposureBinder.bind(
            hostView = root,
            targetView = cover,
            listContext = listContext,
            bookId = bookId,
            strategyInfo = item?.strategyInfo.orEmpty(),
            abTestInfos = null,
        )
        ExposureLogger.log(
            "discover-cover-bind-${listContext?.pageComponentId ?: "empty"}",
            "首页书籍版位书封绑定：bookId=$bookId, componentId=${listContext?.pageComponentId}, " +
                "targetReady=${target != null}, contextReady=${listContext != null}",
        )
    }
}

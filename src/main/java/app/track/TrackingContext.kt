/*
 * A/B bucket infos and a strategy map for drama events, both empty by default.
 */
package app.track

import com.calvotia.read.model.BookshelfBucketInfoBean

data class DramaTrackingContext(
    val abTestInfos: List<BookshelfBucketInfoBean> = emptyList(),
    val strategyInfo: Map<String, Any> = emptyMap(),
)

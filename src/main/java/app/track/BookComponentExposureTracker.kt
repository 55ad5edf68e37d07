/*
 * Gives two component exposure entry points that Java can call as static methods through
 * @JvmStatic. Both build a BookComponentExposureEvent and track it, so its skip rule and payload
 * apply unchanged.
 */
package app.track

import com.calvotia.read.model.BookshelfBucketInfoBean

object BookComponentExposureTracker {
    @JvmStatic
    fun trackComponentExposure(
        pageComponentId: String?,
        pageName: String?,
        experimentId: String?,
        experimentGroup: String?,
        isFallback: Boolean?,
        abTestInfos: List<BookshelfBucketInfoBean>
    ) {
        BookComponentExposureEvent(pageComponentId, pageName, experimentId, experimentGroup, isFallback, abTestInfos).track()
    }

    /**
     * Same call under another name; it forwards every argument unchanged to
     * trackComponentExposure.
     */
    @JvmStatic
    fun reportComponentExposure(
        pageComponentId: String?,
        pageName: String?,
        experimentId: String?,
        experimentGroup: String?,
        isFallback: Boolean?,
        abTestInfos: List<BookshelfBucketInfoBean>
    ) = trackComponentExposure(pageComponentId, pageName, experimentId, experimentGroup, isFallback, abTestInfos)
}

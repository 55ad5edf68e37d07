/*
 * Drives reader page-view tracking. trackPage asks the factor from KikiTrackManager for the
 * current name, sends a start event for the first name and sends an end and a start only when the
 * name changes. bindPageTrackExtraData has to run first, because until the factor has its
 * page-info flow, every name is empty and nothing is sent.
 */
@file:JvmName("Reader4PageNameFactorKt")

package com.calvotia.read.track.page

import app.util.LogUtils
import com.calvotia.read.track.KikiTrackManager
import com.calvotia.read.ui.reader.ChapterPageInfo
import com.calvotia.read.ui.reader.ReaderContentFragment
import kotlinx.coroutines.flow.MutableStateFlow

fun ReaderContentFragment.trackPage() {
    val reader4PageNameFactor = KikiTrackManager.getPageNameFactor(Reader4PageNameFactor::class.java)
    // The factor's own simple name is passed, but getTrackPageName ignores it, so the result
    // depends only on the bound page info.
    val pageName = reader4PageNameFactor.getTrackPageName(Reader4PageNameFactor::class.java.simpleName)

    if (pageName.isNotEmpty()) {
        // This is the first name since a reset, so only a start is sent because there is no
        // earlier page to end.
        if (!reader4PageNameFactor.isInit) {
            LogUtils.d("c_page_view", "init track: current-$pageName, preview-${reader4PageNameFactor.prePageName}")
            trackPageStart(pageName)
            reader4PageNameFactor.apply {
                prePageName = pageName
                isInit = true
            }
        } else if (pageName != reader4PageNameFactor.prePageName) {
            LogUtils.d("c_page_view", "track: current-$pageName, preview-${reader4PageNameFactor.prePageName}")
            trackPageEnd(reader4PageNameFactor.prePageName)
            trackPageStart(pageName)
            reader4PageNameFactor.prePageName = pageName
        }
    } else {
        // An empty name leaves isInit and prePageName as they were.
        LogUtils.d("c_page_view", "track page is empty")
    }
}

fun bindPageTrackExtraData(pageInfo: MutableStateFlow<ChapterPageInfo>) {
    val reader4PageNameFactor = KikiTrackManager.getPageNameFactor(Reader4PageNameFactor::class.java)
    reader4PageNameFactor.bindExtraData(pageInfo)
}

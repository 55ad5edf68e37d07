package app.track

import com.calvotia.track.TrackManager

/**
 * The pageName default is the page now shown, read on every call.
 */
object PanelTracker {
    fun trackPanel(
        panelId: String?,
        panelType: String,
        bookId: String? = null,
        pageName: String? = TrackManager.getInstance().lastViewPage,
        dramaId: String? = null
    ) {
        PanelExposureEvent(panelId, panelType, bookId, pageName, dramaId).track()
    }
}

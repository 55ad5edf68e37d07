package app.track

import app.page.Settings

/**
 * The pageName default is read from Settings on every call.
 */
object PanelTracker {
    fun trackPanel(
        panelId: String?,
        panelType: String,
        bookId: String? = null,
        pageName: String? = Settings.current().pageName,
        dramaId: String? = null
    ) {
        PanelExposureEvent(panelId, panelType, bookId, pageName, dramaId).track()
    }
}

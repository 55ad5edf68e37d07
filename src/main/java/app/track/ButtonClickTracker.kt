/*
 * Tracks a button click by name alone, with no button properties.
 */
package app.track

object ButtonClickTracker {
    fun trackButtonClick(btnName: String) {
        ButtonClickEvent(btnName, null).track()
    }
}

package app.track.event

/**
 * Tracker for button click events
 */
object ButtonClickTracker {
    
    /**
     * Track button click
     * @param btnName Name of the button
     */
    fun trackButtonClick(btnName: String) {
        // This path never passes buttonProperties, so button_properties is never included.
        ButtonClickEvent(btnName).send()
    }
}

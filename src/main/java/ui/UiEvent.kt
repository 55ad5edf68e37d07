package ui

import message.UiMessage

/** A one-off event a view model sends to its page (collected by the base pages). */
interface UiEvent

/** A message the page shows as a toast; one resolving to null or blank text is not shown. */
data class ShowMessage(val message: UiMessage) : UiEvent

package ui

/** A one-off event a view model sends to its page (collected by the base pages). */
interface UiEvent

/** A message the page shows as a toast; a null or blank one is not shown. */
data class ShowMessage(val message: String?) : UiEvent

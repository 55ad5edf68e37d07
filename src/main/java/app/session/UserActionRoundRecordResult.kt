/*
 * Pairs a state with a change flag, optional round number and reason.
 */
package app.session

data class UserActionRoundRecordResult(
    val state: UserActionRoundState,
    val changed: Boolean,
    val roundNo: Int?,
    val reason: String
)

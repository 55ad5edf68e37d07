/*
 * A pause decision: resulting state, flags, reason and remaining seconds.
 */
package app.session

data class UserActionRoundPauseResult(
    val state: UserActionRoundState,
    val paused: Boolean,
    val changed: Boolean,
    val reason: String,
    val remainingSec: Long
)

/*
 * Persisted per-bucket round record stored as JSON; the defaults mean no record, no pause and no
 * running round.
 */
package app.session

data class UserActionRoundState(
    val roundCount: Int = 0,
    val recordStartedAtSec: Long = 0L,
    val lastPaidAtSec: Long = 0L,
    val paused: Boolean = false,
    val pauseLastActiveAtSec: Long = 0L,
    val pauseReason: String = "",
    val activeRound: ActiveUserActionRound? = null
)

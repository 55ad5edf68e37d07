/*
 * Flattens a round state, its derived remaining seconds and the order-extra map for one user and
 * language at a given second, as built by snapshot.
 */
package app.session

data class UserActionRoundDebugSnapshot(
    val userId: String,
    val language: String,
    val nowSec: Long,
    val roundCount: Int,
    val recordStartedAtSec: Long,
    val recordRemainingSec: Long,
    val lastPaidAtSec: Long,
    val paused: Boolean,
    val pauseReason: String,
    val pauseLastActiveAtSec: Long,
    val pauseRemainingSec: Long,
    val activeRound: ActiveUserActionRound?,
    val orderExtraPreview: Map<String, Any>
)

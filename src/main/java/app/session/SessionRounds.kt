/*
 * Pure round bookkeeping over UserActionRoundState. Each function returns a state, copying it only
 * when something changes. startRound also reports the round number and a reason.
 */
package app.session

class SessionRounds(val windowSeconds: Long = 2_592_000L) {
    companion object {
        const val INITIAL_ROUND = 0

        fun reset(state: UserActionRoundState): UserActionRoundState {
            // With no active round, the same state object is returned, not a copy.
            return if (state.activeRound == null) {
                state
            } else {
                state.copy(activeRound = null)
            }
        }

        fun startRound(
            state: UserActionRoundState,
            novelId: String,
            chapterId: String,
            processSessionId: String,
            startedAtSec: Long
        ): UserActionRoundRecordResult {
            val current = state.activeRound
            // The same novel in the same process session reuses the round, even if chapterId
            // differs.
            if (current != null && current.novelId == novelId && current.processSessionId == processSessionId) {
                return UserActionRoundRecordResult(
                    state = state,
                    changed = false,
                    roundNo = current.roundNo,
                    reason = "reuse_same_book"
                )
            }
            val roundNo = state.roundCount + 1
            // The first round stamps recordStartedAtSec; an earlier positive value is kept.
            val recordStartedAtSec = state.recordStartedAtSec.takeIf { it > 0L } ?: startedAtSec
            val updated = state.copy(
                roundCount = roundNo,
                recordStartedAtSec = recordStartedAtSec,
                activeRound = ActiveUserActionRound(
                    roundNo = roundNo,
                    startedAtSec = startedAtSec,
                    novelId = novelId,
                    chapterId = chapterId,
                    processSessionId = processSessionId
                )
            )
            return UserActionRoundRecordResult(
                state = updated,
                changed = true,
                roundNo = roundNo,
                reason = when {
                    // Example: roundCount is 2, with an active round on novel A in session p1.
                    // Starting A in p2 gives round 3 with new_process_round, and starting B gives
                    // new_book_round.
                    current == null -> "new_round"
                    current.novelId == novelId -> "new_process_round"
                    else -> "new_book_round"
                }
            )
        }
    }
}

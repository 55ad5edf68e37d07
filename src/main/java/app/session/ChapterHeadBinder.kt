package app.session

import com.google.gson.Gson
import storage.KeyValueStore

/**
 * Key-value store behind [UserActionRoundRepository]: states are kept as JSON strings.
 */
class ChapterHeadBinder : KeyValueStore() {
    val gson = Gson()

    companion object {
        /**
         * Gson fills fields missing from the stored JSON with null even where the type has none;
         * those are put back to the defaults of [UserActionRoundState] and [ActiveUserActionRound].
         */
        @Suppress("SENSELESS_COMPARISON", "USELESS_ELVIS")
        fun normalizeState(state: UserActionRoundState): UserActionRoundState {
            val round = state.activeRound
            return state.copy(
                pauseReason = state.pauseReason ?: "",
                activeRound = round?.copy(
                    novelId = round.novelId ?: "",
                    chapterId = round.chapterId ?: "",
                    processSessionId = round.processSessionId ?: ""
                )
            )
        }
    }
}

/*
 * Reports an episode unlocked with coins by combining the shared drama context with the episode
 * index and its cost. The event is skipped for a blank drama id, an index below 1, a negative coin
 * or bonus amount, or a total known to be zero.
 */
package app.track

import com.android.billingclient.api.X_2
import org.json.JSONObject

class DramaUnlockEpisodeEvent(
    private val context: DramaUnlockContext,
    private val episodeIndex: Int,
    private val cost: DramaUnlockCost
) : TrackEvent() {

    override fun shouldSkip(): Boolean {
        // Example: coins 0 with bonus 0 gives a total of 0, so the event is skipped. Coins 5 with
        // bonus null gives a null total, so the event is sent without drama_episode_price.
        return context.dramaId.isBlank() || episodeIndex <= 0 ||
            (cost.coins != null && cost.coins < 0) ||
            (cost.bonus != null && cost.bonus < 0) ||
            (cost.total() != null && cost.total() == 0L)
    }

    override fun getEventName(): String = "c_drama_unlock_episode"

    override fun buildParams(): JSONObject {
        return X_2.O(
            buildMap<String, Any?> {
                X_2.J(this, context, true)
                put("episode_idx", episodeIndex)
                put("drama_episode_unlock_type", "coins")
                cost.coins?.let { put("drama_episode_unlock_by_coins_amount_2004000", it) }
                cost.bonus?.let { put("drama_episode_unlock_by_bonus_amount_2004000", it) }
                cost.total()?.let { put("drama_episode_price", it) }
            }
        )
    }
}

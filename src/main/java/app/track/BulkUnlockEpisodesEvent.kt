/*
 * Reports a bulk unlock of drama episodes as c_drama_bulkunlock_episodes, from startIndex, using
 * the chosen unlock option and what was spent. shouldSkip rejects unusable input before
 * buildParams fills an insertion-ordered map, which is returned through X_2.O.
 */
package app.track

import com.android.billingclient.api.X_2
import com.calvotia.read.model.ShortDramaUnlockOptionResponse
import org.json.JSONObject

class BulkUnlockEpisodesEvent(
    private val context: DramaUnlockContext,
    private val startIndex: Int,
    private val option: ShortDramaUnlockOptionResponse,
    private val cost: DramaUnlockCost
) : TrackEvent() {

    override fun shouldSkip(): Boolean {
        if (context.dramaId.isBlank()) return true
        // Only a start index of 1 or more passes.
        if (startIndex <= 0) return true
        if (option.episodeCount <= 0) return true
        val paid = cost.total()
        if (cost.coins != null && cost.coins < 0) return true
        if (cost.bonus != null && cost.bonus < 0) return true
        // Only a total of exactly 0 is skipped; a null total passes and then just omits
        // drama_unlock_episodes_price_pay.
        if (paid == 0L) return true
        return false
    }

    override fun getEventName(): String = "c_drama_bulkunlock_episodes"

    override fun buildParams(): JSONObject {
        val params = linkedMapOf<String, Any>()
        X_2.J(params, context, false)
        params["drama_unlock_episode_position"] = "drama_episode_play"
        params["drama_episode_start_index"] = startIndex

        val paid = cost.total()
        // Count and original price are only reported when the whole bulk option was paid
        if (paid != null && paid == option.total.toLong()) {
            params["drama_unlock_episodes_count"] = option.episodeCount
            params["drama_unlock_episodes_price_origin"] = option.originalTotal
        }
        paid?.let { params["drama_unlock_episodes_price_pay"] = it }
        cost.coins?.let { params["coins_cost_amount"] = it }
        cost.bonus?.let { params["bonus_cost_amount"] = it }

        return X_2.O(params)
    }
}

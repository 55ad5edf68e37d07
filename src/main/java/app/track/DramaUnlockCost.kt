package app.track

/**
 * Shared short-drama unlock cost used by unlock tracking events.
 */
data class DramaUnlockCost(
    val coins: Int?,
    val bonus: Int?
) {
    /**
     * Null if either part is null. Adding as Long keeps two large Int amounts from overflowing.
     */
    fun total(): Long? {
        val normalizedCoins = coins ?: return null
        val normalizedBonus = bonus ?: return null
        return normalizedCoins.toLong() + normalizedBonus.toLong()
    }
}

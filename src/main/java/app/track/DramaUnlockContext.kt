/*
 * Holds the drama id, unlock indices and marketing test fields that drama unlock events share,
 * copied from a drama detail response.
 */
package app.track

import com.calvotia.read.model.ShortDramaDetailResponse

/**
 * Shared short-drama context used by unlock tracking events.
 */
data class DramaUnlockContext(
    val dramaId: String,
    val firstUnlockIndex: Int?,
    val secondUnlockIndex: Int?,
    val marketingPlanId: String?,
    val marketingGroupId: String?,
    val marketingEnrolledAt: String?
) {
    companion object {
        /**
         * A null response still produces a context. Every field except dramaId is then null, so
         * events built from it must handle missing indices and marketing values.
         */
        fun fromDramaDetail(
            dramaId: String,
            response: ShortDramaDetailResponse?
        ): DramaUnlockContext {
            return DramaUnlockContext(
                dramaId = dramaId,
                firstUnlockIndex = response?.firstUnlockIndex,
                secondUnlockIndex = response?.secondUnlockIndex,
                marketingPlanId = response?.marketingAbTestPlanId,
                marketingGroupId = response?.marketingAbTestGroupId,
                marketingEnrolledAt = response?.marketingAbTestEnrolledTs
            )
        }
    }
}

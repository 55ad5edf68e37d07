/*
 * Adapts a callback that receives a loaded preload id into a logging call. For any type value, it
 * passes the stored position and that id to the coordinator's logAdLoaded.
 */
package com.calvotia.read.ui.ad

import com.calvotia.read.model.entity.AdPosition

class PreloadIdCallback(
    private val preloadManager: RewardedAdPreloadCoordinator,
    private val position: AdPosition,
    private val type: Int
) : ((String) -> Unit) {
    override fun invoke(loadedPreloadId: String) {
        when (type) {
            0 -> preloadManager.logAdLoaded(position, loadedPreloadId)
            else -> preloadManager.logAdLoaded(position, loadedPreloadId)
        }
    }
}

/*
 * Receives one SDK load result and, under the cache's lock, checks whether it still belongs to the
 * latest request for its preload ID. An accepted success replaces and destroys any held ad, while
 * a stale one is destroyed at once. An accepted failure may drop the config and ad, while stale
 * failures are ignored. onLoaded and onFailed run only for accepted results, outside the lock.
 */
package com.calvotia.read.ui.ad

import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * 广告是否仍属于最新一次预加载请求的回调判定。
 *
 * 广告加载是异步回调，等结果回来时广告配置和请求序号都可能已经变化。
 * 这里先校验本次回调是不是当前最新请求，旧回调直接丢弃，避免把过期广告写进缓存。
 */
class RewardedLoadCallback(
    private val cache: RewardedAdCache,
    private val preloadId: String,
    private val configuration: RewardedPreloadConfig,
    private val requestSeq: Long,
    private val onLoaded: (String) -> Unit,
    private val forceReplace: Boolean,
    private val onFailed: (String, Int, String) -> Unit
) : (AdSlotMarker) -> Unit {
    /**
     * 统一处理一次加载返回。
     *
     * 这里先做“旧回调是否有效”判断，再根据成功或失败分别进入真正的缓存写入逻辑，
     * 这样调用方不用在每个回调里重复写同一套守卫条件。
     */
    override fun invoke(result: AdSlotMarker) {
        when (result) {
            is AdSuccess -> handleSuccess(result.rewardedAd)
            is AdFailure -> handleFailure(result.code, result.message)
        }
    }

    /**
     * 处理一次成功返回。
     *
     * 如果这次结果还是当前请求，就把广告对象交给缓存层收口；
     * 如果已经过期，就立即释放这次新拿到的广告对象，避免资源泄漏。
     */
    private fun handleSuccess(rewardedAd: RewardedAd) {
        var applied = false
        synchronized(cache) {
            // The pending flag is cleared only on a matching sequence, so a result from before
            // clearAll cannot clear the flag of a newer request.
            if (cache.requestSeqById[preloadId] == requestSeq) {
                cache.pendingPreloadIds.remove(preloadId)
            }
            // Example: request 3 with config X is stored while the ID still holds sequence 3 and
            // config X; if a later preload set config Y, the result is destroyed below.
            if (cache.isCurrent(preloadId, configuration, requestSeq)) {
                cache.cachedAds.remove(preloadId)?.let { RewardedAdCache.destroyAd(it.rewardedAd) }
                cache.cachedAds[preloadId] = CachedRewardedAd(
                    rewardedAd = rewardedAd,
                    loadedAtElapsedRealtime = cache.elapsedRealtimeProvider()
                )
                applied = true
            }
        }
        if (applied) {
            onLoaded(preloadId)
        } else {
            RewardedAdCache.destroyAd(rewardedAd)
        }
    }

    /**
     * 处理一次失败返回。
     *
     * 仅当当前请求仍有效时，才清理缓存并回调失败；
     * 否则旧失败回调可能错误覆盖新的缓存流程。
     */
    private fun handleFailure(code: Int, message: String) {
        var applied = false
        synchronized(cache) {
            if (cache.requestSeqById[preloadId] == requestSeq) {
                cache.pendingPreloadIds.remove(preloadId)
            }
            if (cache.isCurrent(preloadId, configuration, requestSeq)) {
                // With forceReplace false, an existing ad survives a failed load and keeps its
                // config; with no ad, the config is removed too.
                if (forceReplace || cache.cachedAds.containsKey(preloadId).not()) {
                    cache.configByPreloadId.remove(preloadId)
                    cache.cachedAds.remove(preloadId)?.let { RewardedAdCache.destroyAd(it.rewardedAd) }
                }
                applied = true
            }
        }
        if (applied) {
            onFailed(preloadId, code, message)
        }
    }
}

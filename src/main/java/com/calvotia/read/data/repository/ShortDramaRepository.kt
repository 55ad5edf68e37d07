/*
 * Exposes the v2 short drama API as suspend calls that return an ApiResult, so callers handle
 * success, business error, exception, cancellation and unknown error in one place. Most methods
 * pass one request lambda to apiRequestExecutorV2.execute and return its result unchanged.
 * uncollectDrama is the exception: it chains requests, paging through the collection list until it
 * finds the entry for the drama, then sends a removal with that entry. The class holds no state
 * beyond its two constructor dependencies.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiBizError
import com.calvotia.read.data.remote.v2.ApiCancelled
import com.calvotia.read.data.remote.v2.ApiException
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiResult
import com.calvotia.read.data.remote.v2.ApiService
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.remote.v2.ApiUnknownError
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * 短剧 Repository（API v2）。
 *
 * 多数方法返回 [ApiResult]，由调用方统一处理成功/失败/取消。
 */
class ShortDramaRepository(
    internal val apiService: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2
) {

    /** 获取短剧详情。 */
    suspend fun getDramaDetail(dramaId: String) =
        apiRequestExecutorV2.execute { getDramaDetailRequest(dramaId) }

    /** 获取短剧剧集列表。 */
    suspend fun getEpisodes(dramaId: String) =
        apiRequestExecutorV2.execute { getEpisodesRequest(dramaId) }

    /** 获取剧集解锁配置。 */
    suspend fun getUnlockOptions(dramaId: String) =
        apiRequestExecutorV2.execute { getUnlockOptionsRequest(dramaId) }

    /** 解锁单集。 */
    suspend fun unlockEpisode(dramaId: String, episodeId: String) =
        apiRequestExecutorV2.execute { unlockEpisodeRequest(episodeId, dramaId) }

    /** 批量解锁剧集。 */
    suspend fun unlockEpisodes(startEpisode: Int, endEpisode: Int, dramaId: String) =
        apiRequestExecutorV2.execute { unlockEpisodesRequest(dramaId, startEpisode, endEpisode) }

    /** 收藏短剧。 */
    suspend fun collectDrama(dramaId: String) =
        apiRequestExecutorV2.execute { collectDramaRequest(dramaId) }

    /** 点赞/取消点赞短剧。 */
    suspend fun toggleLike(dramaId: String) =
        apiRequestExecutorV2.execute { toggleLikeRequest(dramaId) }

    /** 获取剧集播放地址。 */
    suspend fun getPlayUrls(episodeId: String) =
        apiRequestExecutorV2.execute { getPlayUrlsRequest(episodeId) }

    /** 获取当前登录用户信息。 */
    suspend fun getUserInfo() =
        apiRequestExecutorV2.execute { getUserInfoRequest() }

    /** 上报观看记录。 */
    suspend fun reportWatch(dramaId: String, episodeId: String) =
        apiRequestExecutorV2.execute { reportWatchRequest(dramaId, episodeId) }

    /**
     * 取消收藏（需要先从收藏列表中找到对应记录）。
     *
     * 这里会：
     * 1. 分页加载收藏列表，查找目标 drama 的收藏记录
     * 2. 找到后用该记录调用 remove
     * 3. 找不到时返回 "未找到收藏记录"
     */
    suspend fun uncollectDrama(dramaId: String): ApiResult<Unit> {
        // Pages start at 1 and have no upper bound, so the loop ends only through a return: after
        // a removal attempt, when the pages run out, or on a failed page request.
        var page = 1
        var result: ApiResult<Unit>

        // 分页搜索收藏列表中的目标剧
        while (true) {
            // Each pass fetches one page of the collection list.
            val response = apiRequestExecutorV2.execute { uncollectDramaResultRequest(page) }
            // If the coroutine was cancelled while the page request ran, this throws, so neither
            // the page nor a removal is handled for a caller that has gone.
            coroutineContext.ensureActive()
            when (response) {
                is ApiSuccess -> {
                    val data = response.data
                    // A null data or null list counts as an empty page, which ends the search at
                    // the paging check below.
                    val list = data?.list.orEmpty()
                    // 找到目标 drama
                    val entry = list.firstOrNull { it.playlet?.id == dramaId }
                    // Only the first entry whose playlet id equals dramaId is tried; entries with
                    // a null playlet never match.
                    if (entry != null) {
                        // A match with a blank id is passed over, and the search goes on to the
                        // next page if one exists.
                        if (entry.id.isNotBlank()) {
                            // 用收藏记录取消收藏
                            result = when (val removal = apiRequestExecutorV2.execute {
                                // The removal result is narrowed to ApiResult<Unit>: success data
                                // becomes Unit, and each failure variant is returned as it is.
                                uncollectDramaRemovalRequest(entry)
                            }) {
                                is ApiSuccess -> ApiSuccess(Unit)
                                is ApiBizError -> removal
                                is ApiException -> removal
                                is ApiCancelled -> removal
                                is ApiUnknownError -> removal
                            }
                            return result
                        }
                    }
                    // 当前页没找到且还有下一页，继续搜索
                    if (list.isEmpty() || data == null || !data.isHas_next) {
                        // For example, when page 3 has no match and isHas_next is false, this
                        // error comes back without page 4 being fetched.
                        return ApiUnknownError("未找到短剧收藏记录，请刷新后重试")
                    }
                    page += 1
                }
                is ApiBizError -> return response as ApiResult<Unit>
                is ApiException -> return response as ApiResult<Unit>
                is ApiCancelled -> return response as ApiResult<Unit>
                is ApiUnknownError -> return response
            }
        }
    }
}

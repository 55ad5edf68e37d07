/*
 * Declares the Retrofit contract for the app's remote API, and Retrofit generates its
 * implementation. Each suspend method performs one HTTP request and returns the response body
 * wrapped in HttpResult. It covers the user and token, bookshelves, novel browsing, marketing
 * slots, short dramas, tasks and ad reporting. Paths that begin with "/" resolve from the host
 * root and drop any path in the base URL, while paths without it are appended to the base URL. The
 * methods share no state, and the order of calls is left to the callers.
 */
package com.calvotia.read.data.remote.v2

import com.google.gson.JsonElement
import com.calvotia.read.model.BonusRecords
import com.calvotia.read.model.BookshelfListBean
import com.calvotia.read.model.BubbleBannerItem
import com.calvotia.read.model.Categories
import com.calvotia.read.model.LatestReadLogBean
import com.calvotia.read.model.ProgressPrize
import com.calvotia.read.model.QuestionnaireCheck
import com.calvotia.read.model.SearchHotListData
import com.calvotia.read.model.ShortDramaBookshelfEntry
import com.calvotia.read.model.ShortDramaDetailResponse
import com.calvotia.read.model.ShortDramaEpisodeResponse
import com.calvotia.read.model.ShortDramaLikeResponse
import com.calvotia.read.model.ShortDramaPlayUrlResponse
import com.calvotia.read.model.ShortDramaUnlockOptionsResponse
import com.calvotia.read.model.ShortDramaUnlockResponse
import com.calvotia.read.model.entity.ActivityInfoBean
import com.calvotia.read.model.entity.AdvertsConfig
import com.calvotia.read.model.entity.BaseRefreshBean
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.BookInfoBean
import com.calvotia.read.model.entity.BookReadRecordBean
import com.calvotia.read.model.entity.ClassifyBookInfoBean
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.model.entity.RewardAdsReportBean
import com.calvotia.read.model.entity.TagsBookBean
import com.calvotia.read.model.entity.TokenInfoBean
import com.calvotia.read.model.entity.UnlockChapterRecordBean
import com.calvotia.read.model.entity.UserInfoBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Instances come from Retrofit.create, and because every method suspends, each call must run
 * inside a coroutine.
 */
interface ApiService {

    @GET("api/v1/user")
    suspend fun getUser(): HttpResult<UserInfoBean>

    /**
     * tagIds is a single String, so Retrofit sends exactly one tag_id parameter, and a caller with
     * several tags must join them into that one string itself.
     */
    @GET("api/v1/store/hot-tags")
    suspend fun getHotTagBooks(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("tag_id") tagIds: String
    ): HttpResult<BaseRefreshBean<TagsBookBean>>

    /**
     * The Void type argument means no data payload is expected back, so only the HttpResult
     * envelope carries meaning.
     */
    @DELETE("api/v2/firestore/document")
    suspend fun deleteFirestoreDocument(
        @Query("collection") collection: String
    ): HttpResult<Void>

    /**
     * It takes no arguments, so whatever identifies the session to refresh must travel outside the
     * declared parameters, for example in headers set on the HTTP client.
     */
    @POST("api/v1/authorizations/refresh")
    suspend fun refreshToken(): HttpResult<TokenInfoBean>

    @GET("/api/v2/user/flows/bonus-records")
    suspend fun getBonusRecords(
        @Query("page") page: Int,
        @Query("per_page") perpage: Int,
        @Query("is_valid") isValid: Int,
    ): HttpResult<BaseRefreshBean<BonusRecords>>

    /**
     * Retrofit URL-encodes id into the path segment, and because aliasId and withRecommend are
     * non-null they are always sent as query parameters.
     */
    @GET("api/v1/novels/{id}")
    suspend fun getBookDetails(
        @Path("id") id: String,
        @Query("alias_id") aliasId: String,
        @Query("with_recommend") withRecommend: Int,           //是否包含 推荐数据
    ): HttpResult<BookDetailsBean>

    @GET("api/v1/bookshelves")
    suspend fun getBookshelves(
        @Query("page") page: Int,
        @Query("per_page") perpage: Int,
        @Query("type") type: Int
    ): HttpResult<BaseRefreshBean<BookInfoBean>>

    /**
     * It takes a prebuilt RequestBody, so the caller owns the serialization and content type, and
     * the reply is kept as a raw JsonElement rather than a typed bean.
     */
    @POST("api/v1/bookshelves")
    suspend fun addBookshelf(
        @Body body: RequestBody
    ): HttpResult<JsonElement>

    /**
     * Removes a single entry named by its path segment, while removeBookshelves below posts a body
     * to a separate remove endpoint instead.
     */
    @DELETE("api/v1/bookshelves/{bookshelf}")
    suspend fun deleteBookshelf(
        @Path("bookshelf") bookshelf: String,
        @Query("type") type: Int,
    ): HttpResult<JsonElement>

    @POST("api/v1/bookshelves/remove")
    suspend fun removeBookshelves(
        @Body body: RequestBody
    ): HttpResult<String>

    @GET("api/v1/novels/recently")
    suspend fun getRecentlyReadNovels(
        @Query("page") page: Int,
        @Query("per_page") perpage: Int,
        @Query("type") type: Int,
    ): HttpResult<BaseRefreshBean<BookReadRecordBean>>

    @GET("api/v1/search/hot")
    suspend fun getHotSearch(): HttpResult<SearchHotListData>

    /**
     * positionId is a path segment, so each home position is its own resource, paged through by
     * page and per_page.
     */
    @GET("api/v1/home/positions/{position_id}/novels")
    suspend fun getHomePositionNovels(
        @Path("position_id") positionId: String,
        @Query("page") page: Int,
        @Query("per_page") perpage: Int,
    ): HttpResult<BaseRefreshBean<TagsBookBean>>

    @GET("api/v1/settings")
    suspend fun getSettings(): HttpResult<AdvertsConfig>

    @GET("api/v1/temporary-activity")
    suspend fun getTemporaryActivity(
        @Query("page") page: Int,
    ): HttpResult<ActivityInfoBean>

    /**
     * Popups, bulbs and banners all decode into List<BubbleBannerItem> and are selected by
     * position, and banners also filter by channel_id.
     */
    @GET("api/v1/marketing/popups")
    suspend fun getMarketingPopups(
        @Query("position") position: Int
    ): HttpResult<List<BubbleBannerItem>>

    @GET("api/v1/marketing/bulbs")
    suspend fun getMarketingBulbs(
        @Query("position") position: Int
    ): HttpResult<List<BubbleBannerItem>>

    @POST("/api/v2/questionnaire")
    suspend fun submitQuestionnaire(@Body body: RequestBody): HttpResult<Void>

    @GET("api/v1/marketing/banners")
    suspend fun getMarketingBanners(
        @Query("position") position: Int,
        @Query("channel_id") channelId: String
    ): HttpResult<List<BubbleBannerItem>>

    @GET("/api/v1/user/read-logs/latest")
    suspend fun getLatestReadLog(
        @Query("novel_id") novelId: String
    ): HttpResult<LatestReadLogBean>

    /**
     * The short-drama calls address playlets by playletId and single episodes by episodeId: play
     * URLs and unlockPlaylet use the episode id, and the other short-drama calls use the playlet
     * id.
     */
    @GET("api/v2/playlets/{playletId}")
    suspend fun getPlaylet(
        @Path("playletId") playletId: String,
    ): HttpResult<ShortDramaDetailResponse>

    @GET("api/v2/playlets/{playletId}/episodes")
    suspend fun getPlayletEpisodes(
        @Path("playletId") playletId: String,
    ): HttpResult<List<ShortDramaEpisodeResponse>>

    @GET("api/v2/playlets/{playletId}/unlock-options")
    suspend fun getPlayletUnlockOptions(
        @Path("playletId") playletId: String,
    ): HttpResult<ShortDramaUnlockOptionsResponse>

    @GET("api/v2/playlet-episodes/{episodeId}/play-urls")
    suspend fun getPlayUrls(
        @Path("episodeId") episodeId: String,
    ): HttpResult<List<ShortDramaPlayUrlResponse>>

    @POST("api/v2/playlets/{playletId}/watch")
    suspend fun reportPlayletWatch(
        @Path("playletId") playletId: String,
        @Body body: RequestBody,
    ): HttpResult<Void>

    @POST("api/v2/playlets/{playletId}/like")
    suspend fun likePlaylet(
        @Path("playletId") playletId: String,
    ): HttpResult<ShortDramaLikeResponse>

    /**
     * Both this method and unlockPlaylet return ShortDramaUnlockResponse, but this one posts to
     * the playlet's unlock path, while unlockPlaylet posts straight to the episode resource.
     */
    @POST("api/v2/playlets/{playletId}/unlock")
    suspend fun requestPlayletUnlock(
        @Path("playletId") playletId: String,
        @Body body: RequestBody,
    ): HttpResult<ShortDramaUnlockResponse>

    @POST("api/v2/playlet-episodes/{episodeId}")
    suspend fun unlockPlaylet(
        @Path("episodeId") episodeId: String,
        @Body body: RequestBody,
    ): HttpResult<ShortDramaUnlockResponse>

    /**
     * It hits the same GET api/v1/bookshelves endpoint with the same parameters as getBookshelves,
     * so the two differ only in how the result page is decoded, here into ShortDramaBookshelfEntry
     * items.
     */
    @GET("api/v1/bookshelves")
    suspend fun getBookshelfEntries(
        @Query("page") page: Int,
        @Query("per_page") perpage: Int,
        @Query("type") type: Int,
    ): HttpResult<BaseRefreshBean<ShortDramaBookshelfEntry>>

    /**
     * This v2 listing takes only type, with no paging parameters, and returns a single
     * BookshelfListBean.
     */
    @GET("/api/v2/bookshelves")
    suspend fun getBookshelfList(
        @Query("type") type: Int,
    ): HttpResult<BookshelfListBean>

    @GET("/api/v2/categories/{id}/novels")
    suspend fun getCategoryNovels(
        @Path("id") categoryId: String,
        @Query("page") page: Int,
        @Query("per_page") perpage: Int,
    ): HttpResult<BaseRefreshBean<ClassifyBookInfoBean>>

    @POST("/api/v2/questionnaire/check")
    suspend fun checkQuestionnaire(): HttpResult<QuestionnaireCheck>

    @GET("/api/v2/tasks")
    suspend fun getTasks(): HttpResult<MissionsBean>

    /**
     * It is keyed by task name under tasks/{task}, while claimTaskProgressPrize below is keyed by
     * a task id under tasks/progress.
     */
    @POST("/api/v2/tasks/{task}/prize")
    suspend fun claimTaskPrize(
        @Path("task") taskName: String,
        @Body body: RequestBody,
    ): HttpResult<RewardAdsReportBean>

    @POST("/api/v2/tasks/progress/{taskId}/prize")
    suspend fun claimTaskProgressPrize(
        @Path("taskId") taskId: String,
        @Body body: RequestBody,
    ): HttpResult<ProgressPrize>

    /**
     * taskName is nullable here, but Retrofit rejects a null path value when the call is made, so
     * a non-null name is required.
     */
    @POST("/api/v2/tasks/{task}/extra")
    suspend fun claimTaskExtraPrize(
        @Path("task") taskName: String?,
    ): HttpResult<RewardAdsReportBean>

    @GET("/api/v2/categories")
    suspend fun getCategories(): HttpResult<List<Categories>>

    @GET("/api/v2/user/flows/unlock-chapters")
    suspend fun getUnlockChapterRecords(
        @Query("page") page: Int,
        @Query("per_page") perpage: Int,
        @Query("type") type: Int,
    ): HttpResult<BaseRefreshBean<UnlockChapterRecordBean>>

    @POST("/api/v1/user/info-report")
    suspend fun reportUserInfo(): HttpResult<Void>

    /**
     * The result is a single DailyBean, the same item type that getAdFallbacks returns as a list.
     */
    @POST("/api/v2/tasks/h5-url")
    suspend fun getTaskH5Url(@Body body: RequestBody): HttpResult<MissionsBean.DailyBean>

    /**
     * 广告播放上报接口
     * POST /api/v2/ad/play
     */
    @POST("/api/v2/ad/play")
    suspend fun reportAdPlay(@Body body: RequestBody?): HttpResult<Void>

    /**
     * 拉取广告兜底配置
     * GET /api/v2/ad/fallbacks?scene=xxx
     */
    @GET("/api/v2/ad/fallbacks")
    suspend fun getAdFallbacks(
        @Query("scene") scene: String
    ): HttpResult<List<MissionsBean.DailyBean>>
}

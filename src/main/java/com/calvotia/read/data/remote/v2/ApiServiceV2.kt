/*
 * Declares the Retrofit endpoints for tasks, questionnaires, marketing placements, settings, ads,
 * bonus records, read logs, bookshelves and categories. Every method is a suspend function
 * returning HttpResult, the block type that ApiRequestExecutorV2 turns into an ApiResult. Paths
 * with a leading slash resolve from the host root, and paths without one resolve relative to the
 * base URL's path.
 */
package com.calvotia.read.data.remote.v2

import com.calvotia.read.model.BonusRecords
import com.calvotia.read.model.BookshelfV2Bean
import com.calvotia.read.model.BubbleBannerItem
import com.calvotia.read.model.Categories
import com.calvotia.read.model.LatestReadLogBean
import com.calvotia.read.model.ProgressPrize
import com.calvotia.read.model.QuestionnaireCheck
import com.calvotia.read.model.entity.AdvertsConfig
import com.calvotia.read.model.entity.BaseRefreshBean
import com.calvotia.read.model.entity.ClassifyBookInfoBean
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.model.entity.RewardAdsReportBean
import com.calvotia.read.model.entity.TokenInfoBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiServiceV2 {
    @GET("/api/v2/tasks")
    suspend fun getTasks(): HttpResult<MissionsBean>

    @POST("/api/v2/tasks/h5-url")
    suspend fun postTasksH5Url(@Body body: RequestBody): HttpResult<MissionsBean.DailyBean>

    /**
     * The task segment is filled from the argument and URL-encoded by Retrofit.
     */
    @POST("/api/v2/tasks/{task}/extra")
    suspend fun postTaskExtra(@Path("task") task: String?): HttpResult<RewardAdsReportBean>

    @POST("/api/v2/tasks/{task}/prize")
    suspend fun postTaskPrize(
        @Path("task") task: String,
        @Body body: RequestBody
    ): HttpResult<RewardAdsReportBean>

    @POST("/api/v2/tasks/progress/{taskId}/prize")
    suspend fun postProgressPrize(
        @Path("taskId") taskId: String,
        @Body body: RequestBody
    ): HttpResult<ProgressPrize>

    /**
     * Sent as a POST request with no parameters and no body.
     */
    @POST("/api/v2/questionnaire/check")
    suspend fun getQuestionnaireCheck(): HttpResult<QuestionnaireCheck>

    /**
     * With Void? as the type argument the data can only be null, so the result carries just the
     * success flag, code and message.
     */
    @POST("/api/v2/questionnaire")
    suspend fun postQuestionnaire(@Body body: RequestBody): HttpResult<Void?>

    /**
     * position and channel_id go into the query string; the popups and bulbs calls below return
     * the same BubbleBannerItem list type but take no channel.
     */
    @GET("api/v1/marketing/banners")
    suspend fun getMarketingBanners(
        @Query("position") position: Int,
        @Query("channel_id") channelId: String
    ): HttpResult<List<BubbleBannerItem>>

    @GET("api/v1/marketing/popups")
    suspend fun getMarketingPopups(
        @Query("position") position: Int
    ): HttpResult<List<BubbleBannerItem>>

    @GET("api/v1/marketing/bulbs")
    suspend fun getMarketingBulbs(
        @Query("position") position: Int
    ): HttpResult<List<BubbleBannerItem>>

    @GET("api/v1/settings")
    suspend fun getAdvertsConfig(): HttpResult<AdvertsConfig>

    @POST("/api/v1/user/info-report")
    suspend fun postUserInfoReport(): HttpResult<Void?>

    /**
     * Returns a TokenInfoBean and sends no body or parameters.
     */
    @POST("api/v1/authorizations/refresh")
    suspend fun refreshAuthorization(): HttpResult<TokenInfoBean>

    @POST("/api/v2/ad/play")
    suspend fun postAdPlay(
        @Body body: RequestBody?
    ): HttpResult<Void?>

    /**
     * Paged through page and per_page; is_valid is sent as an integer, not a boolean.
     */
    @GET("/api/v2/user/flows/bonus-records")
    suspend fun getBonusRecords(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("is_valid") isValid: Int
    ): HttpResult<BaseRefreshBean<BonusRecords>>

    @GET("/api/v1/user/read-logs/latest")
    suspend fun getLatestReadLog(
        @Query("novel_id") novelId: String
    ): HttpResult<LatestReadLogBean>

    /**
     * page and per_page are query parameters; unlike the other paged calls, the result is a
     * BookshelfV2Bean rather than a BaseRefreshBean.
     */
    @GET("/api/v2/bookshelves")
    suspend fun getBookshelves(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): HttpResult<BookshelfV2Bean>

    /**
     * scene is passed as a query parameter; the results reuse the MissionsBean.DailyBean type that
     * postTasksH5Url also returns.
     */
    @GET("/api/v2/ad/fallbacks")
    suspend fun getAdFallbacks(
        @Query("scene") scene: String
    ): HttpResult<List<MissionsBean.DailyBean>>

    @GET("/api/v2/categories")
    suspend fun getCategories(): HttpResult<List<Categories>>

    /**
     * id fills the path segment, and page and per_page page through that category's novels.
     */
    @GET("/api/v2/categories/{id}/novels")
    suspend fun getCategoryNovels(
        @Path("id") id: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): HttpResult<BaseRefreshBean<ClassifyBookInfoBean>>
}

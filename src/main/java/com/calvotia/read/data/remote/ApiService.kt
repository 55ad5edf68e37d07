/*
 * Declares the app's HTTP endpoints as a Retrofit interface, covering guest and social login,
 * token refresh, novels and chapter unlocking, store, orders and subscriptions, check-in, settings
 * and log upload. Most methods return a cold Flow<HttpResult<T>> that sends its request only when
 * collected, so every collection sends it again. getProduct and updateChapter are instead suspend
 * functions returning a nullable HttpResult. Path arguments fill the braced placeholders, Query
 * arguments are appended to the URL, and the RequestBody arguments are built by callers, for
 * example with toJsonRequestBody from RemoteExt. Paged lists take page and per_page and return
 * BaseRefreshBean wrappers.
 */
package com.calvotia.read.data.remote

import com.calvotia.read.model.BulkChapters
import com.calvotia.read.model.EconomicalProductInfo
import com.calvotia.read.model.GuideAdUnlock
import com.calvotia.read.model.PurchaseRecords
import com.calvotia.read.model.RecommendBooks
import com.calvotia.read.model.RecordCancelable
import com.calvotia.read.model.Store
import com.calvotia.read.model.UnlockBatchSku
import com.calvotia.read.model.entity.AdvertsConfig
import com.calvotia.read.model.entity.BaseRefreshBean
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.CanBuyBean
import com.calvotia.read.model.entity.ChannelInfoBean
import com.calvotia.read.model.entity.ChapterUnlockStatusBean
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.OrderInfoBean
import com.calvotia.read.model.entity.RewardAdsReportBean
import com.calvotia.read.model.entity.SignRecordBean
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.model.entity.TokenInfoBean
import com.calvotia.read.model.entity.UnlockChapterRecordBean
import com.calvotia.read.model.entity.UploadLogBean
import com.calvotia.read.model.entity.UserInfoBean
import com.calvotia.read.model.entity.VersionUpdateBean
import com.calvotia.read.model.event.BookChapterListBean
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations at runtime, and Flow return types need
 * a Flow call adapter registered on the Retrofit instance. withCatcher calls refreshToken on the
 * instance from RemoteApiFactory.createRemoteApi() when a request gets a 401. Paths starting with
 * "/", as in batchUpdateChapters and getUnlockedChapterRecords, resolve from the host root and
 * drop any path part of the base URL, while the other paths are appended to it. Endpoints typed
 * Void? or String only report success or failure through the HttpResult wrapper. The flag
 * parameters are sent as plain Int query values.
 */
interface ApiService {

  /**
   * 游客登录
   * POST api/v1/authorizations/guest
   */
  @POST("api/v1/authorizations/guest")
  fun loginAsGuest(@Body body: RequestBody): Flow<HttpResult<TokenInfoBean>>

  /**
   * 批量更新小说全部章节
   * POST /api/v2/novels/{novel_id}/chapters/batch
   */
  @POST(value = "/api/v2/novels/{novel_id}/chapters/batch")
  fun batchUpdateChapters(@Path(value = "novel_id") novelId: String?, @Body body: RequestBody): Flow<HttpResult<BulkChapters>>

  /**
   * 获取产品
   * GET api/v2/products/{id}
   */
  @GET("api/v2/products/{id}")
  suspend fun getProduct(@Path("id") id: String): HttpResult<SubscriptionInfoBean.ProductBean>?

  /**
   * 获取版本更新
   * GET api/v1/check-updates
   */
  @GET("api/v1/check-updates")
  fun checkUpdates(): Flow<HttpResult<VersionUpdateBean>>

  /**
   * 社交登录
   * POST api/v1/socials/{social_type}/authorizations
   */
  @POST("api/v1/socials/{social_type}/authorizations")
  fun loginWithSocial(@Path("social_type") socialType: String?, @Body body: RequestBody?): Flow<HttpResult<TokenInfoBean>>

  /**
   * 折价产品信息
   * GET api/v2/economical-product
   */
  @GET("api/v2/economical-product")
  fun getEconomicalProduct(@Query("product_id") productId: String): Flow<HttpResult<EconomicalProductInfo>>

  /**
   * 金币充值面板
   * GET api/v2/coins-pack
   */
  @GET("api/v2/coins-pack")
  fun getCoinsPack(): Flow<HttpResult<SubscriptionInfoBean>>

  /**
   * 更新用户额外信息
   * POST api/v2/user/extras
   */
  @POST("api/v2/user/extras")
  fun updateUserExtras(@Body body: RequestBody): Flow<HttpResult<String>>

  /**
   * 创建订单
   * POST api/v2/orders
   */
  @POST("api/v2/orders")
  fun createOrder(@Body body: RequestBody?): Flow<HttpResult<OrderInfoBean>>

  /**
   * 取消订阅
   * POST api/v2/subscription/cancel
   */
  @POST("api/v2/subscription/cancel")
  fun cancelSubscription(@Query("product_type") productType: Int): Flow<HttpResult<Void?>>

  /**
   * 书籍详情
   * GET api/v1/novels/{id}
   */
  @GET("api/v1/novels/{id}")
  fun getBookDetails(@Path("id") id: String, @Query("with_recommend") withRecommend: Int): Flow<HttpResult<BookDetailsBean>>

  /**
   * 创建签到记录
   * POST api/v1/user/check-in-records
   */
  @POST("api/v1/user/check-in-records")
  fun createCheckInRecord(@Body body: RequestBody?): Flow<HttpResult<SignRecordBean>>

  /**
   * 获取用户信息
   * GET api/v1/user
   */
  @GET("api/v1/user")
  fun getUser(): Flow<HttpResult<UserInfoBean>>

  /**
   * 获取小说章节解锁状态
   * GET api/v1/novels/{novel}/unlock-status
   */
  @GET("api/v1/novels/{novel}/unlock-status")
  fun getChapterUnlockStatus(
    @Path("novel") novel: String?, @Query("all_chapter_free") allChapterFree: Int, @Query("unlock_mode") unLockMode: Int,
  ): Flow<HttpResult<ChapterUnlockStatusBean>>

  /**
   * 创建书架
   * POST api/v1/bookshelves
   */
  @POST("api/v1/bookshelves")
  fun createBookshelf(@Body body: RequestBody): Flow<HttpResult<String>>

  /**
   * 获取插屏广告配置
   * GET api/v1/settings
   */
  @GET("api/v1/settings")
  fun getSettings(): Flow<HttpResult<AdvertsConfig>>

  /**
   * 获取书籍章节列表
   * GET api/v1/novels/{novel_id}/chapters
   */
  @GET("api/v1/novels/{novel_id}/chapters")
  fun getBookChapters(
    @Path("novel_id") novelId: String?,
    @Query("page") page: Int,
    @Query("per_page") perPage: Int,
    @Query("unlock_mode") unlockMode: Int,
  ): Flow<HttpResult<BaseRefreshBean<BookChapterListBean>>>

  /**
   * 更新本地化价格
   * POST api/v2/products/localized-price
   */
  @POST("api/v2/products/localized-price")
  fun updateLocalizedPrice(@Body body: RequestBody?): Flow<HttpResult<Void?>>

  /**
   * 获取订单信息
   * GET api/v2/orders/{id}
   */
  @GET("api/v2/orders/{id}")
  fun getOrder(@Path("id") id: String): Flow<HttpResult<OrderInfoBean>>

  /**
   * 获取购买记录
   * GET api/v2/orders/records
   */
  @GET("api/v2/orders/records")
  fun getPurchaseRecords(
    @Query("page") page: Int,
    @Query("per_page") perPage: Int,
  ): Flow<HttpResult<BaseRefreshBean<PurchaseRecords>>>

  /**
   * 删除用户
   * DELETE api/v1/user
   */
  @DELETE("api/v1/user")
  fun deleteUser(): Flow<HttpResult<String?>>

  /**
   * 刷新令牌
   * POST api/v1/authorizations/refresh
   */
  @POST("api/v1/authorizations/refresh")
  fun refreshToken(): Flow<HttpResult<TokenInfoBean>>

  /**
   * Sends the same POST to api/v1/authorizations/refresh as refreshToken, with no body or
   * parameters. The session is therefore identified only by headers the HTTP client adds, such as
   * the Authorization header that withCatcher updates.
   */
  @POST("api/v1/authorizations/refresh")
  fun refreshAccessToken(): Flow<HttpResult<TokenInfoBean>>

  /**
   * 获取解锁章节记录
   * GET /api/v2/user/flows/unlock-chapters
   */
  @GET(value = "/api/v2/user/flows/unlock-chapters")
  fun getUnlockedChapterRecords(
    @Query("page") page: Int,
    @Query("per_page") perPage: Int,
  ): Flow<HttpResult<BaseRefreshBean<UnlockChapterRecordBean>>>

  /**
   * 获取日志上传地址
   * GET api/log/s3-urls
   */
  @GET("api/log/s3-urls")
  fun getLogUploadUrls(): Flow<HttpResult<UploadLogBean>>

  /**
   * 获取限时推荐
   * GET api/v2/vip/limited-time/recommend
   */
  @GET("api/v2/vip/limited-time/recommend")
  fun getLimitedTimeRecommend(): Flow<HttpResult<SubscriptionInfoBean>>

  /**
   * 获取频道列表
   * GET api/v1/home/channel
   */
  @GET("api/v1/home/channel")
  fun getChannels(): Flow<HttpResult<List<ChannelInfoBean>>>

  /**
   * 更新章节
   * POST api/v2/novels/{novel_id}/chapters/{chapter_id}
   */
  @POST(value = "api/v2/novels/{novel_id}/chapters/{chapter_id}")
  suspend fun updateChapter(
    @Path(value = "novel_id") novelId: String,
    @Path(value = "chapter_id") chapterId: String,
    @Body body: RequestBody?,
  ): HttpResult<String>?

  /**
   * 获取批量解锁SKU列表
   * GET api/v2/novels/{novel_id}/chapters/batch
   */
  @GET("api/v2/novels/{novel_id}/chapters/batch")
  fun getUnlockBatchSkus(@Path("novel_id") novelId: String?, @Query("chapter_id") chapterId: String): Flow<HttpResult<List<UnlockBatchSku>>>

  /**
   * 上报订单回调
   * POST api/v2/orders/callback
   */
  @POST("api/v2/orders/callback")
  fun reportOrderCallback(@Body body: RequestBody?): Flow<HttpResult<Void?>>

  /**
   * 签到
   * POST api/v1/user/check-in
   */
  @POST("api/v1/user/check-in")
  fun checkIn(): Flow<HttpResult<RewardAdsReportBean>>

  /**
   * 获取商店页信息
   * GET api/v2/products
   */
  @GET("api/v2/products")
  fun getStore(@Query("is_from_chapter_page") isFromChapterPage: Int): Flow<HttpResult<Store>>

  /**
   * 是否可购买订阅
   * POST api/v2/subscription/can-subscribe
   */
  @POST("api/v2/subscription/can-subscribe")
  fun canSubscribe(@Body body: RequestBody?): Flow<HttpResult<CanBuyBean>>

  /**
   * 获取推荐书籍
   * GET api/v2/novels/{id}/recommends
   */
  @GET("api/v2/novels/{id}/recommends")
  fun getRecommendBooks(@Path("id") id: String, @Query("plate") plate: Int): Flow<HttpResult<RecommendBooks>>

  /**
   * 领取签到奖励
   * POST api/v1/user/check-in/reward
   */
  @POST("api/v1/user/check-in/reward")
  fun claimCheckInReward(): Flow<HttpResult<RewardAdsReportBean>>

  /**
   * 是否可取消订阅
   * GET api/v2/subscription/cancelable
   */
  @GET("api/v2/subscription/cancelable")
  fun getCancelable(@Query("product_type") productType: Int): Flow<HttpResult<RecordCancelable>>

  /**
   * 获取书籍指南广告解锁信息
   * GET api/v2/novels/{novel_id}/guide-ad-unlock
   */
  @GET("api/v2/novels/{novel_id}/guide-ad-unlock")
  fun getGuideAdUnlock(@Path("novel_id") novelId: String?): Flow<HttpResult<GuideAdUnlock>>

}

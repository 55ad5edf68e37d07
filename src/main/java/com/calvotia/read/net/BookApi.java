package com.calvotia.read.net;

import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookDetailsBean;
import com.calvotia.read.model.entity.BookInfoBean;
import com.calvotia.read.model.entity.BookReadRecordBean;
import com.calvotia.read.model.entity.BookRecommendBean;
import com.calvotia.read.model.entity.BookReportResultBean;
import com.calvotia.read.model.entity.BookstoreBean;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.model.entity.ChannelInfoBean;
import com.calvotia.read.model.entity.ChapterUnlockStatusBean;
import com.calvotia.read.model.entity.HotCategoryContentBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.ProductInfoBean;
import com.calvotia.read.model.entity.ReportReasonsBean;
import com.calvotia.read.model.entity.TagsBookBean;
import com.calvotia.read.model.event.BookChapterListBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 书籍相关接口
 */
public interface BookApi {

    /**
     * 获取书城信息
     */
    @GET("api/v1/store/home")
    Observable<HttpResult<BookstoreBean>> getBookstoreInfo(@Query("page") int page);

    /**
     * 获取书城信息（初始化使用此接口）
     */
    @GET("api/v1/home")
    Observable<HttpResult<List<BookstoreV2Bean>>> getBookstoreInfoV2(@Query("page") int page, @Query("channel_id") String channel_id);

    /**
     * 获取频道ID列表
     */
    @GET("api/v1/home/channel")
    Observable<HttpResult<List<ChannelInfoBean>>> getChannelList();

    /**
     * 获取最近阅读的小说列表v2
     */
    @GET("api/v1/novels/recently")
    Observable<HttpResult<BaseRefreshBean<BookReadRecordBean>>> getBookReadRecord(@Query("page") int page, @Query("per_page") int per_page);

    /**
     * 小说章节列表v2
     */
    @GET("api/v1/novels/{novel_id}/chapters")
    Observable<HttpResult<BaseRefreshBean<BookChapterListBean>>> getBookChapterList(@Path("novel_id") String novel_id, @Query("page") int page, @Query("per_page") int per_page, @Query("unlock_mode") int unlock_mode);

    /**
     * 小说详情
     */
    @GET("api/v1/novels/{id}")
    Observable<HttpResult<BookDetailsBean>> getBookDetailsInfo(@Path("id") String id, @Query("alias_id") String alias_id, @Query("with_recommend") int with_recommend);

    /**
     * 小说章节详情
     */
    @POST("api/v2/novels/{novel_id}/chapters/{chapter_id}")
    Observable<HttpResult<String>> getBookChapterDetails(@Path("novel_id") String novel_id, @Path("chapter_id") String chapter_id, @Body RequestBody body);

    /**
     * 章节付费解锁章节（限免）
     */
    @POST("api/v2/novels/{novel_id}/chapters/{chapter_id}")
    Observable<HttpResult<String>> getFreeBookChapterDetails(@Path("novel_id") String novel_id, @Path("chapter_id") String chapter_id, @Body RequestBody body);

    /**
     * 章节付费解锁章节（限时折扣）
     */
    @POST("api/v2/novels/{novel_id}/chapters/{chapter_id}")
    Observable<HttpResult<String>> getDiscountBookChapterDetails(@Path("novel_id") String novel_id, @Path("chapter_id") String chapter_id, @Body RequestBody body);

    /**
     * 章节付费解锁章节（待限免）
     */
    @POST("api/v2/novels/{novel_id}/chapters/{chapter_id}")
    Observable<HttpResult<String>> getWaitFreeBookChapterDetails(@Path("novel_id") String novel_id, @Path("chapter_id") String chapter_id, @Body RequestBody body);

    /**
     * 获取书籍推荐
     */
    @GET("api/v1/novels/recommend")
    Observable<HttpResult<BookRecommendBean>> getBookRecommend(@Query("place") String place);

    /**
     * 获取标签小说的面
     */
    @GET("api/v1/store/hot-tags")
    Observable<HttpResult<BaseRefreshBean<TagsBookBean>>> getBooksByTags(@Query("page") int page, @Query("per_page") int per_page, @Query("tag_id") String tag_id);

    /**
     * 获取标签小说的面-改版
     */
    @GET("api/v1/home/positions/{positon_id}/novels")
    Observable<HttpResult<BaseRefreshBean<BookstoreV2Bean.BookstoreV2DTO>>> getBooksByTagsV2(@Path("positon_id") String position_id, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * 获取标签小说的面-新增（与上一个方法数据模型不同，接口参数无区别）
     */
    @GET("api/v1/home/positions/{positon_id}/novels")
    Observable<HttpResult<BaseRefreshBean<TagsBookBean>>> getBooksByTagsV21(@Path("positon_id") String position_id, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * 获取所有标签更多图文形式
     */
    @GET("api/v1/store/hot-category/novels")
    Observable<HttpResult<HotCategoryContentBean>> getBookHotCategoryList(@Query("per_page") int per_page, @Query("page") int page);

    /**
     * 获取所有标签更多信息流形式
     */
    @GET("api/v1/home/positions/{position_id}/latest")
    Observable<HttpResult<List<BookstoreV2Bean.BookstoreV2DTO>>> getBookHotCategoryListV2(@Path("position_id") String position_id, @Query("page") int page);

    /**
     * 获取热门小说列表
     */
    @GET("api/v1/store/hot-category/novels")
    Observable<HttpResult<BaseRefreshBean<TagsBookBean>>> getHotBooksList(@Query("page") int page, @Query("per_page") int per_page);

    /**
     * 获取所有热榜更多数据
     */
    @GET("api/v1/store/hot")
    Observable<HttpResult<BaseRefreshBean<TagsBookBean>>> getNovelsBooksList(@Query("page") int page, @Query("per_page") int per_page);


    /**
     * 获取特殊小说列表
     */
    @GET("api/v1/store/special")
    Observable<HttpResult<BaseRefreshBean<TagsBookBean>>> getSpecialBooksList(@Query("page") int page, @Query("per_page") int per_page);

    /**
     * 获取流行小说列表
     */
    @GET("api/v1/store/popular")
    Observable<HttpResult<BaseRefreshBean<TagsBookBean>>> getPopularBooksList(@Query("page") int page, @Query("per_page") int per_page);

    /**
     * 检查章节是否可以解锁
     */
    @GET("api/v1/novels/{novel}/unlock-status")
    Observable<HttpResult<ChapterUnlockStatusBean>> getChapterUnlockStatus(@Path("novel") String novel, @Query("all_chapter_free") int all_chapter_free, @Query("unlock_mode") int unlock_mode);

    /**
     * 解锁多章
     */
    @GET("api/v1/products/unlock-chapters")
    Observable<HttpResult<ProductInfoBean>> unlockChapters(@Query("chapter_id") String chapter_id);

    /**
     * 小说举报
     */
    @POST("api/v1/novels/{id}/report")
    Observable<HttpResult<BookReportResultBean>> reportBooks(@Path("id") String novel_id, @Body RequestBody body);

    /**
     * 获取举报理由
     */
    @GET("api/v1/report/reasons")
    Observable<HttpResult<List<ReportReasonsBean>>> getReportReasons();


    /**
     * 获取用户书架列表
     */
    @GET("api/v1/bookshelves")
    Observable<HttpResult<BaseRefreshBean<BookInfoBean>>> getBookshelfList(@Query("page") int page, @Query("per_page") int per_page);


    /**
     * 用户添加书籍到书架
     */
    @POST("api/v1/bookshelves")
    Observable<HttpResult<String>> addBookShelves(@Body RequestBody body);

    /**
     * 用户从书架上移除书籍
     */
    @POST("api/v1/bookshelves/remove")
    Observable<HttpResult<String>> removeBookshelves(@Body RequestBody body);


    /**
     * 从书架上移除书籍
     */
    @DELETE("api/v1/bookshelves/novels/{novel_id}")
    Observable<HttpResult<String>> removeBookShelves(@Path("novel_id") String novel_id);

}

/*
 * Retrofit interface for book endpoints: bookshelf add and remove, book details, reporting,
 * chapter lists, home feed sections, playlets and unlock status. Each call returns an RxJava
 * Observable of the server's HttpResult wrapper. Paths without a leading slash are resolved
 * against the base address set by the service manager. Nothing is sent until the Observable is
 * subscribed.
 */
package app.api;

import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookDetailsBean;
import com.calvotia.read.model.entity.BookReportResultBean;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.model.entity.ChapterUnlockStatusBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.ReportReasonsBean;
import com.calvotia.read.model.event.BookChapterListBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BookApi {
    @POST("api/v1/bookshelves")
    Observable<HttpResult<String>> addToBookshelf(@Body RequestBody body);

    /**
     * The novel id fills the {novel_id} placeholder in the path, so it must not be null.
     */
    @DELETE("api/v1/bookshelves/novels/{novel_id}")
    Observable<HttpResult<String>> removeFromBookshelf(@Path("novel_id") String bookId);

    /**
     * A null alias_id is left out of the query string by Retrofit; with_recommend is always sent
     * as a number.
     */
    @GET("api/v1/novels/{id}")
    Observable<HttpResult<BookDetailsBean>> fetchBookDetails(@Path("id") String bookId, @Query("alias_id") String alias_id, @Query("with_recommend") int with_recommend);

    @POST("api/v1/novels/{id}/report")
    Observable<HttpResult<BookReportResultBean>> reportBook(@Path("id") String bookId, @Body RequestBody body);


    @GET("api/v1/report/reasons")
    Observable<HttpResult<List<ReportReasonsBean>>> fetchReportReasons();


    /**
     * Pages are requested by page number and per_page size; unlock_mode is passed through as an
     * int query value.
     */
    @GET("api/v1/novels/{novel_id}/chapters")
    Observable<HttpResult<BaseRefreshBean<BookChapterListBean>>> fetchChapters(@Path("novel_id") String bookId,
                                                                         @Query("page") int page,
                                                                         @Query("per_page") int pageSize,
                                                                         @Query("unlock_mode") int unlock_mode);


    /**
     * Returns a list of home sections for the given page, filtered by channel_id.
     */
    @GET("api/v1/home")
    Observable<HttpResult<List<BookstoreV2Bean>>> fetchHome(@Query("page") int page,
                                                      @Query("channel_id") String channel_id);

    @GET("api/v1/home/positions/{positon_id}/novels")
    Observable<HttpResult<BaseRefreshBean<BookstoreV2Bean.BookstoreV2DTO>>> fetchPositionNovels(@Path("positon_id") String positon_id,
                                                                                         @Query("page") int page,
                                                                                         @Query("per_page") int per_page);

    /**
     * Unlike fetchPositionNovels, the position is sent as a query parameter on a v2 path, and the
     * result has the same paged shape.
     */
    @GET("api/v2/playlets")
    Observable<HttpResult<BaseRefreshBean<BookstoreV2Bean.BookstoreV2DTO>>> fetchPlaylistList(@Query("position_id") String position_id,
                                                                                        @Query("page") int page,
                                                                                        @Query("per_page") int per_page);


    /**
     * Both int flags are sent as query values alongside the novel id in the path.
     */
    @GET("api/v1/novels/{novel}/unlock-status")
    Observable<HttpResult<ChapterUnlockStatusBean>> fetchUnlockStatus(@Path("novel") String novel,
                                                                @Query("all_chapter_free") int all_chapter_free,
                                                                @Query("unlock_mode") int unlock_mode);

}

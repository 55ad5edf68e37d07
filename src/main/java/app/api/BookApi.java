package app.api;

import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookDetailsBean;
import com.calvotia.read.model.entity.BookReportResultBean;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.model.entity.ChapterUnlockStatusBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.ReportReasonsBean;
import com.calvotia.read.model.event.BookChapterListBean;

import async.Call;

import java.util.List;

import okhttp3.RequestBody;

import http.BodyAnnotation;
import http.DeleteRequest;
import http.GetRequest;
import http.PathParam;
import http.PostRequest;
import http.QueryParam;

public interface BookApi {
    @PostRequest("api/v1/bookshelves")
    Call<HttpResult<String>> addToBookshelf(@BodyAnnotation RequestBody body);

    @DeleteRequest("api/v1/bookshelves/novels/{novel_id}")
    Call<HttpResult<String>> removeFromBookshelf(@PathParam("novel_id") String bookId);

    @GetRequest("api/v1/novels/{id}")
    Call<HttpResult<BookDetailsBean>> fetchBookDetails(@PathParam("id") String bookId, @QueryParam("alias_id") String alias_id, @QueryParam("with_recommend") int with_recommend);

    @PostRequest("api/v1/novels/{id}/report")
    Call<HttpResult<BookReportResultBean>> reportBook(@PathParam("id") String bookId, @BodyAnnotation RequestBody body);


    @GetRequest("api/v1/report/reasons")
    Call<HttpResult<List<ReportReasonsBean>>> fetchReportReasons();


    @GetRequest("api/v1/novels/{novel_id}/chapters")
    Call<HttpResult<BaseRefreshBean<BookChapterListBean>>> fetchChapters(@PathParam("novel_id") String bookId,
                                                                         @QueryParam("page") int page,
                                                                         @QueryParam("per_page") int pageSize,
                                                                         @QueryParam("unlock_mode") int unlock_mode);


    @GetRequest("api/v1/home")
    Call<HttpResult<List<BookstoreV2Bean>>> fetchHome(@QueryParam("page") int page,
                                                      @QueryParam("channel_id") String channel_id);

    @GetRequest("api/v1/home/positions/{positon_id}/novels")
    Call<HttpResult<BaseRefreshBean<BookstoreV2Bean.BookstoreV2DTO>>> fetchPositionNovels(@PathParam("positon_id") String positon_id,
                                                                                         @QueryParam("page") int page,
                                                                                         @QueryParam("per_page") int per_page);

    @GetRequest("api/v2/playlets")
    Call<HttpResult<BaseRefreshBean<BookstoreV2Bean.BookstoreV2DTO>>> fetchPlaylistList(@QueryParam("position_id") String position_id,
                                                                                        @QueryParam("page") int page,
                                                                                        @QueryParam("per_page") int per_page);


    @GetRequest("api/v1/novels/{novel}/unlock-status")
    Call<HttpResult<ChapterUnlockStatusBean>> fetchUnlockStatus(@PathParam("novel") String novel,
                                                                @QueryParam("all_chapter_free") int all_chapter_free,
                                                                @QueryParam("unlock_mode") int unlock_mode);

}

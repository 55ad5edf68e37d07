/*
 * Declares one Retrofit GET that fetches temporary activity info for a page and a novel id.
 */
package app.api;

import com.calvotia.read.model.entity.ActivityInfoBean;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TemporaryActivityApi {
    /**
     * 获取临时活动
     *
     * @param novel_id 书本id
     */
    @GET("api/v1/temporary-activity")
    Observable<HttpResult<ActivityInfoBean>> fetchTemporaryActivity(@Query("page") int page,
                                                              @Query("novel_id") String novel_id);

}

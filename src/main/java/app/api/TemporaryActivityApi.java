package app.api;

import com.calvotia.read.model.entity.ActivityInfoBean;
import com.calvotia.read.model.entity.HttpResult;

import async.Call;

import http.GetRequest;
import http.QueryParam;

public interface TemporaryActivityApi {
    /**
     * 获取临时活动
     *
     * @param novel_id 书本id
     */
    @GetRequest("api/v1/temporary-activity")
    Call<HttpResult<ActivityInfoBean>> fetchTemporaryActivity(@QueryParam("page") int page,
                                                              @QueryParam("novel_id") String novel_id);

}

package app.api;

import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.SignRecordBean;

import async.Call;

import okhttp3.RequestBody;

import http.BodyAnnotation;
import http.PostRequest;

public interface CheckInApi {
    @PostRequest("api/v1/user/check-in-records")
    Call<HttpResult<SignRecordBean>> submitCheckIn(@BodyAnnotation RequestBody requestParams);
}

package app.api;

import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.SignRecordBean;

import retrofit2.Call;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CheckInApi {
    @POST("api/v1/user/check-in-records")
    Call<HttpResult<SignRecordBean>> submitCheckIn(@Body RequestBody requestParams);
}

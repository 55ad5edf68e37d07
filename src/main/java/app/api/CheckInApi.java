/*
 * Declares one Retrofit call that posts a check-in body and emits the resulting sign record.
 */
package app.api;

import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.SignRecordBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CheckInApi {
    @POST("api/v1/user/check-in-records")
    Observable<HttpResult<SignRecordBean>> submitCheckIn(@Body RequestBody requestParams);
}

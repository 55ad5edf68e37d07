/*
 * Retrofit interface for user endpoints: reading and patching the user profile, fetching settings,
 * uploading images, sending ids and events, and resolving deeplinks. Each call returns an RxJava
 * Observable wrapped in HttpResult.
 */
package app.api;

import com.calvotia.read.model.entity.Action;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.UploadImageBean;
import com.calvotia.read.model.entity.UserInfoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;

public interface UserApi {
    @GET("api/v1/user")
    Observable<HttpResult<UserInfoBean>> fetchUserInfo();

    @PATCH("api/v1/user")
    Observable<HttpResult<UserInfoBean>> updateUserInfo(@Body RequestBody body);

    @GET("api/v1/settings")
    Observable<HttpResult<AdvertsConfig>> fetchAdvertsConfig();

    @POST("api/v1/images")
    Observable<HttpResult<UploadImageBean>> uploadImage(@Body RequestBody body);


    /**
     * The leading slash makes this path resolve from the host root, ignoring any path segment in
     * the base address, unlike the other calls here.
     */
    @POST("/api/v2/user/af-id")
    Observable<HttpResult<Void>> updateAfId(@Body RequestBody body);

    /**
     * Posts to the v2 events path; postEvent below posts to the v1 path, and both carry a raw
     * body.
     */
    @POST("api/v2/events")
    Observable<HttpResult<String>> postEvents(@Body RequestBody body);

    @POST("api/v2/deeplink")
    Observable<HttpResult<Action.JSBridge>> resolveDeeplink(@Body RequestBody body);

    @POST("api/v1/events")
    Observable<HttpResult<String>> postEvent(@Body RequestBody body);
}

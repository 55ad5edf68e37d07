package app.api;

import com.calvotia.read.model.entity.Action;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.UploadImageBean;
import com.calvotia.read.model.entity.UserInfoBean;

import retrofit2.Call;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;

public interface UserApi {
    @GET("api/v1/user")
    Call<HttpResult<UserInfoBean>> fetchUserInfo();

    @PATCH("api/v1/user")
    Call<HttpResult<UserInfoBean>> updateUserInfo(@Body RequestBody body);

    @GET("api/v1/settings")
    Call<HttpResult<AdvertsConfig>> fetchAdvertsConfig();

    @POST("api/v1/images")
    Call<HttpResult<UploadImageBean>> uploadImage(@Body RequestBody body);


    @POST("/api/v2/user/af-id")
    Call<HttpResult<Void>> updateAfId(@Body RequestBody body);

    @POST("api/v2/events")
    Call<HttpResult<String>> postEvents(@Body RequestBody body);

    @POST("api/v2/deeplink")
    Call<HttpResult<Action.JSBridge>> resolveDeeplink(@Body RequestBody body);

    @POST("api/v1/events")
    Call<HttpResult<String>> postEvent(@Body RequestBody body);
}

package app.api;

import com.calvotia.read.model.entity.Action;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.UploadImageBean;
import com.calvotia.read.model.entity.UserInfoBean;

import async.Call;

import okhttp3.RequestBody;

import http.BodyAnnotation;
import http.GetRequest;
import http.PatchRequest;
import http.PostRequest;

public interface UserApi {
    @GetRequest("api/v1/user")
    Call<HttpResult<UserInfoBean>> fetchUserInfo();

    @PatchRequest("api/v1/user")
    Call<HttpResult<UserInfoBean>> updateUserInfo(@BodyAnnotation RequestBody body);

    @GetRequest("api/v1/settings")
    Call<HttpResult<AdvertsConfig>> fetchAdvertsConfig();

    @PostRequest("api/v1/images")
    Call<HttpResult<UploadImageBean>> uploadImage(@BodyAnnotation RequestBody body);


    @PostRequest("/api/v2/user/af-id")
    Call<HttpResult<Void>> updateAfId(@BodyAnnotation RequestBody body);

    @PostRequest("api/v2/events")
    Call<HttpResult<String>> postEvents(@BodyAnnotation RequestBody body);

    @PostRequest("api/v2/deeplink")
    Call<HttpResult<Action.JSBridge>> resolveDeeplink(@BodyAnnotation RequestBody body);

    @PostRequest("api/v1/events")
    Call<HttpResult<String>> postEvent(@BodyAnnotation RequestBody body);
}

package remote;

import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.TokenInfoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The third-party login of LoginModel, at the path the current login's ApiService.loginWithSocial posts to. */
public interface LoginApi {
    @POST("api/v1/socials/{social_type}/authorizations")
    Observable<HttpResult<TokenInfoBean>> authLogin(@Path("social_type") String socialType, @Body RequestBody body);
}

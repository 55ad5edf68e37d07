package api;

import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.VersionUpdateBean;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.GET;

/**
 * The account API of the older about and settings screens: the version check and account deletion.
 */
public interface MeApi {

    /**
     * 获取版本更新
     */
    @GET("api/v1/check-updates")
    Observable<HttpResult<VersionUpdateBean>> checkVersion();

    /** Deletes the signed-in account. */
    @DELETE("api/v1/user")
    Observable<HttpResult<String>> deleteAccount();
}

package api;

import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.VersionUpdateBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * The account API of the older about screen: its version check.
 */
public interface MeApi {

    /**
     * 获取版本更新
     */
    @GET("api/v1/check-updates")
    Observable<HttpResult<VersionUpdateBean>> checkVersion();
}

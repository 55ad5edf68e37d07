/*
 * Retrofit calls for log uploading: one fetches pre-signed upload addresses from the API, the
 * other PUTs a file to such an address.
 */
package app.api;

import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.UploadLogBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import retrofit2.Response;

public interface FileUploadApi {
    @PUT
    Observable<Response<Void>> uploadFile(@Url String url,
                                  @Header("Content-Type") String contentType,
                                  @Body RequestBody file);

    /** The pre-signed upload addresses for the zipped logs. */
    @GET("api/log/s3-urls")
    Observable<HttpResult<UploadLogBean>> getUploadUrls();
}

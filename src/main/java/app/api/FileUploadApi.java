package app.api;

import retrofit2.Call;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import retrofit2.Response;

public interface FileUploadApi {
    @PUT
    Call<Response<Void>> uploadFile(@Url String url,
                                  @Header("Content-Type") String contentType,
                                  @Body RequestBody file);
}

package app.api;

import async.Call;

import okhttp3.RequestBody;

import http.BodyAnnotation;
import http.HeaderAnnotation;
import http.PutRequest;
import http.UrlParam;

import retrofit2.Response;

public interface FileUploadApi {
    @PutRequest
    Call<Response<Void>> uploadFile(@UrlParam String url,
                                  @HeaderAnnotation("Content-Type") String contentType,
                                  @BodyAnnotation RequestBody file);
}

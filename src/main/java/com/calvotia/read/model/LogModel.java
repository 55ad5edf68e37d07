/*
 * Singleton for sending zipped logs. getUploadUrls asks the server for upload addresses as an
 * HttpResult of UploadLogBean, and uploadLog sends a file to a URL the caller passes. Both share
 * one FileUploadApi that is created by whichever method runs first.
 */
package com.calvotia.read.model;

import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;
import app.api.FileUploadApi;
import com.calvotia.common.http.callback.ResultCallback;

import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.UploadLogBean;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * 日志模型类
 *
 */
public class LogModel extends BaseModel {

    /**
     * Volatile so the double-checked locking in getInstance never returns a half-built instance.
     */
    private static volatile LogModel sInstance;
    /**
     * Shared by both request methods and created lazily by the first one called, so neither method
     * depends on the other having run.
     */
    private FileUploadApi logApi;

    public static LogModel getInstance() {
        if (sInstance == null) {
            synchronized (LogModel.class) {
                if (sInstance == null) {
                    sInstance = new LogModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * PUTs the zipped log file to the pre-signed upload URL; the callback hears the raw answer.
     */
    public void uploadLog(String url, File file, ResultCallback<Response<Void>> callback) {
        if (logApi == null) {
            logApi = new ApiConfig().create(FileUploadApi.class);
        }
        // The same application/zip type is given both as the explicit argument and as the body's
        // media type, so the two always agree.
        subscribe(logApi.uploadFile(url, "application/zip", RequestBody.create(MediaType.parse("application/zip"), file)), callback);
    }

    /**
     * The pre-signed addresses the zipped logs may be uploaded to.
     */
    public void getUploadUrls(ResultCallback<HttpResult<UploadLogBean>> callback) {
        if (logApi == null) {
            logApi = new ApiConfig().create(FileUploadApi.class);
        }
        subscribe(logApi.getUploadUrls(), callback);
    }
}

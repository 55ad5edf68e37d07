package com.calvotia.common.model;

import com.calvotia.common.http.callback.ResultCallback;
import com.google.gson.Gson;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.HttpException;

/**
 * Base of the MVP models: runs a request off the main thread and hands its response, or the
 * failure (HTTP status, else -1, and message), to the callback on the main thread. A null
 * callback just runs the request (reports whose answer nobody reads).
 */
public class BaseModel implements IBaseModel {

    public static <T> void subscribe(Observable<T> observable, ResultCallback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (callback != null) callback.onDisposable(d);
                    }

                    @Override
                    public void onNext(T result) {
                        if (callback != null) callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
                        if (callback != null) callback.onFail(code, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Runs a screen's load task; the requests it starts go off the main thread themselves, so it
     * runs at once on the caller's thread.
     */
    public void execute(Runnable task) {
        task.run();
    }

    /** The map as a JSON request body. */
    protected RequestBody parseRequestBodyByJson(Map<String, ?> map) {
        return toRequestBody(map);
    }

    /** The map as a JSON request body, for callers outside a model. */
    public static RequestBody toRequestBody(Map<String, ?> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }
}

package net;

import com.calvotia.common.http.callback.ResultCallback;

import io.reactivex.disposables.Disposable;

/** A request callback named onError/onSubscribe, handed to BaseModel.subscribe as a ResultCallback. */
public interface HttpCallback<T> extends ResultCallback<T> {

    void onError(int code, String msg);

    void onSubscribe(Disposable d);

    @Override
    default void onFail(int code, String msg) {
        onError(code, msg);
    }

    @Override
    default void onDisposable(Disposable d) {
        onSubscribe(d);
    }
}

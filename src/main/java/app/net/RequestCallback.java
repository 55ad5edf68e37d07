package app.net;

import io.reactivex.disposables.Disposable;

/**
 * The request callbacks' shape in the app.presenter version (ResultCallback's other shape): the
 * request's subscription, its reply, and a failed request's code and message.
 */
public interface RequestCallback {

    void onSubscribe(Disposable d);

    void onSuccess(Object result);

    void onError(int code, String message);
}

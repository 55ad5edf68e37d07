package app.analytics;

import com.calvotia.read.model.entity.HttpResult;

import app.network.RequestCallback;
import io.reactivex.disposables.Disposable;

/**
 * Response handler whose methods all ignore their input, for requests whose outcome is not needed.
 */
public final class EmptyAttributionCallback implements RequestCallback<HttpResult<String>> {
    @Override
    public final void onError(int i, String hideCover) {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onSuccess(HttpResult<String> stringHttpResult) {
    }
}

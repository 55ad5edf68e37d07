/*
 * Result callback for string responses that ignores success, failure and disposal, for requests
 * whose outcome needs no handling.
 */
package app.analytics;

import com.calvotia.read.model.entity.HttpResult;

import com.calvotia.common.http.callback.ResultCallback;
import io.reactivex.disposables.Disposable;

public final class EmptyAttributionCallback implements ResultCallback<HttpResult<String>> {
    @Override
    public final void onFail(int i, String hideCover) {
    }

    @Override
    public final void onDisposable(Disposable disposable) {
    }

    @Override
    public final void onSuccess(HttpResult<String> stringHttpResult) {
    }
}

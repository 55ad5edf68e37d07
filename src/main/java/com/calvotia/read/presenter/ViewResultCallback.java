package com.calvotia.read.presenter;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.disposables.Disposable;

/**
 * Hands a successful result's data to onResult and a failure to the view's onFail, while the
 * presenter's view is attached; the request is disposed with the presenter.
 */
public abstract class ViewResultCallback<T> implements ResultCallback<HttpResult<T>> {

    private final BasePresenter<?> presenter;

    protected ViewResultCallback(BasePresenter<?> presenter) {
        this.presenter = presenter;
    }

    protected abstract void onResult(T data);

    @Override
    public void onSuccess(HttpResult<T> result) {
        if (presenter.isAttachView()) {
            if (result.isSuccess()) {
                onResult(result.getData());
            } else {
                presenter.view.onFail(result.getCode(), result.getMessage());
            }
        }
    }

    @Override
    public void onFail(int code, String msg) {
        if (presenter.isAttachView()) {
            presenter.view.onFail(code, msg);
        }
    }

    @Override
    public void onDisposable(Disposable d) {
        presenter.setDisposable(d);
    }
}

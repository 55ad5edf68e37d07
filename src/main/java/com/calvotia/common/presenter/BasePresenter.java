package com.calvotia.common.presenter;

import com.calvotia.common.view.IBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Presenter base: holds its view while the screen is attached, and its running requests until then. */
public class BasePresenter<V extends IBaseView> {

    protected V mView;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        mView = view;
    }

    public void deAttachView() {
        mView = null;
        disposables.clear();
    }

    public boolean isAttachView() {
        return mView != null;
    }

    /** Keeps a request's subscription; it is cancelled when the view detaches. */
    public void setDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}

package com.calvotia.common.presenter;

import com.calvotia.common.view.IBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Presenter base: holds its view while the screen is attached, and its running requests until then. */
public class BasePresenter<V extends IBaseView> {

    protected V mView;

    /** The attached view under the name the request callbacks read (the same object as mView). */
    public V view;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        mView = view;
        this.view = view;
    }

    public void deAttachView() {
        mView = null;
        view = null;
        disposables.clear();
    }

    public boolean isAttachView() {
        return mView != null;
    }

    /** Keeps a request's subscription; it is cancelled when the view detaches. */
    public void setDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** The name the request callbacks use for isAttachView(). */
    public boolean isViewAttached() {
        return isAttachView();
    }

    /** The name the request callbacks use for setDisposable(). */
    public void addDisposable(Disposable disposable) {
        setDisposable(disposable);
    }
}

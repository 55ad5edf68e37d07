package com.calvotia.common.presenter;

import com.calvotia.common.view.IBaseView;

/** Presenter base: holds its view while the screen is attached. */
public class BasePresenter<V extends IBaseView> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void deAttachView() {
        mView = null;
    }

    public boolean isAttachView() {
        return mView != null;
    }
}

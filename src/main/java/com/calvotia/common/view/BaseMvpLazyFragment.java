/*
 * Lazy-fragment base that creates and attaches a presenter in initData and detaches it in
 * onDestroyView; the parent calls initData on every onViewCreated, so each recreated view gets a
 * new presenter while the root view is reused.
 */
package com.calvotia.common.view;

import android.os.Bundle;

import com.calvotia.common.presenter.BasePresenter;

/**
 * 类功能描述：mvp模式，给Fragment建一个基类，把Presenter传入，绑定p和v,
 */
public abstract class BaseMvpLazyFragment<P extends BasePresenter> extends BaseLazyFragment implements IBaseView {
    protected P mPresenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroyView() {
        // Detached on each view destruction; onDataLoad runs only once per instance, so it is not
        // called again for the presenter made with the next view.
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.deAttachView();
        }
    }

}

/*
 * Fragment base that creates and attaches a presenter in initData and detaches it in
 * onDestroyView; since the parent runs initData after initView, the presenter is still null during
 * initView, and each recreated view gets a new presenter.
 */
package com.calvotia.common.view;

import android.os.Bundle;

import com.calvotia.common.presenter.BasePresenter;

/**
 * 类功能描述：mvp模式，给Fragment建一个基类，把Presenter传入，绑定p和v,
 */
public abstract class BaseMVPFragment<P extends BasePresenter> extends BaseFragment implements IBaseView {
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
        // Runs on every view destruction; the next view creation calls initData again and makes a
        // new presenter, as long as isPageClose reports the page open.
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.deAttachView();
        }
    }

}

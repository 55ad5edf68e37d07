/*
 * Activity base that creates its presenter in initData, after the parent has set up the dialog,
 * and attaches itself as the presenter's view, so the presenter exists by the time initView runs.
 */
package com.calvotia.common.view;

import com.calvotia.common.presenter.BasePresenter;

/**
 * 类功能描述：mvp模式，给activity建一个基类，把Presenter传入，绑定p和v,
 */
public abstract class BaseMVPActivity<P extends BasePresenter> extends BaseActivity implements IBaseView {
    protected P mPresenter;

    @Override
    protected void initData() {
        super.initData();
        mPresenter = createPresenter();
        // createPresenter may return null, and then both attach and detach are skipped.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        // Detaches after the parent's teardown has dismissed the dialog and left CallbackRegistry.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.deAttachView();
        }
    }

}

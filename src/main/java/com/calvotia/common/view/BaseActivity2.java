package com.calvotia.common.view;

import com.calvotia.common.presenter.MultiplePresenter;

/** The other versions' screen base: a {@link BaseMVPActivity} whose presenters are made by {@link #createComponents()}. */
public abstract class BaseActivity2 extends BaseMVPActivity<MultiplePresenter> {

    @Override
    protected final MultiplePresenter createPresenter() {
        return createComponents();
    }

    protected abstract MultiplePresenter createComponents();

    /** Once the screen is set up, its bottom ad loads (screens with one load it here). */
    @Override
    protected void initData() {
        super.initData();
        loadBottomAd();
    }

    protected void loadBottomAd() {
    }
}

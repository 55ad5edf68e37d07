package com.calvotia.read.ui.fragment;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.calvotia.common.presenter.MultiplePresenter;
import com.calvotia.read.model.entity.ActivityInfoBean;
import com.calvotia.read.model.entity.BookRecommendBean;

import base.BasePresenterFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the other version's Discover tab (TabDiscover2Fragment), on the old genres tab's base:
 * its presenters together from createPresenters(), a request's failure handed to onError, and its
 * view models made by the app's graph (Hilt's fragment factory; the fragment's component injects it
 * on attach).
 */
public abstract class BaseTabFragment extends BasePresenterFragment<MultiplePresenter> implements GeneratedComponentManager<Object> {

    private volatile FragmentComponentManager componentManager;
    private boolean injected;

    public abstract MultiplePresenter createPresenters();

    @Override
    protected final MultiplePresenter createPresenter() {
        return createPresenters();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!injected) {
            injected = true;
            ((TabDiscover2Fragment_GeneratedInjector) generatedComponent()).injectTabDiscover2Fragment((TabDiscover2Fragment) this);
        }
    }

    @Override
    public final void onFail(int code, String msg) {
        onError(code, msg);
    }

    /** A request of one of the tab's presenters failed. */
    public void onError(int code, String message) {
    }

    /** A load has answered: the progress pop-up, if any, goes. */
    public void onDataLoadDone() {
        dismissLoading();
    }

    /** The activity pop-up of the given position (module) came in. */
    public void showActivityDialog(ActivityInfoBean bean, int module) {
    }

    /** The tab shows its activity pop-up through showActivityDialog, which carries the module. */
    public void showActivityInfo(ActivityInfoBean info) {
    }

    /** A book recommendation pop-up is due. */
    public void showBookRecommend(BookRecommendBean bean) {
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (this) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

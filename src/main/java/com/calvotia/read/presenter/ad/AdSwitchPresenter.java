/*
 * Asks the model whether the ad video should be shown and passes the answer to the view. The
 * callback handles three outcomes. A reply whose isSuccess is true delivers getData. A reply with
 * isSuccess false goes to onFail with the reply's own code and message. A transport failure goes
 * to onFail unchanged.
 */
package com.calvotia.read.presenter.ad;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.ad.AdSwitchContract;
import com.calvotia.read.model.ad.AdSwitchModel;
import com.calvotia.read.model.entity.AdVideoSwitchBean;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.disposables.Disposable;

/**
 * Describe: 广告开关 Presenter
 */
public class AdSwitchPresenter extends BasePresenter<AdSwitchContract.IAdSwitchView> implements AdSwitchContract.IAdSwitchPresenter {

    private final AdSwitchModel model;

    public AdSwitchPresenter() {
        model = AdSwitchModel.newInstance();
    }

    @Override
    public void isShowAdVideo() {
        model.isShowAdVideo(new ResultCallback<HttpResult<AdVideoSwitchBean>>() {
            @Override
            public void onSuccess(HttpResult<AdVideoSwitchBean> recentInfoBeanHttpResult) {
                // A result that arrives after the view has detached is dropped, so mView is not
                // called on that path.
                if (isAttachView()) {
                    if (recentInfoBeanHttpResult.isSuccess()) {
                        mView.isShowAdVideo(recentInfoBeanHttpResult.getData());
                    } else {
                        mView.onFail(recentInfoBeanHttpResult.getCode(), recentInfoBeanHttpResult.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String error) {
                if (isAttachView()) {
                    mView.onFail(code, error);
                }
            }

            @Override
            public void onDisposable(Disposable d) {
                // Registers the request's Disposable with the base presenter.
                setDisposable(d);
            }
        });
    }
}

/*
 * Fetches subscription info through SubscriptionModel and hands it to the attached
 * ISubscriptionView. When the server rejects the request or the call fails, the code and message
 * go to mView.onFail instead. A reply that arrives after the view detaches is dropped, and the
 * request's Disposable is registered with the base presenter through setDisposable.
 */
package com.calvotia.read.presenter.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.SubscriptionInfoBean;
import com.calvotia.read.model.me.SubscriptionContract;
import com.calvotia.read.model.me.SubscriptionModel;

import io.reactivex.disposables.Disposable;

@SuppressWarnings("all")
public class SubscriptionPresenter extends BasePresenter<SubscriptionContract.ISubscriptionView> implements SubscriptionContract.ISubscriptionPresenter {

    private final SubscriptionModel model = SubscriptionModel.newInstance();

    @Override
    public void getSubscriptionInfo() {
        model.getSubscriptionInfo(new ResultCallback<HttpResult<SubscriptionInfoBean>>() {
            @Override
            public void onSuccess(HttpResult<SubscriptionInfoBean> httpResult) {
                if (isAttachView()) {
                    if (httpResult.isSuccess()) {
                        mView.getSubscriptionInfo(httpResult.getData());
                    } else {
                        // A rejected reply reports the body's code and message, giving the view
                        // the same onFail call as a transport error.
                        mView.onFail(httpResult.getCode(), httpResult.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isAttachView()) {
                    mView.onFail(code, msg);
                }
            }

            @Override
            public void onDisposable(Disposable disposable) {
                setDisposable(disposable);
            }
        });
    }
}

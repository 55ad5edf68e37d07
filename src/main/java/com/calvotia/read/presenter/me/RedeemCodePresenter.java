/*
 * Sends a redeem request built from the caller's parameter map through RedeemCodeModel and reports
 * to the attached IRedeemCodeView. On success the view gets the reply's data string; when the
 * server rejects the request or the call fails, it gets a code and message through onFail. Nothing
 * reaches a detached view, and the request's Disposable goes to the base presenter.
 */
package com.calvotia.read.presenter.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.me.RedeemCodeContract;
import com.calvotia.read.model.me.RedeemCodeModel;

import io.reactivex.disposables.Disposable;

import java.util.Map;

@SuppressWarnings("all")
public class RedeemCodePresenter extends BasePresenter<RedeemCodeContract.IRedeemCodeView> implements RedeemCodeContract.IRedeemCodePresenter {
    private RedeemCodeModel model = RedeemCodeModel.newInstance();

    @Override
    public void redeemCode(Map<String, Object> paramMap) {
        // paramMap is passed through as given; no keys are checked here.
        model.redeemCode(paramMap, new ResultCallback<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> httpResult) {
                if (isAttachView()) {
                    if (httpResult.isSuccess()) {
                        mView.redeemCode(httpResult.getData());
                    } else {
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

/*
 * Fetches welfare information for a purchase and returns it to the view together with the product
 * the caller supplied. The params map goes to the model as given. The ProductInfoBean never
 * reaches the request; the callback captures it only so it can be passed back alongside the
 * WelfareBean on success. Failures of either kind end in onFail, and every callback returns early
 * when no view is attached.
 */
package com.calvotia.read.presenter.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.ProductInfoBean;
import com.calvotia.read.model.entity.WelfareBean;
import com.calvotia.read.model.pay.WelfareContract;
import com.calvotia.read.model.pay.WelfareModel;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class WelfarePresenter extends BasePresenter<WelfareContract.IWelfareView> implements WelfareContract.IWelfarePresenter {

    private WelfareModel model = WelfareModel.newInstance();

    /**
     * productInfoBean is final so the anonymous callback can capture it; the same reference passed
     * in here is what the view later receives.
     */
    @Override
    public void getWelfare(Map<String, Object> params, final ProductInfoBean productInfoBean) {
        model.getWelfare(params, new ResultCallback<HttpResult<WelfareBean>>() {
             @Override
             public void onSuccess(HttpResult<WelfareBean> result) {
                if (!isAttachView()) return;
                if (result.isSuccess()) {
                  mView.getWelfare(result.getData(), productInfoBean);
                } else {
                  mView.onFail(result.getCode(), result.getMessage());
                }
             }

             @Override
             public void onFail(int code, String msg) {
                if (!isAttachView()) return;
                mView.onFail(code, msg);
              }

             @Override
             public void onDisposable(Disposable disposable) {
                setDisposable(disposable);
              }
        });
    }

}

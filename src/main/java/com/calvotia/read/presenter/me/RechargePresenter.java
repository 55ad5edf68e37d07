/*
 * Loads the recharge screen's data through RechargeModel and hands each result to the attached
 * IRechargeView: the product list, a limited-offer product, one product by id, a list of notice
 * strings and a per-chapter notice. Every request has the same shape. Results reach mView only
 * while isAttachView() holds, and each request's Disposable goes to the base presenter's
 * setDisposable. A reply whose isSuccess() is false goes to mView.onFail with the body's own code
 * and message, the same call a transport failure gets. Only the product-list request keeps state,
 * in isLoadProductFails.
 */
package com.calvotia.read.presenter.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.ProductInfoBean;
import com.calvotia.read.model.entity.ProductInfoLimitedBean;
import com.calvotia.read.model.entity.RechargeNoticeBean;
import com.calvotia.read.model.me.RechargeContract;
import com.calvotia.read.model.me.RechargeModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

@SuppressWarnings("all")
public class RechargePresenter extends BasePresenter<RechargeContract.IRechargeView> implements RechargeContract.IRechargePresenter {
    private final RechargeModel model = RechargeModel.newInstance();

    /**
     * Outcome of the last product-list reply that found a view attached: true after either kind of
     * failure, false after success. It starts false, and a reply that arrives after detach leaves
     * it unchanged.
     */
    private boolean isLoadProductFails = false;


    /**
     * Before getProductInfo() has answered, this reports false, the same as a success.
     */
    public boolean isLoadProductFails() {
        return isLoadProductFails;
    }

    /** Who lately unlocked the chapter; failures are left unsaid, the notice stays empty. */
    public void getRechargeNoticeOther(String novelId, String chapterId) {
        model.getRechargeNoticeOther(novelId, chapterId, new ResultCallback<HttpResult<RechargeNoticeBean>>() {
            @Override
            public void onSuccess(HttpResult<RechargeNoticeBean> httpResult) {
                // A rejected reply is dropped like a failure. The chapterId from the request goes
                // back alongside the data.
                if (isAttachView() && httpResult.isSuccess()) {
                    mView.getRechargeNoticeOther(httpResult.getData(), chapterId);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onDisposable(Disposable disposable) {
                setDisposable(disposable);
            }
        });
    }

    @Override
    public void getRechargeNoticeList() {
        model.getRechargeNoticeList(new ResultCallback<HttpResult<List<String>>>() {
            @Override
            public void onSuccess(HttpResult<List<String>> httpResult) {
                if (isAttachView()) {
                    // The first branch is a server-side rejection, reported with the reply body's
                    // code and message; onFail below covers calls that never produced a reply.
                    if (httpResult.isSuccess()) {
                        mView.getRechargeNoticeList(httpResult.getData());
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

    @Override
    public void getProductInfo() {
        model.getProductInfo(new ResultCallback<HttpResult<List<ProductInfoBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<ProductInfoBean>> httpResult) {
                if (isAttachView()) {
                    if (httpResult.isSuccess()) {
                        // The view is updated before the flag is cleared, so during
                        // mView.getProductInfo the getter still reports the previous outcome.
                        mView.getProductInfo(httpResult.getData());
                        isLoadProductFails = false;
                    } else {
                        mView.onFail(httpResult.getCode(), httpResult.getMessage());
                        // Set after mView.onFail, so a view that reads isLoadProductFails() inside
                        // onFail sees the previous value.
                        isLoadProductFails = true;
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isAttachView()) {
                    mView.onFail(code, msg);
                    isLoadProductFails = true;
                }
            }

            @Override
            public void onDisposable(Disposable disposable) {
                setDisposable(disposable);
            }
        });
    }

    @Override
    public void getProductLimitedInfo() {
        model.getProductLimitedInfo(new ResultCallback<HttpResult<ProductInfoLimitedBean>>() {
            @Override
            public void onSuccess(HttpResult<ProductInfoLimitedBean> httpResult) {
                if (isAttachView()) {
                    if (httpResult.isSuccess()) {
                        // Same flow as the product list, but no flag is kept: a failed
                        // limited-offer load shows only through mView.onFail.
                        mView.getProductLimitedInfo(httpResult.getData());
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

    @Override
    public void getUnitaryRechargeInfo(int productId) {
        // productId is handed to the model unchanged, with no range check here.
        model.getUnitaryRechargeInfo(productId, new ResultCallback<HttpResult<ProductInfoBean>>() {
            @Override
            public void onSuccess(HttpResult<ProductInfoBean> httpResult) {
                if (isAttachView()) {
                    if (httpResult.isSuccess()) {
                        mView.getUnitaryRechargeInfo(httpResult.getData());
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

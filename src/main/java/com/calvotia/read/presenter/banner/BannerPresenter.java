/*
 * Requests the bookshelf banner through BannerModel and forwards the outcome to the view. A
 * response is split by the HttpResult success flag: on success the data list goes to the view,
 * otherwise its code and message go to the view's onFail. Request failures also reach onFail.
 * Nothing is delivered once the view is detached.
 */
package com.calvotia.read.presenter.banner;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.banner.BannerContract;
import com.calvotia.read.model.banner.BannerModel;
import com.calvotia.read.model.entity.BannerBean;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BannerPresenter extends BasePresenter<BannerContract.IBannerView>
        implements BannerContract.IBannerPresenter {

    private final BannerModel model;

    public BannerPresenter() {
        this.model = BannerModel.newInstance();
    }

    @Override
    public void getBookshelfBanner() {
        model.getBookshelfBanner(new ResultCallback<HttpResult<List<BannerBean>>>() {
            @Override
            public void onDisposable(Disposable d) {
                // The subscription is handed to the base presenter through setDisposable.
                setDisposable(d);
            }

            @Override
            public void onSuccess(HttpResult<List<BannerBean>> result) {
                // The view may detach before the response arrives, in which case the result is
                // dropped.
                if (isAttachView()) {
                    if (result.isSuccess()) {
                        mView.getBookshelfBanner(result.getData());
                    } else {
                        mView.onFail(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isAttachView()) {
                    mView.onFail(code, msg);
                }
            }
        });
    }
}

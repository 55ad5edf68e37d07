/*
 * Requests the advert configuration through AdvertsConfigModel and relays the outcome to the view.
 * A successful HttpResult delivers its data to the view's getAdvertsConfig. A server-side
 * rejection and a transport failure both end in the view's onFail with a code and message. The
 * request's Disposable is handed to the base presenter through setDisposable.
 */
package com.calvotia.read.presenter.config;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.config.AdvertsConfigContract;
import com.calvotia.read.model.config.AdvertsConfigModel;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.disposables.Disposable;

public class AdvertsConfigPresenter extends BasePresenter<AdvertsConfigContract.IAdvertsConfigView>
        implements AdvertsConfigContract.IAdvertsConfigPresenter {

    private final AdvertsConfigModel model = new AdvertsConfigModel();

    @Override
    public void getAdvertsConfig() {
        model.fetchAdverts(new ResultCallback<HttpResult<AdvertsConfig>>() {
            @Override
            public void onSuccess(HttpResult<AdvertsConfig> result) {
                // The view is called only while isAttachView() is true; otherwise the reply is
                // dropped without any view call.
                if (isAttachView()){
                    if (result.isSuccess())
                        mView.getAdvertsConfig(result.getData());
                    else
                        mView.onFail(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isAttachView())
                    mView.onFail(code, msg);
            }

            @Override
            public void onDisposable(Disposable disposable) {
                setDisposable(disposable);
            }
        });
    }
}

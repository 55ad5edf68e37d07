/*
 * Asks CheckVersionModel for version-update information and passes the outcome to the view's
 * checkVersion. Failures never reach the view as errors: a non-success HttpResult and a transport
 * failure both become checkVersion(null). The view therefore sees either VersionUpdateBean data or
 * null.
 */
package com.calvotia.read.presenter.config;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.config.CheckVersionContract;
import com.calvotia.read.model.config.CheckVersionModel;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.VersionUpdateBean;

import io.reactivex.disposables.Disposable;

public class CheckVersionPresenter extends BasePresenter<CheckVersionContract.ICheckVersionView>
        implements CheckVersionContract.ICheckVersionPresenter {

    private final CheckVersionModel model = CheckVersionModel.newInstance();

    @Override
    public void checkVersion() {
        model.checkVersion(new ResultCallback<HttpResult<VersionUpdateBean>>() {
            @Override
            public void onSuccess(HttpResult<VersionUpdateBean> result) {
                if (isAttachView()){
                    // Both this else branch and onFail below call checkVersion(null), so the view
                    // must accept null and cannot tell a server rejection from a network error.
                    if (result.isSuccess())
                        mView.checkVersion(result.getData());
                    else
                        mView.checkVersion(null);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isAttachView())
                    mView.checkVersion(null);
            }

            @Override
            public void onDisposable(Disposable disposable) {
                // The request's Disposable is handed to the base presenter through setDisposable.
                setDisposable(disposable);
            }
        });
    }
}

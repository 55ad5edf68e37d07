/*
 * Runs two requests from the settings screen through SettingsModel: autoUnLock, built from a
 * caller's parameter map, and deleteAccount, which takes no arguments. Each passes the reply's
 * data string to its own ISettingsView method. Both share one flow: a rejected reply and a
 * transport failure both end in mView.onFail, results are dropped while no view is attached, and
 * each Disposable is handed to the base presenter.
 */
package com.calvotia.read.presenter.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.me.SettingsContract;
import com.calvotia.read.model.me.SettingsModel;

import io.reactivex.disposables.Disposable;

import java.util.Map;

@SuppressWarnings("all")
public class SettingsPresenter extends BasePresenter<SettingsContract.ISettingsView> implements SettingsContract.ISettingsPresenter {

    private final SettingsModel model = SettingsModel.newInstance();

    @Override
    public void autoUnLock(Map<String, Object> paramMap) {
        model.autoUnLock(paramMap, new ResultCallback<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> httpResult) {
                if (isAttachView()) {
                    if (httpResult.isSuccess()) {
                        mView.autoUnLock(httpResult.getData());
                    } else {
                        // A rejected reply carries the body's code and message, so the view cannot
                        // tell it from a transport error except by those values.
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
    public void deleteAccount() {
        // No parameters are sent from here; the reply's data string is all the view receives on
        // success.
        model.deleteAccount(new ResultCallback<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> httpResult) {
                if (isAttachView()) {
                    if (httpResult.isSuccess()) {
                        mView.deleteAccount(httpResult.getData());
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

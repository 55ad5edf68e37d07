/*
 * Sends a set of user-profile fields to the server and shows the updated user it returns. On
 * success the returned UserInfoBean goes to showUserInfo; otherwise the code and message reach
 * onFail. Responses are dropped when no view is attached, and the request's Disposable is handed
 * to the base presenter.
 */
package com.calvotia.read.presenter.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.me.UpdateUserInfoContract;
import com.calvotia.read.model.me.UpdateUserInfoModel;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class UpdateUserInfoPresenter extends BasePresenter<UpdateUserInfoContract.IUpdateUserInfoView> implements UpdateUserInfoContract.IUpdateUserInfoPresenter {

    private final UpdateUserInfoModel model = UpdateUserInfoModel.newInstance();

    /**
     * The caller's map goes to the model as is, so its keys and values must already match what the
     * update request expects.
     */
    public void updateUserInfo(Map<String, Object> params) {
        model.updateUserInfo(params, new ResultCallback<HttpResult<UserInfoBean>>() {
             @Override
             public void onSuccess(HttpResult<UserInfoBean> result) {
                if (!isAttachView()) return;
                // A delivered response can still report a server-side failure; isSuccess separates
                // that case, and its code and message then take the same onFail route as a failed
                // call.
                if (result.isSuccess()) {
                  mView.showUserInfo(result.getData());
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

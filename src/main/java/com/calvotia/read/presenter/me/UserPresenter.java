/*
 * Requests the current user's profile and passes it to the view. The model's callback either hands
 * the UserInfoBean to the view's getUserInfo or reports a code and message through onFail. onFail
 * covers both a result the server marked unsuccessful and a call that failed outright. Each
 * callback path checks isAttachView first, so a response after the view is gone has no effect.
 */
package com.calvotia.read.presenter.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.me.UserContract;
import com.calvotia.read.model.me.UserModel;

import io.reactivex.disposables.Disposable;

public class UserPresenter extends BasePresenter<UserContract.IUserView> implements UserContract.IUserPresenter {

    private final UserModel model = UserModel.newInstance();

    @Override
    public void getUserInfo() {
        model.getUserInfo(new ResultCallback<HttpResult<UserInfoBean>>() {
             @Override
             public void onSuccess(HttpResult<UserInfoBean> result) {
                if (!isAttachView()) return;
                if (result.isSuccess()) {
                  mView.getUserInfo(result.getData());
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
              // Registers the request's Disposable with the base presenter through setDisposable.
              setDisposable(disposable);
              }
        });
    }

}

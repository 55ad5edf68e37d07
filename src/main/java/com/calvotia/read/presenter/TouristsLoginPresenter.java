/*
 * Presenter for guest login and user login. Both requests pass the returned TokenInfoBean to the
 * view's refreshToken on success, and both send transport failures to onFail. They differ when the
 * response status fails. Guest login forwards the code and message to onFail. User login calls
 * userLoginFail with no details. syncExtraData only forwards to the model.
 */
package com.calvotia.read.presenter;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.TokenInfoBean;
import com.calvotia.read.model.login.TouristsLoginContract;
import com.calvotia.read.model.login.TouristsLoginModel;

import io.reactivex.disposables.Disposable;

public class TouristsLoginPresenter extends BasePresenter<TouristsLoginContract.ITouristsLoginView>
    implements TouristsLoginContract.ITouristsLoginPresenter {

  private final TouristsLoginModel model;

  public TouristsLoginPresenter() {
    this.model = TouristsLoginModel.newInstance();
  }

  @Override public void touristsLogin() {
    // The disposable is registered with BasePresenter, so it can be cleared along with the
    // presenter's other requests.
    model.touristsLogin(new ResultCallback<HttpResult<TokenInfoBean>>() {
      @Override public void onDisposable(Disposable disposable) {
        setDisposable(disposable);
      }

      @Override public void onSuccess(HttpResult<TokenInfoBean> t) {
        if (isAttachView()) {
          if (t.isSuccess()) {
            mView.refreshToken(t.getData());
          } else {
            mView.onFail(t.getCode(), t.getMessage());
          }
        }
      }

      @Override public void onFail(int code, String message) {
        if (isAttachView()) {
          mView.onFail(code, message);
        }
      }
    });
  }

  @Override public void userLogin() {
    model.userLogin(new ResultCallback<HttpResult<TokenInfoBean>>() {
      @Override public void onDisposable(Disposable disposable) {
        setDisposable(disposable);
      }

      @Override public void onSuccess(HttpResult<TokenInfoBean> t) {
        if (isAttachView()) {
          if (t.isSuccess()) {
            mView.refreshToken(t.getData());
          } else {
            // The code and message of a failed user login are not passed to the view.
            mView.userLoginFail();
          }
        }
      }

      @Override public void onFail(int code, String message) {
        if (isAttachView()) {
          mView.onFail(code, message);
        }
      }
    });
  }

  /**
   * No callback and no view check: any result stays inside the model.
   */
  @Override public void syncExtraData() {
    model.syncExtraData();
  }
}

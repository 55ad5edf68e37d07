/*
 * Performs a third-party login through LoginModel. The login type and the provider's info map go
 * to model.authLogin. A successful HttpResult hands its TokenInfoBean to the view's
 * onLoginSuccess, while a server rejection or a transport failure reaches onFail. Nothing is
 * delivered unless the view is attached.
 */
package com.calvotia.read.presenter.login;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.TokenInfoBean;
import com.calvotia.read.model.login.LoginContract;
import com.calvotia.read.model.login.LoginModel;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.ILoginContractView>
        implements LoginContract.ILoginContractPresenter {

    private final LoginModel model = new LoginModel();

    /**
     * thirdPartyInfo is forwarded untouched; this presenter neither validates the inputs nor
     * stores the returned token, leaving both to the model and the view.
     */
    @Override
    public void authLogin(String loginType, Map<String, Object> thirdPartyInfo) {
        model.authLogin(loginType, thirdPartyInfo, new ResultCallback<HttpResult<TokenInfoBean>>() {
            @Override
            public void onSuccess(HttpResult<TokenInfoBean> result) {
                if (isAttachView()){
                    if (result.isSuccess())
                        mView.onLoginSuccess(result.getData());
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

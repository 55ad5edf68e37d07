package com.calvotia.read.model.login;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.TokenInfoBean;

import java.util.Map;

/**
 * Third-party login: the presenter sends the provider's token info, the view gets the app's token.
 */
public interface LoginContract {

    public interface ILoginContractModel {
    }

    public interface ILoginContractPresenter {
        void authLogin(String loginType, Map<String, Object> thirdPartyInfo);
    }

    public interface ILoginContractView extends IBaseView {
        void onLoginSuccess(TokenInfoBean bean);
    }
}

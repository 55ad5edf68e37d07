/*
 * Defines the roles for tourist login. The view hears of success along with the received
 * TokenInfoBean, or of failure with no detail.
 */
package com.calvotia.read.model.login;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.TokenInfoBean;

public interface TouristsLoginContract {

    interface ITouristsLoginView extends IBaseView {

        void onLoginSuccess(TokenInfoBean tokenInfoBean);

        void onLoginFailure();
    }

    interface ITouristsLoginModel {
    }

    interface ITouristsLoginPresenter {
    }
}

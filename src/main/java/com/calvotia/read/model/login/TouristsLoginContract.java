package com.calvotia.read.model.login;

import com.calvotia.common.view.BaseView;
import com.calvotia.read.model.entity.TokenInfoBean;

public interface TouristsLoginContract {

    interface ITouristsLoginView extends BaseView {

        /**
         * Success hands the view the token info; failure passes nothing.
         */
        void onLoginSuccess(TokenInfoBean tokenInfoBean);

        void onLoginFailure();
    }

    interface ITouristsLoginModel {
    }

    interface ITouristsLoginPresenter {
    }
}

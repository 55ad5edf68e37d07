package com.calvotia.read.model.login;

import com.calvotia.common.view.BaseView;

/**
 * All three sides are empty; the view inherits only BaseView.
 */
public interface LoginContract {

    public interface ILoginContractModel {
    }

    public interface ILoginContractPresenter {
    }

    public interface ILoginContractView extends BaseView {
    }
}

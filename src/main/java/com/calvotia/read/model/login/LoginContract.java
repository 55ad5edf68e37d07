package com.calvotia.read.model.login;

import com.calvotia.common.view.IBaseView;

/**
 * All three sides are empty; the view inherits only IBaseView.
 */
public interface LoginContract {

    public interface ILoginContractModel {
    }

    public interface ILoginContractPresenter {
    }

    public interface ILoginContractView extends IBaseView {
    }
}

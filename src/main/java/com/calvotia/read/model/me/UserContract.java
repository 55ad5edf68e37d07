package com.calvotia.read.model.me;

import com.calvotia.common.view.IBaseView;

public interface UserContract {

    public interface IUserModel {
    }

    public interface IUserPresenter {
    }

    public interface IUserView extends IBaseView {
    }
}

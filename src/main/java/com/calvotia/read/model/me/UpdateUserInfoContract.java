package com.calvotia.read.model.me;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.UserInfoBean;

/**
 * Model and presenter are empty; the view receives the updated user info.
 */
public interface UpdateUserInfoContract {

    public interface IUpdateUserInfoModel {
    }

    public interface IUpdateUserInfoPresenter {
    }

    public interface IUpdateUserInfoView extends IBaseView {
        void showUserInfo(UserInfoBean userInfoBean);

        /** A failed update (request or server error) with its message. */
        void showError(String error);
    }
}

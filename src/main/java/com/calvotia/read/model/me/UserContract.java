/*
 * Pairs a presenter that asks for the user's info with a view that receives it as a UserInfoBean,
 * both through getUserInfo.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.UserInfoBean;

public interface UserContract {

    public interface IUserModel {
    }

    public interface IUserPresenter {
        void getUserInfo();
    }

    public interface IUserView extends IBaseView {
        void getUserInfo(UserInfoBean userInfoBean);
    }
}

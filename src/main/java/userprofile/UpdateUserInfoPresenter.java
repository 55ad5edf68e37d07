/*
 * Presenter for updating user info that owns an UpdateUserInfoModel; UpdateUserInfoCallback uses
 * its view and attachment check to show results.
 */
package userprofile;

import com.calvotia.common.presenter.BasePresenter;

import com.calvotia.read.model.me.UpdateUserInfoContract;
import com.calvotia.read.model.me.UpdateUserInfoModel;

public class UpdateUserInfoPresenter extends BasePresenter<UpdateUserInfoContract.IUpdateUserInfoView> implements UpdateUserInfoContract.IUpdateUserInfoPresenter {

    public final UpdateUserInfoModel userInfoModel;

    public UpdateUserInfoPresenter() {
       userInfoModel = new UpdateUserInfoModel();
    }
}

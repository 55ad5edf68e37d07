/*
 * Routes the user-info HTTP result to the presenter's view: the user data on success, the message
 * otherwise. Nothing reaches the view unless it is attached, and each Disposable is registered
 * with the presenter.
 */
package userprofile;

import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.UserInfoBean;

import io.reactivex.disposables.Disposable;

import com.calvotia.common.http.callback.ResultCallback;

public final class UpdateUserInfoCallback  implements ResultCallback<HttpResult<UserInfoBean>> {
    public final UpdateUserInfoPresenter presenter;

    public UpdateUserInfoCallback(UpdateUserInfoPresenter updateUserInfoPresenter) {
        this.presenter = updateUserInfoPresenter;
    }

    @Override
    public final void onSuccess(HttpResult<UserInfoBean>   httpResult) {
        if (presenter.isViewAttached()) {
            if (httpResult.isSuccess()) {
                presenter.view.showUserInfo(httpResult.getData());
            }else {
                presenter.view.showError(httpResult.getMessage());

            }
        }
    }

    @Override
    public final void onFail(int errorCode, String errorText) {
        // Only the error text is shown; errorCode is not passed on.
        if (presenter.isViewAttached()) {
            presenter.view.showError(errorText);
        }
    }

    @Override
    public final void onDisposable(Disposable d) {
        presenter.addDisposable(d);
    }
}

package userprofile;

import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.UserInfoBean;

import io.reactivex.disposables.Disposable;

import net.RequestCallback;

public final class UpdateUserInfoCallback  implements RequestCallback<HttpResult<UserInfoBean>> {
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
    public final void onFailure(int errorCode, String errorText) {
        if (presenter.isViewAttached()) {
            presenter.view.showError(errorText);
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }
}

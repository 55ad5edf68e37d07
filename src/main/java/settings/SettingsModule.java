/*
 * deleteAccount calls MeApi's delete endpoint. Only a successful result makes the view log out;
 * every other outcome reaches the view as a code and message. Nothing happens if the view has
 * detached.
 */
package settings;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.me.SettingsContract;

import api.MeApi;
import app.api.ApiConfig;
import io.reactivex.disposables.Disposable;

/** The old settings screen's presenter: deletes the account; the view then logs out. */
public class SettingsModule extends BasePresenter<SettingsContract.ISettingsView> implements SettingsContract.ISettingsPresenter {

    public void deleteAccount() {
        // Builds a new ApiConfig and MeApi service for each call instead of keeping one.
        BaseModel.subscribe(new ApiConfig().create(MeApi.class).deleteAccount(), new ResultCallback<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                // The reply can come after the screen has gone, so mView is checked first.
                if (isAttachView()) {
                    // An HTTP success with a failed result does not log the user out.
                    if (result.isSuccess()) {
                        mView.onLogout();
                    } else {
                        mView.onFail(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isAttachView()) {
                    mView.onFail(code, msg);
                }
            }

            @Override
            public void onDisposable(Disposable d) {
                // Kept by the presenter so the request is disposed of along with it.
                setDisposable(d);
            }
        });
    }
}

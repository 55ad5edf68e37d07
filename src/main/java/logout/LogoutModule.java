/*
 * requestToken posts the analytics service's extra data as the request body to the guest-login
 * endpoint. The view receives either the new token data or a code and message. Answers that arrive
 * after the view has detached are dropped, and the subscription is handed to the presenter so it
 * can be disposed of with it.
 */
package logout;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.TokenInfoBean;
import com.calvotia.read.model.login.TouristsLoginContract;
import com.calvotia.read.model.login.TouristsLoginModel;
import com.calvotia.read.track.ThinkingAnalyticsService;

import io.reactivex.disposables.Disposable;

/** The old settings screen's guest sign-in after a logout: a new guest token for the view. */
public class LogoutModule extends BasePresenter<TouristsLoginContract.ITouristsLoginView> implements TouristsLoginContract.ITouristsLoginPresenter {

    /**
     * Supplies the token API that the guest-login call is made on.
     */
    private final TouristsLoginModel model = new TouristsLoginModel();

    public void requestToken() {
        BaseModel.subscribe(model.getTokenRefreshApi().touristsLogin(BaseModel.toRequestBody(ThinkingAnalyticsService.getServerNeedExtraData())),
                new ResultCallback<HttpResult<TokenInfoBean>>() {
                    @Override
                    public void onSuccess(HttpResult<TokenInfoBean> result) {
                        // The callback can outlive the screen, so mView is touched only while a
                        // view is attached.
                        if (isAttachView()) {
                            // An HTTP success can still carry a failed result; its code and
                            // message go to the same onFail as a transport error.
                            if (result.isSuccess()) {
                                mView.onLoginSuccess(result.getData());
                            } else {
                                mView.onFail(result.getCode(), result.getMessage());
                            }
                        }
                    }

                    // Reached for transport or parse failures, where no HttpResult exists.
                    @Override
                    public void onFail(int code, String msg) {
                        if (isAttachView()) {
                            mView.onFail(code, msg);
                        }
                    }

                    @Override
                    public void onDisposable(Disposable d) {
                        // Registered so that detaching the presenter can cancel the request still
                        // in flight.
                        setDisposable(d);
                    }
                });
    }
}

/*
 * Fetches the new-user activity information for a given gender through ActivityModel. On a
 * successful result with the view attached, it passes the data to the view's getNewUserActivity.
 * Only a successful result reaches the view; no other path calls it.
 */
package com.calvotia.read.presenter.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.NewUserActivityInfoBean;
import com.calvotia.read.model.me.ActivityContract;
import com.calvotia.read.model.me.ActivityModel;

import io.reactivex.disposables.Disposable;

public class ActivityPresenter extends BasePresenter<ActivityContract.IActivityView>
        implements ActivityContract.IActivityPresenter {

    public final ActivityModel model = ActivityModel.newInstance();

    /**
     * gender is passed to the model as given; which values are accepted is not decided here.
     */
    @Override
    public void getNewUserActivity(int gender) {
        model.getNewUserActivity(gender, new ResultCallback<HttpResult<NewUserActivityInfoBean>>() {
            @Override
            public void onSuccess(HttpResult<NewUserActivityInfoBean> result) {
                if (isAttachView()){
                    // There is no else branch, so a non-success HttpResult is dropped without any
                    // view call.
                    if (result.isSuccess())
                        mView.getNewUserActivity(result.getData());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isAttachView())

                    ;
            }

            @Override
            public void onDisposable(Disposable disposable) {
                // The request's Disposable is handed to the base presenter through setDisposable.
                setDisposable(disposable);
            }
        });
    }
}

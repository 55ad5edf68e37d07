/*
 * Presenter that fetches the activity banners for a given position and passes the list to the
 * view. A failing response status and a transport failure both end in the view's onFail with a
 * code and message, and nothing is delivered once the view is detached.
 */
package com.calvotia.read.presenter.action;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.action.ActivityBannerContract;
import com.calvotia.read.model.action.ActivityBannerModel;
import com.calvotia.read.model.entity.ActivityBannerBean;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ActivityBannerPresenter extends BasePresenter<ActivityBannerContract.IActivityBannerView>
    implements ActivityBannerContract.IActivityBannerPresenter {

  private ActivityBannerModel model;

  public ActivityBannerPresenter() {
    model = ActivityBannerModel.newInstance();
  }

  @Override public void getActivityBannerInfo(String position) {
    // The position string is passed to the model unchanged.
    model.getActivityBannerInfo(position, new ResultCallback<HttpResult<List<ActivityBannerBean>>>() {
      @Override public void onDisposable(Disposable disposable) {
        // Registered with BasePresenter so the request is tracked with the presenter's others.
        setDisposable(disposable);
      }

      @Override public void onSuccess(HttpResult<List<ActivityBannerBean>> t) {
        if (isAttachView()) {
          if (t.isSuccess()) {
            mView.getActivityBannerInfo(t.getData());
          } else {
            mView.onFail(t.getCode(), t.getMessage());
          }
        }
      }

      @Override public void onFail(int code, String message) {
        if (isAttachView()) {
          mView.onFail(code, message);
        }
      }
    });
  }
}

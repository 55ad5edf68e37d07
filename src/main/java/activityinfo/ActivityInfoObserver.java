/*
 * Receives the result of an activity-info request started by ActivityInfoPresenter and passes it
 * on to the presenter's view. Each view call is made only while that view is attached, so a
 * response that arrives after detach is dropped.
 */
package activityinfo;

import com.calvotia.common.http.callback.ResultCallback;

import com.calvotia.read.model.action.ActivityInfoContract;
import com.calvotia.read.model.entity.ActivityInfoBean;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.disposables.Disposable;

public final class ActivityInfoObserver implements ResultCallback {
   public final ActivityInfoPresenter presenter;

   public final int kind;

   public ActivityInfoObserver(ActivityInfoPresenter presenter, int kind) {
      this.presenter = presenter;
      this.kind = kind;
   }

   @Override
   public final void onFail(int code, String message) {
      ActivityInfoPresenter presenter = this.presenter;
      if (presenter.isViewAttached()) {
         ((ActivityInfoContract.IActivityInfoView)presenter.view).onFail(code, message);
      }

   }

   @Override
   public final void onDisposable(Disposable disposable) {
      this.presenter.addDisposable(disposable);
   }

   @Override
   public final void onSuccess(Object response) {
      HttpResult result = (HttpResult)response;
      ActivityInfoPresenter presenter = this.presenter;
      if (presenter.isViewAttached()) {
         if (result.isSuccess()) {
            ActivityInfoBean bean = (ActivityInfoBean)result.getData();
            if (bean != null) {
               ((ActivityInfoContract.IActivityInfoView)presenter.view).showActivityInfo(bean);
            }
         }
      }

   }
}

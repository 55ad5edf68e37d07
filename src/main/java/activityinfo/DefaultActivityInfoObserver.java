package activityinfo;

import callback.RequestCallback;

import com.calvotia.read.model.action.ActivityInfoContract;
import com.calvotia.read.model.entity.ActivityInfoBean;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.disposables.Disposable;

public final class DefaultActivityInfoObserver implements RequestCallback {
   public final ActivityInfoPresenter presenter;

   public DefaultActivityInfoObserver(ActivityInfoPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onError(int code, String message) {
      ActivityInfoPresenter presenter = this.presenter;
      if (presenter.isViewAttached()) {
         ((ActivityInfoContract.IActivityInfoView)presenter.view).showError(message);
      }

   }

   @Override
   public final void onSubscribe(Disposable disposable) {
      this.presenter.addDisposable(disposable);
   }

   @Override
   public final void onSuccess(Object response) {
      HttpResult result = (HttpResult)response;
      ActivityInfoPresenter presenter = this.presenter;
      if (presenter.isViewAttached()) {
         if (result.isSuccess()) {
            ((ActivityInfoContract.IActivityInfoView)presenter.view).showActivityInfo((ActivityInfoBean)result.getData(), 6);
         } else {
            ((ActivityInfoContract.IActivityInfoView)presenter.view).showError(result.getMessage());
         }
      }

   }
}

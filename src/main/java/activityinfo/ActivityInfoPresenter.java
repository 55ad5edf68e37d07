/*
 * Starts the request for activity info of a given kind and routes its result to the attached view
 * through an ActivityInfoObserver.
 */
package activityinfo;

import com.calvotia.common.presenter.BasePresenter;

import app.api.ApiConfig;
import app.api.TemporaryActivityApi;

import com.calvotia.read.model.action.ActivityInfoContract;
import com.calvotia.read.model.action.ActivityInfoModel;

import com.calvotia.common.model.BaseModel;

public class ActivityInfoPresenter extends BasePresenter implements ActivityInfoContract.IActivityPresenter {
   public final ActivityInfoModel model = new ActivityInfoModel();

   public final void loadActivityInfo(int kind) {
      ActivityInfoModel model = this.model;
      ActivityInfoObserver observer = new ActivityInfoObserver(this, kind);
      model.getClass();
      // Each call builds a fresh API from ApiConfig and requests fetchTemporaryActivity with kind
      // and null; subscribing hands every outcome to the observer.
      BaseModel.subscribe(new ApiConfig().create(TemporaryActivityApi.class).fetchTemporaryActivity(kind, null), observer);
   }
}

package activityinfo;

import com.calvotia.common.presenter.BasePresenter;

import api.ActivityInfoApi;
import api.ApiClient;

import com.calvotia.read.model.action.ActivityInfoContract;
import com.calvotia.read.model.action.ActivityInfoModel;

import com.calvotia.common.model.BaseModel;

public class ActivityInfoPresenter extends BasePresenter implements ActivityInfoContract.IActivityPresenter {
   public final ActivityInfoModel model = new ActivityInfoModel();

   public final void loadActivityInfo(int kind) {
      ActivityInfoModel model = this.model;
      ActivityInfoObserver observer = new ActivityInfoObserver(this, kind);
      model.getClass();
      BaseModel.subscribe(((ActivityInfoApi)(new ApiClient()).retrofit.create(ActivityInfoApi.class)).getActivityInfo(kind), observer);
   }
}

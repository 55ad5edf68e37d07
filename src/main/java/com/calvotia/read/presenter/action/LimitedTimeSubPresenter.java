/*
 * Decides whether to show a limited-time subscription dialog and queues it on the
 * DiscoverDialogScheduler. The offer is requested only for a user who is not VIP, has entered the
 * unlock page, and whose earlier dialog has expired. The offered product is merged with store
 * details through BillingManagerV2. On the main thread, a "limited_sub_dialog_show" task is queued
 * if the first merged product is not expired, and "limited_sub_dialog_request" is then finished.
 * If the gate fails, no product comes back, or the request fails, the presenter instead finishes
 * the request task and has the guide-ad-unlock view model load its info with the scheduler.
 */
package com.calvotia.read.presenter.action;

import android.os.Handler;
import android.os.Looper;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import app.util.LogUtils;
import com.calvotia.read.model.action.LimitedTimeSubContract;
import com.calvotia.read.model.action.LimitedTimeSubModel;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.SubscriptionInfoBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.pay.v2.BillingManagerV2;
import com.calvotia.read.model.pay.v2.ProductProcessor;
import com.calvotia.read.model.scheduler.DiscoverDialogScheduler;
import com.calvotia.read.ui.discover.DiscoverGuideAdUnlockViewModel;
import com.calvotia.read.utils.scheduler.Scheduler;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LimitedTimeSubPresenter extends BasePresenter<LimitedTimeSubContract.ILimitedTimeSubView>
  implements LimitedTimeSubContract.ILimitedTimeSubPresenter {

  private final LimitedTimeSubModel model;
  private final DiscoverDialogScheduler scheduler;
  private final DiscoverGuideAdUnlockViewModel guideAdUnlockViewModel;
  /**
   * Blocks overlapping calls. It is cleared on every exit: the gate failing, the request failing,
   * or the start of the success callback.
   */
  private boolean isLoading = false;

  public LimitedTimeSubPresenter(DiscoverDialogScheduler scheduler, DiscoverGuideAdUnlockViewModel guideAdUnlockViewModel) {
    model = LimitedTimeSubModel.newInstance();
    this.scheduler = scheduler;
    this.guideAdUnlockViewModel = guideAdUnlockViewModel;
  }

  @Override public void getLimitedTimeSub() {
    if(isLoading) return;
    isLoading = true;
    UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
    // A missing user counts as not VIP.
    boolean isNotVip = userInfoBean == null || !userInfoBean.isVip();//用户是否是会员
    boolean isUserEntryUnlockPage = DataManager.getInstance().isUserEntryUnlockPage();//用户是否进入过解锁页面
    boolean enableShow = DataManager.getInstance().isLatestLimitedTimeSubDialogExpired();//当前时间是否可以显示限时周卡弹窗
    if(isNotVip && isUserEntryUnlockPage && enableShow){
      LogUtils.d("请求限时周卡信息");
      // The disposable is not passed to setDisposable, so this request is not tracked by
      // BasePresenter.
      model.getLimitedTimeSub(new ResultCallback<HttpResult<SubscriptionInfoBean>>() {
        @Override
        public void onSuccess(HttpResult<SubscriptionInfoBean> result) {
          // Cleared before the merge, so a new call can start while the merge is still pending.
          isLoading = false;
          if(result.isSuccess() && result.getData() != null && result.getData().getProduct() != null){
            LogUtils.d("请求限时周卡信息成功，准备显示弹窗");
            final SubscriptionInfoBean limitedTimeSubBean = result.getData();
            BillingManagerV2.getInstance().mergePlayProduct(limitedTimeSubBean.getProduct(), new ProductProcessor.OnProductsMergeListener<SubscriptionInfoBean.ProductBean>() {
              @Override
              public void result(final List<SubscriptionInfoBean.ProductBean> productDetailsList) {
                // The merge result is posted to the main looper before the view is touched.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                  @Override
                  public void run() {
                    // With a detached view, nothing is shown and the request task is not finished.
                    if(!isAttachView()) return;
                    if(productDetailsList == null || productDetailsList.isEmpty()){
                      finishRequestTask();
                    } else {
                      // Only the first merged product is used. An expired product shows no dialog,
                      // but the request task is still finished.
                      SubscriptionInfoBean.ProductBean productBean = productDetailsList.get(0);
                      if(!productBean.isExpired()){
                        addDialogShowTask(productBean);//合并商品信息后的数据
                      }
                      finishRequestTask();
                    }
                  }
                });
              }

              @Override
              public void onFailed(int code, String message) {
                // A merge failure finishes the request task but does not trigger the
                // guide-ad-unlock request.
                finishRequestTask();
              }
            });
          } else {
            LogUtils.d("请求限时周卡信息成功，无需弹窗");
            // A success with no data or no product counts as nothing to show, so the
            // guide-ad-unlock info is requested next.
            finishRequestTask();
            guideAdUnlockViewModel.getGuideAdUnlockInfo(scheduler);//需要显示等待限时周卡弹窗显示完毕后在显示的任务
          }
        }

        @Override
        public void onFail(int code, String message) {
          LogUtils.d("请求限时周卡信息失败");
          finishRequestTask();
          guideAdUnlockViewModel.getGuideAdUnlockInfo(scheduler);//需要显示等待限时周卡弹窗显示完毕后在显示的任务
          // isLoading is cleared last on this path, after the scheduler and view-model calls.
          isLoading = false;
        }

        @Override
        public void onDisposable(Disposable disposable) {

        }
      });
    } else {
      LogUtils.d("不满足展示限时周卡条件；vip-"+isNotVip+", isUserEntryUnlockPage-"+isUserEntryUnlockPage+", enableShow-"+enableShow+",");
      finishRequestTask();
      guideAdUnlockViewModel.getGuideAdUnlockInfo(scheduler);//需要显示等待限时周卡弹窗显示完毕后在显示的任务
      isLoading = false;
    }
  }

  private void finishRequestTask(){
    if (scheduler == null) return;
    scheduler.finishTask("limited_sub_dialog_request");
  }

  private void addDialogShowTask(final SubscriptionInfoBean.ProductBean bean){
    if (bean == null) return;
    if (scheduler == null){
      mView.getLimitedTimeSub(bean);
    } else {
      // No depends() override, so the task uses whatever the Scheduler.BaseTask default is.
      scheduler.addTask(new Scheduler.BaseTask() {
        @Override
        public void run() {
          mView.getLimitedTimeSub(bean);
        }

        @Override
        public String name() {
          return "limited_sub_dialog_show";
        }
      });
    }
  }
}

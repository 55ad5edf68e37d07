/*
 * Presenter that fetches activity information in two ways. The type-only request works with an
 * optional DiscoverDialogScheduler: on success it queues an "activity_dialog_show" task, and once
 * the view is attached it marks the "activity_dialog_request" task finished whether the call
 * succeeded or failed. Without a scheduler, the data goes straight to the view. The key-and-type
 * request bypasses the scheduler and returns the key with the data.
 */
package com.calvotia.read.presenter.action;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.action.ActivityInfoContract;
import com.calvotia.read.model.action.ActivityInfoModel;
import com.calvotia.read.model.entity.ActivityInfoBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.scheduler.DiscoverDialogScheduler;
import com.calvotia.read.utils.scheduler.Scheduler;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.annotation.Nullable;

public class ActivityInfoPresenter extends BasePresenter<ActivityInfoContract.IActivityInfoView>
    implements ActivityInfoContract.IActivityPresenter {

  private ActivityInfoModel model;
  @Nullable
  private final DiscoverDialogScheduler scheduler;

  public ActivityInfoPresenter() {
    model = ActivityInfoModel.newInstance();
    scheduler = null;
  }

  public ActivityInfoPresenter(DiscoverDialogScheduler scheduler) {
    model = ActivityInfoModel.newInstance();
    this.scheduler = scheduler;
  }

  @Override public void getActivityInfo(final int type) {
    model.getActivityInfo(type, new ResultCallback<HttpResult<ActivityInfoBean>>() {
      @Override public void onDisposable(Disposable disposable) {
        setDisposable(disposable);
      }

      @Override public void onSuccess(HttpResult<ActivityInfoBean> t) {
        if (isAttachView()) {
          if (t.isSuccess()) {
            // A failing response status is dropped silently here: no onFail, but the request task
            // is still finished.
            addDialogShowTask(t.getData(), type);
          }
          // The show task is queued before the request task is marked finished.
          finishRequestTask();
        }
      }

      @Override public void onFail(int code, String message) {
        if (isAttachView()) {
          // On transport failure the request task is finished before the view hears of the error.
          // With a detached view, neither happens.
          finishRequestTask();
          mView.onFail(code, message);
        }
      }
    });
  }

  @Override public void getActivityInfo(final int key, String type) {
    model.getActivityInfo(key, type, new ResultCallback<HttpResult<ActivityInfoBean>>() {
      @Override public void onDisposable(Disposable disposable) {
        setDisposable(disposable);
      }

      @Override public void onSuccess(HttpResult<ActivityInfoBean> t) {
        if (isAttachView()) {
          if (t.isSuccess()) {
            // The caller's key is echoed back alongside the data.
            mView.getActivityInfo(t.getData(), key);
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

  private void finishRequestTask(){
    if (scheduler == null) return;
    scheduler.finishTask("activity_dialog_request");
  }

  private void addDialogShowTask(final ActivityInfoBean bean, final int type){
    // Null data shows nothing and queues nothing.
    if (bean == null) return;
    if (scheduler == null){
      mView.getActivityInfo(bean, type);
    } else {
      scheduler.addTask(new Scheduler.BaseTask() {
        @Override
        public void run() {
          mView.getActivityInfo(bean, type);
        }

        @Override
        public String name() {
          return "activity_dialog_show";
        }

        @Override
        public List<String> depends() {
          // The dependency list is read from the scheduler each time the task asks for it.
          return scheduler.getActivityDialogDependTasks();
        }
      });
    }
  }
}

/*
 * Fetches a module's temporary activity and, when the answer carries data, shows it as a pop-up
 * ordered by the shared DiscoverDialogScheduler. fetchActivityInfo registers a request task named
 * ActivityDialogRequest, then subscribes to the API call. Success and failure both finish that
 * task by name. On success with data and an attached view, a second task, ActivityDialogShow, is
 * queued whose run shows the dialog once its scheduler-given dependencies allow. A failure reaches
 * the view's onFail only while it is attached.
 */
package action;

import app.api.ApiConfig;
import app.api.TemporaryActivityApi;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.ActivityInfoBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.scheduler.DiscoverDialogScheduler;
import com.calvotia.read.ui.fragment.BaseTabFragment;
import com.calvotia.read.utils.scheduler.Scheduler;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The Discover tab's activity pop-up (the temporary activity of a module): the request is a
 * scheduler step, and the pop-up waits for the ones before it. A failure goes to the view.
 */
public class ActivityInfoPresenter extends BasePresenter<BaseTabFragment> {
    public final DiscoverDialogScheduler scheduler;

    public ActivityInfoPresenter(DiscoverDialogScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public final void fetchActivityInfo(final int module) {
        scheduler.addTask(new Scheduler.BaseTask() {
            // The request task does no work when run; only the callbacks below finish it, by name.
            @Override
            public void run() {
            }

            @Override
            public String name() {
                return DiscoverDialogScheduler.ActivityDialogRequest;
            }
        });
        BaseModel.subscribe(new ApiConfig().create(TemporaryActivityApi.class).fetchTemporaryActivity(module, null),
                new ResultCallback<HttpResult<ActivityInfoBean>>() {
                    @Override
                    public void onSuccess(HttpResult<ActivityInfoBean> result) {
                        // A response with isSuccess false or null data shows nothing, but the
                        // request task is still finished.
                        if (isAttachView() && result.isSuccess() && result.getData() != null) {
                            addDialogShowTask(result.getData(), module);
                        }
                        scheduler.finishTask(DiscoverDialogScheduler.ActivityDialogRequest);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The request task is finished before the view hears of the failure.
                        scheduler.finishTask(DiscoverDialogScheduler.ActivityDialogRequest);
                        if (isAttachView()) view.onFail(code, msg);
                    }

                    @Override
                    public void onDisposable(Disposable d) {
                        setDisposable(d);
                    }
                });
    }

    private void addDialogShowTask(final ActivityInfoBean bean, final int module) {
        scheduler.addTask(new Scheduler.BaseTask() {
            @Override
            public void run() {
                // If the view is gone when this runs, the task finishes itself by name instead of
                // showing.
                if (isAttachView()) view.showActivityDialog(bean, module);
                else scheduler.finishTask(name());
            }

            @Override
            public String name() {
                return DiscoverDialogScheduler.ActivityDialogShow;
            }

            @Override
            public List<String> depends() {
                // The dependency list is read from the scheduler each time depends() is called.
                return scheduler.getActivityDialogDependTasks();
            }
        });
    }
}

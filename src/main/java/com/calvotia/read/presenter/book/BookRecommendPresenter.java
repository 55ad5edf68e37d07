/*
 * Fetches a recommendation for a book and shows it, either at once or as a task ordered by an
 * optional DiscoverDialogScheduler. With no scheduler, a successful reply goes straight to the
 * view. With one, the display is queued as "book_recommend_dialog_show", whose dependencies come
 * from the scheduler. The request itself is marked done by finishing
 * "book_recommend_dialog_request". Failures are never shown to the view.
 */
package com.calvotia.read.presenter.book;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.BookRecommendContract;
import com.calvotia.read.model.book.BookRecommendModel;
import com.calvotia.read.model.entity.BookRecommendBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.scheduler.DiscoverDialogScheduler;
import com.calvotia.read.utils.scheduler.Scheduler;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Describe: 书籍推荐页面 Presenter
 */
public class BookRecommendPresenter extends BasePresenter<BookRecommendContract.IBookRecommendView> implements BookRecommendContract.IBookRecommendPresenter {


    /**
     * Null when the object is built with the no-argument constructor. Every use checks for null
     * first.
     */
    @Nullable
    private final DiscoverDialogScheduler scheduler;

    private BookRecommendModel model;

    public BookRecommendPresenter() {
        model = BookRecommendModel.newInstance();
        this.scheduler = null;
    }

    public BookRecommendPresenter(DiscoverDialogScheduler scheduler) {
        model = BookRecommendModel.newInstance();
        this.scheduler = scheduler;
    }

    @Override
    public void getBookRecommendInfo(String novelId) {
        model.getBookRecommendInfo(novelId, new ResultCallback<HttpResult<BookRecommendBean>>() {
            @Override
            public void onSuccess(HttpResult<BookRecommendBean> baseHttpResult) {
                // finishRequestTask sits inside this check. A success reply that arrives after the
                // view detaches therefore leaves the request task unfinished, while onFail
                // finishes it whatever the attachment.
                if (isAttachView()) {
                    if (baseHttpResult.isSuccess()) {
                        addDialogShowTask(baseHttpResult.getData());
                    }
                    // Runs after the show task is added, so the show task is already queued when
                    // the request task is reported finished.
                    finishRequestTask();
                }
            }

            @Override
            public void onFail(int code, String error) {
                // Errors are not passed to the view. The only effect is releasing the request
                // task.
                finishRequestTask();
            }

            @Override
            public void onDisposable(Disposable d) {
                setDisposable(d);
            }
        });
    }

    private void finishRequestTask() {
        if (scheduler == null) {
            return;
        }

        scheduler.finishTask("book_recommend_dialog_request");
    }

    /**
     * A null bean, such as a successful reply with no data, shows nothing and queues no task.
     */
    private void addDialogShowTask(final BookRecommendBean bean) {
        if (bean == null) {
            return;
        }

        if (scheduler == null) {
            mView.getBookRecommendInfo(bean);
            return;
        }

        // The task captures bean and calls mView whenever the scheduler runs it. No attachment
        // check is made at that point.
        scheduler.addTask(new Scheduler.BaseTask() {
            @Override
            public void run() {
                mView.getBookRecommendInfo(bean);
            }

            @Override
            public String name() {
                return "book_recommend_dialog_show";
            }

            @Override
            public List<String> depends() {
                // The scheduler is asked each time depends() is called, so the list reflects its
                // answer at that moment.
                return scheduler.getBookRecommendDialogDependTasks();
            }
        });
    }
}

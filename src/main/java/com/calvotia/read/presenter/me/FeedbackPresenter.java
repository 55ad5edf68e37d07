/*
 * Handles two feedback requests through FeedbackModel: loading the list of QuestionsBean entries,
 * and submitting a feedback form given as a parameter map. Both follow the same pattern. On a
 * successful HttpResult the data goes to the matching view method; a rejected result or a
 * transport failure goes to onFail, only while the view is attached. The two calls share no state
 * here and may be made in either order.
 */
package com.calvotia.read.presenter.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.db.QuestionsBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.me.FeedbackContract;
import com.calvotia.read.model.me.FeedbackModel;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.IFeedbackView>
        implements FeedbackContract.IFeedbackPresenter {

    private final FeedbackModel model = FeedbackModel.newInstance();

    @Override
    public void getQuestionsList() {
        model.getQuestionsList(new ResultCallback<HttpResult<List<QuestionsBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<QuestionsBean>> result) {
                if (isAttachView()){
                    if (result.isSuccess())
                        mView.getQuestionsList(result.getData());
                    else
                        mView.onFail(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isAttachView())
                    mView.onFail(code, msg);
            }

            @Override
            public void onDisposable(Disposable disposable) {
                setDisposable(disposable);
            }
        });
    }

    @Override
    public void submitFeedbackData(Map<String, Object> params) {
        model.submitFeedbackData(params, new ResultCallback<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                if (isAttachView()){
                    if (result.isSuccess())
                        mView.submitFeedbackData(result.getData());
                    else
                        mView.onFail(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isAttachView())
                    mView.onFail(code, msg);
            }

            @Override
            public void onDisposable(Disposable disposable) {
                // Each of the two requests hands its own Disposable to the base presenter through
                // setDisposable.
                setDisposable(disposable);
            }
        });
    }
}

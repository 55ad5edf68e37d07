/*
 * Fetches a page of classification entries from ClassifyModel and passes a BaseRefreshBean of
 * ClassifyInfoBean to the attached IClassifyView. Each reply is delivered only when isAttachView()
 * is true. A successful HttpResult goes to getClassifyList, and a failed HttpResult or a transport
 * error goes to onFail. The Disposable for the request goes to setDisposable.
 */
package com.calvotia.read.presenter.book;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.ClassifyContract;
import com.calvotia.read.model.book.ClassifyModel;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.ClassifyInfoBean;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.disposables.Disposable;

public class ClassifyPresenter extends BasePresenter<ClassifyContract.IClassifyView> implements ClassifyContract.IClassifyPresenter {

    private final ClassifyModel model = ClassifyModel.newInstance();

    /**
     * page and pageSize are passed straight to the model, so which page number comes first is
     * decided by the model and the server, not here.
     */
    @Override
    public void getClassifyList(int page, int pageSize) {
        model.getClassifyList(page, pageSize, new ResultCallback<HttpResult<BaseRefreshBean<ClassifyInfoBean>>>() {
            @Override
            public void onSuccess(HttpResult<BaseRefreshBean<ClassifyInfoBean>> result) {
                if (isAttachView()) {
                    if (result.isSuccess()) {
                        mView.getClassifyList(result.getData());
                    } else {
                        // The server's own code and message are passed through, so the view sees
                        // the same onFail signature for both kinds of failure.
                        mView.onFail(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String errMsg) {
                if (isAttachView()) {
                    mView.onFail(code, errMsg);
                }
            }

            @Override
            public void onDisposable(Disposable disposable) {
                setDisposable(disposable);
            }
        });
    }
}

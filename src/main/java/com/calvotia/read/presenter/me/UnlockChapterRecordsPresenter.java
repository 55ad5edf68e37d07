/*
 * Fetches one page of unlocked-chapter records for its view. The model's request reports back
 * through a ResultCallback. A successful HttpResult passes just the list from its BaseRefreshBean
 * to getUnlockChapterRecords. An unsuccessful result and a failed call both go to onFail with a
 * code and message. Both paths return early when isAttachView is false, so a response that arrives
 * with no view attached is ignored.
 */
package com.calvotia.read.presenter.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.UnlockChapterRecordBean;
import com.calvotia.read.model.me.UnlockChapterRecordsContract;
import com.calvotia.read.model.me.UnlockChapterRecordsModel;

import io.reactivex.disposables.Disposable;

public class UnlockChapterRecordsPresenter extends BasePresenter<UnlockChapterRecordsContract.IUnlockChapterRecordsView> implements UnlockChapterRecordsContract.IUnlockChapterRecordsPresenter {

    /**
     * Obtained from the model's factory when the presenter is constructed and used for every page
     * request.
     */
    private UnlockChapterRecordsModel model = UnlockChapterRecordsModel.newInstance();

    @Override
    public void getUnlockChapterRecords(int page, int size) {
        model.getUnlockChapterRecords(page, size, new ResultCallback<HttpResult<BaseRefreshBean<UnlockChapterRecordBean>>>() {
             @Override
             public void onSuccess(HttpResult<BaseRefreshBean<UnlockChapterRecordBean>> result) {
                if (!isAttachView()) return;
                if (result.isSuccess()) {
                  mView.getUnlockChapterRecords(result.getData().getList());
                } else {
                  mView.onFail(result.getCode(), result.getMessage());
                }
             }

             @Override
             public void onFail(int code, String msg) {
                if (!isAttachView()) return;
                mView.onFail(code, msg);
             }

             @Override
             public void onDisposable(Disposable disposable) {
              }
        });
    }

}

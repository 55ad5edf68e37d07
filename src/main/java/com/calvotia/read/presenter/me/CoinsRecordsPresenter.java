/*
 * Loads one page of coin records through CoinsRecordsModel. The view receives only the list inside
 * the paged BaseRefreshBean wrapper. A rejected result or a transport failure goes to onFail,
 * while the view is attached.
 */
package com.calvotia.read.presenter.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.CoinsRecordsBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.me.CoinsRecordsContract;
import com.calvotia.read.model.me.CoinsRecordsModel;

import io.reactivex.disposables.Disposable;

/**
 * 金币明细
 */

public class CoinsRecordsPresenter extends BasePresenter<CoinsRecordsContract.ICoinsRecordsView>
        implements CoinsRecordsContract.ICoinsRecordsPresenter {

    private CoinsRecordsModel model = CoinsRecordsModel.newInstance();

    /**
     * page and pageSize go straight to the model; the presenter keeps no paging state, so the
     * caller tracks which page to ask for next.
     */
    @Override
    public void getCoinsRecords(int page, int pageSize) {
        model.getCoinsRecords(page, pageSize, new ResultCallback<HttpResult<BaseRefreshBean<CoinsRecordsBean>>>() {
            @Override
            public void onSuccess(HttpResult<BaseRefreshBean<CoinsRecordsBean>> result) {
                if (isAttachView()){
                    if (result.isSuccess())
                        mView.getCoinsRecords(result.getData().getList());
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

            }
        });
    }
}

/*
 * Asks CacheDataModel to run startup initialisation and tells the view once it reports success.
 * Disposables and failures from the model are ignored, so only completion reaches the view.
 */
package com.calvotia.read.presenter;

import android.content.Context;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.db.CacheDataContract;
import com.calvotia.read.model.db.dao.CacheDataModel;

import io.reactivex.disposables.Disposable;

public class CacheDataPresenter extends BasePresenter<CacheDataContract.initCacheDataView>
        implements CacheDataContract.initCacheDataPresenter {

    private CacheDataModel model;

    public CacheDataPresenter() {
        model = CacheDataModel.newInstance();
    }

    @Override
    public void initCacheData(Context context) {
        model.initCacheData(context, new ResultCallback<String>(){
            @Override
            public void onDisposable(Disposable d) {

            }

            @Override
            public void onSuccess(String result) {
                // mView is used without an isAttachView check, so the view has to stay attached
                // until the model's second phase finishes.
                mView.initCacheDataSuccess();
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }
}

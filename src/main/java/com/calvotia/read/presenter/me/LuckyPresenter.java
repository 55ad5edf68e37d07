/*
 * Drives a lottery through LuckyModel in two calls. requestLuckyLottery fetches a LuckyLotteryBean
 * for the view. finishLuckyResult sends a lottery id and returns a LuckyLotteryResultBean. The
 * presenter keeps no state between the two calls, so the caller must supply whatever lotteryId the
 * second call needs. In both calls, a server rejection or a network failure goes to onFail while
 * the view is attached.
 */
package com.calvotia.read.presenter.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.LuckyLotteryBean;
import com.calvotia.read.model.entity.LuckyLotteryResultBean;
import com.calvotia.read.model.me.LuckyContract;
import com.calvotia.read.model.me.LuckyModel;

import io.reactivex.disposables.Disposable;

public class LuckyPresenter extends BasePresenter<LuckyContract.ILuckyView>
        implements LuckyContract.ILuckyPresenter {

    private LuckyModel model = LuckyModel.newInstance();

    /**
     * Takes no arguments; the lottery data comes entirely from the model's reply.
     */
    @Override
    public void requestLuckyLottery() {
        model.requestLuckyLottery(new ResultCallback<HttpResult<LuckyLotteryBean>>() {
            @Override
            public void onSuccess(HttpResult<LuckyLotteryBean> result) {
                if (isAttachView()){
                    if (result.isSuccess())
                        mView.requestLuckyLottery(result.getData());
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
    public void finishLuckyResult(String lotteryId) {
        model.finishLuckyResult(lotteryId, new ResultCallback<HttpResult<LuckyLotteryResultBean>>() {
            @Override
            public void onSuccess(HttpResult<LuckyLotteryResultBean> result) {
                if (isAttachView()){
                    if (result.isSuccess())
                        mView.finishLuckyResult(result.getData());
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
                // Each of the two requests hands its Disposable to the base presenter through
                // setDisposable.
                setDisposable(disposable);
            }
        });
    }
}

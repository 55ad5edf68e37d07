/*
 * Loads the user's transaction histories one page at a time (unlocked chapters, bonus transactions
 * and recharges) and activates a bonus by code, passing each result to the attached view. Every
 * request goes through the shared model with its own anonymous ResultCallback. A successful
 * HttpResult hands its payload to the matching view method. A result the server marked
 * unsuccessful and a failed call both end in the view's single onFail. Each callback first checks
 * isAttachView, so a response that arrives with no view attached is dropped, and each registers
 * its Disposable with the base presenter.
 */
package com.calvotia.read.presenter.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BonusActivateBean;
import com.calvotia.read.model.entity.BonusTransactionBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.RechargeRecordBean;
import com.calvotia.read.model.entity.UnlockChapterRecordBean;
import com.calvotia.read.model.me.TransactionRecordContract;
import com.calvotia.read.model.me.TransactionRecordModel;

import io.reactivex.disposables.Disposable;

public class TransactionRecordPresenter extends BasePresenter<TransactionRecordContract.ITransactionRecordView> implements TransactionRecordContract.ITransactionRecordPresenter {

    /**
     * Created once per presenter through the model's factory and reused by all four requests.
     */
    public TransactionRecordModel model = TransactionRecordModel.newInstance();

    /**
     * Passes page and size to the model unchanged; the view receives only the list pulled out of
     * the paged BaseRefreshBean, never the wrapper itself.
     */
    @Override
    public void getUnlockChapterRecord(int page, int size) {
        model.getUnlockChapterRecord(page, size, new ResultCallback<HttpResult<BaseRefreshBean<UnlockChapterRecordBean>>>() {
             @Override
             public void onSuccess(HttpResult<BaseRefreshBean<UnlockChapterRecordBean>> result) {
                // Checked on both the success and failure paths, because the response may arrive
                // after the view has gone.
                if (!isAttachView()) return;
                // A delivered response can still carry a server-side failure; when isSuccess is
                // false its code and message go to onFail, the same method the failed-call path
                // uses, so the view has one error channel.
                if (result.isSuccess()) {
                  mView.getUnlockChapterRecord(result.getData().getList());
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
                // Hands this request's subscription to the base presenter through setDisposable.
                setDisposable(disposable);
              }
        });
    }

    /**
     * Same flow as the chapter request, for bonus transactions; only the list from the paged data
     * reaches the view.
     */
    @Override
    public void getBonusTransactionRecord(int page, int size) {
        model.getBonusTransactionRecord(page, size, new ResultCallback<HttpResult<BaseRefreshBean<BonusTransactionBean>>>() {
             @Override
             public void onSuccess(HttpResult<BaseRefreshBean<BonusTransactionBean>> result) {
                if (!isAttachView()) return;
                if (result.isSuccess()) {
                  mView.getBonusTransactionRecord(result.getData().getList());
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
                setDisposable(disposable);
              }
        });
    }

    /**
     * Same flow again, for recharge records.
     */
    @Override
    public void getRechargeRecord(int page, int size) {
        model.getRechargeRecord(page, size, new ResultCallback<HttpResult<BaseRefreshBean<RechargeRecordBean>>>() {
             @Override
             public void onSuccess(HttpResult<BaseRefreshBean<RechargeRecordBean>> result) {
                if (!isAttachView()) return;
                if (result.isSuccess()) {
                  mView.getRechargeRecord(result.getData().getList());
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
                setDisposable(disposable);
              }
        });
    }

    /**
     * Unlike the record methods, this takes no paging and gives the view the whole
     * BonusActivateBean rather than a list.
     */
    @Override
    public void activateBonus(String code) {
        model.activateBonus(code, new ResultCallback<HttpResult<BonusActivateBean>>() {
             @Override
             public void onSuccess(HttpResult<BonusActivateBean> result) {
              if (!isAttachView()) return;
              if (result.isSuccess()) {
                mView.activateBonus(result.getData());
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
                setDisposable(disposable);
              }
        });
    }

}

/*
 * Asks UnlockChaptersModel to unlock chapters for a product id and reports the outcome to the
 * attached IUnlockChapterView. On a successful HttpResult the view's unlockChapters receives the
 * returned ProductInfoBean. Otherwise onFail receives either the server's code and message or the
 * transport error. Every callback is gated by isAttachView(), and the request's Disposable is
 * passed to setDisposable.
 */
package com.calvotia.read.presenter.book;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.UnlockChaptersContract;
import com.calvotia.read.model.book.UnlockChaptersModel;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.ProductInfoBean;

import io.reactivex.disposables.Disposable;

public class UnlockChaptersPresenter extends BasePresenter<UnlockChaptersContract.IUnlockChapterView>
        implements UnlockChaptersContract.IUnlockChapterPresenter {

    private final UnlockChaptersModel model = UnlockChaptersModel.newInstance();

    /**
     * The product id is forwarded unchanged; no empty or null check is made before the request is
     * sent.
     */
    @Override
    public void unlockChapters(String productId) {
        model.unlockChapters(productId, new ResultCallback<HttpResult<ProductInfoBean>>() {
            @Override
            public void onSuccess(HttpResult<ProductInfoBean> result) {
                // If the view detaches before the reply arrives, the result is dropped and the
                // view is never told whether the unlock happened.
                if (isAttachView()) {
                    if (result.isSuccess()) {
                        mView.unlockChapters(result.getData());
                    } else {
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

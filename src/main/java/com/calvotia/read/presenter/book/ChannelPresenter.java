/*
 * Loads the list of channels through ChannelModel and shows them on the attached IChannelView.
 * Replies come through a ChannelListener, whose onSuccess receives an HttpResult of
 * ChannelInfoBean list. Results reach the view only while isAttachView() holds: successful data
 * goes to showChannels and failures go to onFail. The request's Disposable is handed to
 * setDisposable.
 */
package com.calvotia.read.presenter.book;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.ChannelContract;
import com.calvotia.read.model.book.ChannelModel;
import com.calvotia.read.model.entity.ChannelInfoBean;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.disposables.Disposable;

import presenter.ChannelListener;

import java.util.List;

public class ChannelPresenter extends BasePresenter<ChannelContract.IChannelView>
        implements ChannelContract.IChannelPresenter {

    /**
     * Unlike the other presenters here, the model is built with its constructor and is a public
     * field, so other code can reach it directly.
     */
    public final ChannelModel model = new ChannelModel();

    @Override
    public void getChannelList() {
        // The listener is a ChannelListener, not a ResultCallback, and the request takes no paging
        // or filter arguments.
        model.loadChannels(new ChannelListener() {
            @Override
            public void onSuccess(HttpResult<List<ChannelInfoBean>> result) {
                if (isAttachView()) {
                    if (result.isSuccess()) {
                        // The view method is named showChannels rather than following the
                        // get-prefixed naming the other views use.
                        mView.showChannels(result.getData());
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

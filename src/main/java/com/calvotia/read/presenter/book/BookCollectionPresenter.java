/*
 * Adds books to the user's shelf and removes them through the model, and records a tracking event
 * after each confirmed change. Each method sends its request. Only when the reply succeeds and the
 * view is still attached does it notify the view and then fire the add or remove event. Failures
 * reach the view's onFail and fire no event. Because tracking sits inside the attachment check, a
 * reply that arrives after the view detaches sends no event.
 */
package com.calvotia.read.presenter.book;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.BookCollectionContract;
import com.calvotia.read.model.book.BookCollectionModel;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.track.event.BookAddToLibraryEvent;
import com.calvotia.read.track.event.BookRemoveFromLibraryEvent;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * Describe: 书籍收藏 Presenter
 */
public class BookCollectionPresenter extends BasePresenter<BookCollectionContract.IBookCollectionView> implements BookCollectionContract.IBookCollectionPresenter {
    private final BookCollectionModel model;

    public BookCollectionPresenter() {
        model = BookCollectionModel.newInstance();
    }

    @Override
    public void addBookShelves(Map<String, Object> params) {
        model.addBookShelves(params, new ResultCallback<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                if (isAttachView()) {
                    if (result.isSuccess()) {
                        mView.addBookShelves(result.getData());
                        // 加入收藏
                        try {
                            // Any exception here is swallowed after the view has already been
                            // notified. An example is a missing "novel_id" entry, where get
                            // returns null and toString throws.
                            BookAddToLibraryEvent.with(params.get("novel_id").toString()).track();
                        } catch (Exception ignored) {
                        }
                    } else {
                        mView.onFail(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String error) {
                if (isAttachView()) {
                    mView.onFail(code, error);
                }
            }

            @Override
            public void onDisposable(Disposable d) {
                setDisposable(d);
            }
        });
    }

    @Override
    public void removeBookShelves(String novelId) {
        // novelId is captured by the callback and reused for the removal event, so the event names
        // the requested book rather than anything from the reply.
        model.removeBookShelves(novelId, new ResultCallback<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                if (isAttachView()) {
                    if (result.isSuccess()) {
                        mView.removeBookShelves(result.getData());
                        // 移除收藏
                        BookRemoveFromLibraryEvent.with(novelId).track();
                    } else {
                        // An unsuccessful reply reports the server's code and message and skips
                        // the removal event.
                        mView.onFail(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String error) {
                if (isAttachView()) {
                    mView.onFail(code, error);
                }
            }

            @Override
            public void onDisposable(Disposable d) {
                setDisposable(d);
            }
        });
    }
}

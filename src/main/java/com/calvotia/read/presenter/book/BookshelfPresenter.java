/*
 * Loads pages of the user's bookshelf and removes shelf entries, sending each reply from
 * BookshelfModel to the attached IBookshelfView. Success data goes to the matching view method,
 * and failures go to onFail. Every callback first checks isAttachView(), and each request's
 * Disposable is passed to setDisposable. After a successful removal, the presenter reads the ids
 * it sent in the request map and records one BookRemoveFromLibraryEvent for each.
 */
package com.calvotia.read.presenter.book;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.BookshelfContract;
import com.calvotia.read.model.book.BookshelfModel;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookInfoBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.track.event.BookRemoveFromLibraryEvent;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class BookshelfPresenter extends BasePresenter<BookshelfContract.IBookshelfView> implements BookshelfContract.IBookshelfPresenter {

    private final BookshelfModel model = BookshelfModel.newInstance();

    @Override
    public void getBookshelfList(int page, int pageSize) {
        model.getBookshelfList(page, pageSize, new ResultCallback<HttpResult<BaseRefreshBean<BookInfoBean>>>() {
            @Override
            public void onSuccess(HttpResult<BaseRefreshBean<BookInfoBean>> result) {
                if (isAttachView()) {
                    if (result.isSuccess()) {
                        mView.getBookshelfList(result.getData());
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

    /**
     * The same map is both the request body and the source of the ids to track; its
     * "bookshelf_ids" entry is expected to be a List of String.
     */
    @Override
    public void removeBookshelves(Map<String, Object> bookshelfIdsMap) {
        model.removeBookshelves(bookshelfIdsMap, new ResultCallback<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                if (isAttachView()) {
                    if (result.isSuccess()) {
                        // The view is updated before tracking starts, so an error while tracking
                        // cannot stop or undo the UI update.
                        mView.removeBookshelves(result.getData());
                        // Any exception here is swallowed: a missing key gives null and the for
                        // loop then throws, and a non-String element fails its cast only when
                        // iterated. Ids already tracked before such an element stay tracked.
                        try {
                            Object bookshelfIdsObj = bookshelfIdsMap.get("bookshelf_ids");
                            @SuppressWarnings("unchecked")
                            List<String> bookshelfIdList = (List<String>) bookshelfIdsObj;
                            for (String bookId : bookshelfIdList) {
                                // One event per id, in list order; a list of three ids records
                                // three events, and an empty list records none.
                                BookRemoveFromLibraryEvent.with(bookId).track();
                            }
                        } catch (Exception e) {
                            // ignore
                        }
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

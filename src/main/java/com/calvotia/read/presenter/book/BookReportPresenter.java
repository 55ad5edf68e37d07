/*
 * Loads the list of report reasons and submits a report for a book, forwarding each result to its
 * own view method. Both methods route outcomes the same way. A successful reply delivers getData,
 * and an unsuccessful one or a transport failure goes to the single onFail. Results after the view
 * detaches are dropped. Because both requests share onFail, the view cannot tell from that call
 * which request failed.
 */
package com.calvotia.read.presenter.book;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.BookReportContract;
import com.calvotia.read.model.book.BookReportModel;
import com.calvotia.read.model.entity.BookReportResultBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.ReportReasonsBean;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

/**
 * Describe: 书籍举报页面 Presenter
 */
public class BookReportPresenter extends BasePresenter<BookReportContract.IBookReportView> implements BookReportContract.IBookReportPresenter {

    private final BookReportModel model;

    public BookReportPresenter() {
        model = BookReportModel.newInstance();
    }

    @Override
    public void getReportReasons() {
        model.getReportReasons(new ResultCallback<HttpResult<List<ReportReasonsBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<ReportReasonsBean>> baseHttpResult) {
                if (isAttachView()) {
                    if (baseHttpResult.isSuccess()) {
                        // The list is passed without a null or empty check.
                        mView.getReportReasons(baseHttpResult.getData());
                    } else {
                        mView.onFail(baseHttpResult.getCode(), baseHttpResult.getMessage());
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
    public void reportBooks(String novelId, Map<String, Object> params) {
        model.reportBooks(novelId, params, new ResultCallback<HttpResult<BookReportResultBean>>() {
            @Override
            public void onSuccess(HttpResult<BookReportResultBean> baseHttpResult) {
                if (isAttachView()) {
                    if (baseHttpResult.isSuccess()) {
                        // The BookReportResultBean is passed whole to the view.
                        mView.reportBooks(baseHttpResult.getData());
                    } else {
                        // A rejected report reaches the view with the server's code and message.
                        mView.onFail(baseHttpResult.getCode(), baseHttpResult.getMessage());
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
                // Registers the request's Disposable with the base presenter, as every request in
                // this class does.
                setDisposable(d);
            }
        });
    }
}

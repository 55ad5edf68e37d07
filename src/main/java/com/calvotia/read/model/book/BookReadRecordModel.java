/*
 * Loads the user's paged reading records: BookApi is created lazily on the first request and
 * reused afterward, and each call is passed to BaseModel.subscribe, which reports to the given
 * callback.
 */
package com.calvotia.read.model.book;

import app.api.ApiConfig;
import com.calvotia.read.net.BookApi;

import com.calvotia.common.http.callback.ResultCallback;

import com.calvotia.common.model.BaseModel;

public class BookReadRecordModel extends BaseModel implements BookReadRecordContract.IBookReadRecordModel {

    private BookApi bookApi;

    public BookReadRecordModel() {

    }

    public final void loadReadRecords(int pageNo, int pageSize, ResultCallback readRecordCallback) {
        if (bookApi == null) {
            bookApi = new ApiConfig().create(BookApi.class);
        }

        BaseModel.subscribe(bookApi.getBookReadRecord(pageNo, pageSize), readRecordCallback);
    }
}

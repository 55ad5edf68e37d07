package com.calvotia.read.model.book;

import P7.ApiClient;
import P7.BookApi;

import S7.BookReadRecordCallback;

import y7.BaseModel;

public class BookReadRecordModel extends BaseModel implements BookReadRecordContract.IBookReadRecordModel {

    private BookApi bookApi;

    public BookReadRecordModel() {

    }

    /**
     * pageNo and pageSize are passed on unchecked, so zero or negative values reach the request as
     * given.
     */
    public final void loadReadRecords(int pageNo, int pageSize, BookReadRecordCallback readRecordCallback) {
        if (bookApi == null) {
            bookApi = new ApiClient().retrofit.create(BookApi.class);
        }

        BaseModel.enqueue(bookApi.getReadRecords(pageNo, pageSize), readRecordCallback);
    }
}

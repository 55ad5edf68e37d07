package com.calvotia.read.model.book;

import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;
import app.api.BookApi;

public class BookReportModel extends BaseModel implements BookReportContract.IBookReportModel {
    private BookApi bookApi;

    /**
     * Builds the BookApi service once and returns that same one on later calls.
     */
    public final BookApi getBookApi() {
        if (bookApi == null) {
            bookApi = new ApiConfig().retrofit.create(BookApi.class);
        }
        return bookApi;
    }
}

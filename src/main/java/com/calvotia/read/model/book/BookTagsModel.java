package com.calvotia.read.model.book;

import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;
import app.api.BookApi;

public class BookTagsModel extends BaseModel implements BookTagsContract.IBookTagsModel {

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

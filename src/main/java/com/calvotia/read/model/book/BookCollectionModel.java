package com.calvotia.read.model.book;

import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;
import app.api.BookApi;

public class BookCollectionModel extends BaseModel implements BookCollectionContract.IBookCollectionModel {

    private BookApi bookApi;

    /**
     * Builds the BookApi service on the first call and reuses it afterwards.
     */
    public final BookApi getBookApi() {
        if (bookApi == null) {
            bookApi = new ApiConfig().retrofit.create(BookApi.class);
        }
        return bookApi;
    }
}

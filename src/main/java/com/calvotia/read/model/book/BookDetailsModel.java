package com.calvotia.read.model.book;

import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;
import app.api.BookApi;

import app.book.BookDetailsCallback;

public class BookDetailsModel extends BaseModel implements BookDetailsContract.IBookDetailsModel {
    
    private BookApi bookApi;

    /**
     * The service is built on the first load. The third fetchBookDetails argument is always 0
     * here.
     */
    public final void loadBookDetails(String novelId, String aliasId, BookDetailsCallback callback) {
        if (bookApi == null) {
            bookApi = new ApiConfig().retrofit.create(BookApi.class);
        }
        BaseModel.enqueue(bookApi.fetchBookDetails(novelId, aliasId, 0), callback);
    }


}

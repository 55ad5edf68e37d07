/*
 * Fetches book details through a BookApi that each instance creates on first use. Both methods
 * call the same fetchBookDetails request and differ only in the recommendation flag.
 */
package com.calvotia.read.model.book;

import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;
import app.api.BookApi;

import com.calvotia.common.http.callback.ResultCallback;

public class BookDetailsModel extends BaseModel implements BookDetailsContract.IBookDetailsModel {
    
    private BookApi bookApi;

    public static BookDetailsModel newInstance() {
        return new BookDetailsModel();
    }

    /**
     * withRecommend goes to the server unchanged. The callback gets whatever fetchBookDetails
     * answers.
     */
    public final void getDetailsBookInfo(String novelId, String aliasId, int withRecommend, ResultCallback callback) {
        if (bookApi == null) {
            bookApi = new ApiConfig().create(BookApi.class);
        }
        BaseModel.subscribe(bookApi.fetchBookDetails(novelId, aliasId, withRecommend), callback);
    }

    public final void loadBookDetails(String novelId, String aliasId, ResultCallback callback) {
        if (bookApi == null) {
            bookApi = new ApiConfig().create(BookApi.class);
        }
        // The same request as getDetailsBookInfo, with withRecommend fixed at 0.
        BaseModel.subscribe(bookApi.fetchBookDetails(novelId, aliasId, 0), callback);
    }


}

package com.calvotia.read.model.store;

import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;
import app.api.BookApi;

import app.book.BookstoreV2Callback;

/**
 * 书城 V2 Model。封装 {@link BookApi#fetchHome} 调用。
 */
public class BookstoreV2Model extends BaseModel implements BookstoreV2Contract.IBookstoreV2Model {

    private BookApi bookApi;

    /**
     * 拉取书城频道。
     *
     * @param cid    频道 id
     * @param offset 请求参数
     * @param cb     结果回调
     */
    public final void loadBookList(int cid, String offset, BookstoreV2Callback cb) {
        // The API service is created on the first call and the same instance is reused for every
        // later request.
        if (bookApi == null) {
            bookApi = new ApiConfig().retrofit.create(BookApi.class);
        }
        subscribe(bookApi.fetchHome(cid, offset), cb);
    }
}

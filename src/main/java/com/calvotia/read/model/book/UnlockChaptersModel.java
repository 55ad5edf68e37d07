/*
 * Requests the chapter unlock product over the network, creating its API client lazily and handing
 * the request and the callback to BaseModel.subscribe.
 */
package com.calvotia.read.model.book;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.ProductInfoBean;

import app.api.ApiConfig;

import app.api.BookApi;

public class UnlockChaptersModel extends BaseModel implements UnlockChaptersContract.IUnlockChapterModel {

    private BookApi bookApi;
    private com.calvotia.read.net.BookApi unlockApi;

    public static UnlockChaptersModel newInstance() {
        return new UnlockChaptersModel();
    }

    /** The pack product that unlocks chapters from the given one on. */
    public void unlockChapters(String chapterId, ResultCallback<HttpResult<ProductInfoBean>> callback) {
        // Created on the first call and reused afterwards; this is the com.calvotia.read.net
        // BookApi, a different type from the app.api one declared in bookApi.
        if (unlockApi == null) {
            unlockApi = new ApiConfig().create(com.calvotia.read.net.BookApi.class);
        }
        subscribe(unlockApi.unlockChapters(chapterId), callback);
    }

}

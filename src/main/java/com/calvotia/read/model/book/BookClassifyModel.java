/*
 * Fetches one page of books for a category through ClassifyApi and hands the response to a
 * callback through the subscribe method inherited from BaseModel.
 */
package com.calvotia.read.model.book;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.ClassifyBookInfoBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.net.ClassifyApi;

import app.api.ApiConfig;

/**
 * Model side of BookClassifyContract; extends BaseModel like the other models here.
 */
public class BookClassifyModel extends BaseModel implements BookClassifyContract.IBookClassifyModel {

    private ClassifyApi classifyApi;

    public static BookClassifyModel newInstance() {
        return new BookClassifyModel();
    }

    @Override
    public void getClassifyBookList(String categoryId, int page, int pageSize, ResultCallback<HttpResult<BaseRefreshBean<ClassifyBookInfoBean>>> callback) {
        // The API proxy is built on the first call and kept in the field for every later call.
        if (classifyApi == null) {
            classifyApi = new ApiConfig().create(ClassifyApi.class);
        }
        // The category id, page and page size pass to ClassifyApi unchanged, so the paging rules
        // are those of that API.
        subscribe(classifyApi.getClassifyBookList(categoryId, page, pageSize), callback);
    }
}

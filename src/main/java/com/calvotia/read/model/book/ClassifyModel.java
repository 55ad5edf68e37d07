package com.calvotia.read.model.book;

import app.api.ApiConfig;

import com.calvotia.common.model.BaseModel;
import com.calvotia.read.model.Categories;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.net.ClassifyApi;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import presenters.BookClassifyPresenter;

/**
 * Model side of ClassifyContract; extends BaseModel like the other models here.
 */
public class ClassifyModel extends BaseModel implements ClassifyContract.IClassifyModel {

    private ClassifyApi classifyApi;

    /** Runs the category loads (classify.LoadClassifyTask) off the main thread. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** The presenter the loads answer to. */
    public BookClassifyPresenter presenter;

    /** One page of categories, fetched on the calling thread. */
    public final HttpResult<BaseRefreshBean<Categories>> getClassifyList(int page, int pageSize) {
        if (classifyApi == null) {
            classifyApi = new ApiConfig().create(ClassifyApi.class);
        }
        return classifyApi.getClassifyList(page, pageSize).blockingFirst();
    }
}

package com.calvotia.read.net;

import com.calvotia.read.model.Categories;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.ClassifyBookInfoBean;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 分类相关的接口
 */
public interface ClassifyApi {

    /**
     * 获取分类列表
     */
    @GET("api/v1/categories")
    Observable<HttpResult<BaseRefreshBean<Categories>>> getClassifyList(@Query("page") int page, @Query("per_page") int per_page);

    /**
     * 根据分类列表获取对应的书籍列表
     */
    @GET("api/v2/categories/{category_id}/novels")
    Observable<HttpResult<BaseRefreshBean<ClassifyBookInfoBean>>> getClassifyBookList(@Path("category_id") String category_id, @Query("page") int page, @Query("per_page") int per_page);

}

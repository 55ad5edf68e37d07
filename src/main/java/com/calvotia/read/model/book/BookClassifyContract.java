/*
 * Defines the three roles for listing a category's books page by page. The presenter takes a
 * category id, a page and a page size. The model sends the same three values with a callback for
 * the wrapped result. The view receives the unwrapped page.
 */
package com.calvotia.read.model.book;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.ClassifyBookInfoBean;
import com.calvotia.read.model.entity.HttpResult;

public interface BookClassifyContract {

    interface IBookClassifyView extends IBaseView {
        void getClassifyBookList(BaseRefreshBean<ClassifyBookInfoBean> data);
    }

    interface IBookClassifyModel {
        void getClassifyBookList(String categoryId, int page, int pageSize, ResultCallback<HttpResult<BaseRefreshBean<ClassifyBookInfoBean>>> callback);
    }

    interface IBookClassifyPresenter {
        void getClassifyBookList(String categoryId, int page, int pageSize);
    }
}

package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;

public interface BookRecommendContract {

    interface IBookRecommendModel {

    }

    interface IBookRecommendPresenter {

    }

    /**
     * The view declares no callbacks of its own beyond what IBaseView provides.
     */
    interface IBookRecommendView extends IBaseView {

    }
}

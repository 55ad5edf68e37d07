package com.calvotia.read.model.book;

import com.calvotia.common.view.BaseView;

public interface BookRecommendContract {

    interface IBookRecommendModel {

    }

    interface IBookRecommendPresenter {

    }

    /**
     * The view declares no callbacks of its own beyond what BaseView provides.
     */
    interface IBookRecommendView extends BaseView {

    }
}

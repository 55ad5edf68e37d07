package com.calvotia.read.model.book;

import com.calvotia.common.view.BaseView;

/**
 * Groups the model, view and presenter roles, none of which declares methods.
 */
public interface BookHotCategoryContract {

    interface IBookHotCategoryModel {
    }

    interface IBookHotCategoryView extends BaseView {
    }

    interface IBookHotCategoryPresenter {
    }
}

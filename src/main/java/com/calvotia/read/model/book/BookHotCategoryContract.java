/*
 * Declares empty model, view and presenter roles for the hot category screen; the view only
 * inherits IBaseView.
 */
package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;

public interface BookHotCategoryContract {

    interface IBookHotCategoryModel {
    }

    interface IBookHotCategoryView extends IBaseView {
    }

    interface IBookHotCategoryPresenter {
    }
}

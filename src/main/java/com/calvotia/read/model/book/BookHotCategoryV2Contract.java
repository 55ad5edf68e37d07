package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;

public interface BookHotCategoryV2Contract {

    interface IBookHotCategoryV2Model {

    }

    interface IBookHotCategoryV2Presenter {

    }

    /**
     * The view declares no callbacks of its own beyond what IBaseView provides.
     */
    interface IBookHotCategoryV2View extends IBaseView {

    }
}

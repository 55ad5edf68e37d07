package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;

public interface BookshelfContract {

    interface IBookshelfModel {

    }

    interface IBookshelfPresenter {

    }

    /**
     * The view declares no callbacks of its own beyond what IBaseView provides.
     */
    interface IBookshelfView extends IBaseView {

    }
}

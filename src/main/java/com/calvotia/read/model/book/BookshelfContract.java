package com.calvotia.read.model.book;

import com.calvotia.common.view.BaseView;

public interface BookshelfContract {

    interface IBookshelfModel {

    }

    interface IBookshelfPresenter {

    }

    /**
     * The view declares no callbacks of its own beyond what BaseView provides.
     */
    interface IBookshelfView extends BaseView {

    }
}

package com.calvotia.read.model.book;

import com.calvotia.common.view.BaseView;

public interface BookReadRecordContract {

    interface IBookReadRecordModel {

    }

    interface IBookReadRecordPresenter {

    }

    /**
     * The view declares no callbacks of its own beyond what BaseView provides.
     */
    interface IBookReadRecordView extends BaseView {

    }
}

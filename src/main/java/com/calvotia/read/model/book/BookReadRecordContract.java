package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;

public interface BookReadRecordContract {

    interface IBookReadRecordModel {

    }

    interface IBookReadRecordPresenter {

    }

    /**
     * The view declares no callbacks of its own beyond what IBaseView provides.
     */
    interface IBookReadRecordView extends IBaseView {

    }
}

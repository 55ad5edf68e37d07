package com.calvotia.read.model.book;

import com.calvotia.common.view.BaseView;
import com.calvotia.read.model.entity.BookDetailsBean;

public interface BookDetailsContract {

    interface IBookDetailsModel {

    }

    interface IBookDetailsPresenter {

    }

    /**
     * The view receives the loaded BookDetailsBean to display.
     */
    interface IBookDetailsView extends BaseView {

        void showBookDetails(BookDetailsBean detailsBean);
    }
}

package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.BookDetailsBean;

public interface BookDetailsContract {

    interface IBookDetailsModel {

    }

    interface IBookDetailsPresenter {

    }

    /**
     * The view receives the loaded BookDetailsBean to display.
     */
    interface IBookDetailsView extends IBaseView {

        void showBookDetails(BookDetailsBean detailsBean);
    }
}

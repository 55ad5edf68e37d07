/*
 * Contract for a book details screen. The model and presenter are empty markers, and the view is
 * given a loaded BookDetailsBean.
 */
package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.BookDetailsBean;

public interface BookDetailsContract {

    interface IBookDetailsModel {

    }

    interface IBookDetailsPresenter {

    }

    interface IBookDetailsView extends IBaseView {

        /**
         * No-op by default, so a view overrides it only when it shows the details.
         */
        default void showBookDetails(BookDetailsBean detailsBean) {
        }

        /** The other reader's name for the loaded details. */
        default void getDetailsBookInfo(BookDetailsBean detailsBean) {
            // Forwards to showBookDetails, so either name reaches the same view code.
            showBookDetails(detailsBean);
        }
    }
}

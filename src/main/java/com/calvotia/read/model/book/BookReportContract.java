/*
 * Contract for reporting a book. The model and presenter are empty markers, and the view shows a
 * list of reasons and hears when a report is submitted.
 */
package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;

import java.util.List;

public interface BookReportContract {

    interface IBookReportModel {

    }

    interface IBookReportPresenter {

    }

    interface IBookReportView extends IBaseView {

        void showReportReasons(List reasons);

        void onReportSubmitted();
    }
}

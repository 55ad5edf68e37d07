package com.calvotia.read.model.book;

import com.calvotia.common.view.BaseView;

/**
 * Groups the view, model and presenter roles for book classification; none adds methods.
 */
public interface BookClassifyContract {

    interface IBookClassifyView extends BaseView {
    }

    interface IBookClassifyModel {
    }

    interface IBookClassifyPresenter {
    }
}

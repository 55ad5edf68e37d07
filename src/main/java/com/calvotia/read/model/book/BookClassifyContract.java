package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;

/**
 * Groups the view, model and presenter roles for book classification; none adds methods.
 */
public interface BookClassifyContract {

    interface IBookClassifyView extends IBaseView {
    }

    interface IBookClassifyModel {
    }

    interface IBookClassifyPresenter {
    }
}

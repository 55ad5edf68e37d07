package com.calvotia.read.model.book;

import com.calvotia.common.view.BaseView;

/**
 * Groups the view, model and presenter roles for classification; none adds methods.
 */
public interface ClassifyContract {

    interface IClassifyView extends BaseView {
    }

    interface IClassifyModel {
    }

    interface IClassifyPresenter {
    }
}

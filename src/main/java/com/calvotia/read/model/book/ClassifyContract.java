package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;

/**
 * Groups the view, model and presenter roles for classification; none adds methods.
 */
public interface ClassifyContract {

    interface IClassifyView extends IBaseView {
    }

    interface IClassifyModel {
    }

    interface IClassifyPresenter {
    }
}

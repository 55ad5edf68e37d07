package com.calvotia.read.model.store;

import com.calvotia.common.view.IBaseView;

/**
 * Contract for the bookstore screen, with empty view, presenter and model roles. Only the view
 * role inherits anything, from IBaseView.
 */
public interface BookstoreContract {
    interface IBookstoreView extends IBaseView {
    }

    interface IBookstorePresenter {
    }

    interface IBookstoreModel {

    }
}

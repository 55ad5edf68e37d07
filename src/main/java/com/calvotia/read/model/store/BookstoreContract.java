package com.calvotia.read.model.store;

import com.calvotia.common.view.BaseView;

/**
 * Contract for the bookstore screen, with empty view, presenter and model roles. Only the view
 * role inherits anything, from BaseView.
 */
public interface BookstoreContract {
    interface IBookstoreView extends BaseView {
    }

    interface IBookstorePresenter {
    }

    interface IBookstoreModel {

    }
}

package com.calvotia.read.model.me;

import com.calvotia.common.view.BaseView;

/**
 * Groups the view, model and presenter roles for activities; none adds methods.
 */
public interface ActivityContract {

    interface IActivityView extends BaseView {
    }

    interface IActivityModel {
    }

    interface IActivityPresenter {
    }
}

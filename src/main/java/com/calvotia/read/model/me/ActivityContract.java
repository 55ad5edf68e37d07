package com.calvotia.read.model.me;

import com.calvotia.common.view.IBaseView;

/**
 * Groups the view, model and presenter roles for activities; none adds methods.
 */
public interface ActivityContract {

    interface IActivityView extends IBaseView {
    }

    interface IActivityModel {
    }

    interface IActivityPresenter {
    }
}

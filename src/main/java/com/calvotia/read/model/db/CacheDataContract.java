package com.calvotia.read.model.db;

import com.calvotia.common.view.BaseView;

/**
 * Groups the view, model and presenter roles, none of which declares methods.
 */
public interface CacheDataContract {
    interface initCacheDataView extends BaseView {
    }

    interface initCacheDataModel {
    }

    interface initCacheDataPresenter {
    }
}

/*
 * Declares three empty role interfaces for cache data; the view role only inherits IBaseView.
 */
package com.calvotia.read.model.db;

import com.calvotia.common.view.IBaseView;

public interface CacheDataContract {
    interface initCacheDataView extends IBaseView {
    }

    interface initCacheDataModel {
    }

    interface initCacheDataPresenter {
    }
}

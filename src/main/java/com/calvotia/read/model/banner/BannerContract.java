/*
 * Groups the bookshelf banner interfaces: the model reports through a ResultCallback, and the view
 * receives the list of BannerBean items.
 */
package com.calvotia.read.model.banner;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.IBaseModel;
import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.BannerBean;

import java.util.List;

public interface BannerContract {

    interface IBannerModel extends IBaseModel {
        void getBookshelfBanner(ResultCallback callback);
    }

    interface IBannerView extends IBaseView {
        void getBookshelfBanner(List<BannerBean> result);
    }

    interface IBannerPresenter {
        void getBookshelfBanner();
    }
}

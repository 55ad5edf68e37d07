package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.BaseRefreshBean;

public interface BookTagsContract {

    interface IBookTagsModel {

    }

    interface IBookTagsPresenter {

    }

    interface IBookTagsView extends IBaseView {
        
        /**
         * Tags arrive wrapped in a BaseRefreshBean, the same type as the chapter list.
         */
        void showTags(BaseRefreshBean tagsBeans);

        /** A tag's books (the app.presenter callbacks); the Discover page shows none of them. */
        default void showTagBooks(BaseRefreshBean bean) {
        }
    }
}

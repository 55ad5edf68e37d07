package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;

public interface BookCollectionContract {

    interface IBookCollectionModel {

    }

    interface IBookCollectionPresenter {

    }

    /**
     * Called after a collection finishes loading and after an entry is removed.
     */
    interface IBookCollectionView extends IBaseView {

        void onCollectionLoaded();

        void onCollectionRemoved();
    }
}

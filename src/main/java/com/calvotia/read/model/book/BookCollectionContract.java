package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;

public interface BookCollectionContract {

    interface IBookCollectionModel {

    }

    interface IBookCollectionPresenter {

    }

    /**
     * Pages take onCollectionRemoved as a book added and onCollectionLoaded as one taken out.
     */
    interface IBookCollectionView extends IBaseView {

        void onCollectionLoaded();

        void onCollectionRemoved();

        /** The app.presenter callbacks' name for a book added to the collection (onCollectionRemoved here). */
        default void showBookCollection() {
            onCollectionRemoved();
        }

        /** The app.presenter callbacks' name for a book taken out of the collection (onCollectionLoaded here). */
        default void showDeleteCollectionStatus() {
            onCollectionLoaded();
        }
    }
}

package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.BaseRefreshBean;

public interface BookshelfContract {

    interface IBookshelfModel {

    }

    interface IBookshelfPresenter {

    }

    /**
     * The view shows what the app.presenter request callbacks hand it.
     */
    interface IBookshelfView extends IBaseView {

        void showBookshelf(BaseRefreshBean data);

        /** After the selected books are deleted from the shelf; the shelf pages show nothing for it. */
        default void showDeleteBookshelfStatus() {
        }
    }
}

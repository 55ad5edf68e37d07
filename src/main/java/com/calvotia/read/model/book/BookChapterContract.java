/*
 * Contract for chapter screens. The view's callbacks all have empty or forwarding defaults, so a
 * view overrides only the ones it shows.
 */
package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.ChapterUnlockStatusBean;
import com.calvotia.read.model.event.BookChapterListBean;

public interface BookChapterContract {

    interface IBookChapterModel {

    }

    interface IBookChapterPresenter {

    }

    interface IBookChapterView extends IBaseView {

        /**
         * No-op by default, so a page that ignores the chapter list needs no body.
         */
        default void showChapters(BaseRefreshBean info) {
        }

        default void showUnlockStatus(ChapterUnlockStatusBean bean) {
        }

        /** The other reader's names: a page of the chapter list, the unlock state, one chapter. */
        default void getBookChapterList(BaseRefreshBean<BookChapterListBean> bean) {
            // Forwards to showChapters, so a view that implements only showChapters still receives
            // the pages.
            showChapters(bean);
        }

        default void getBookChapterUnlockStatus(ChapterUnlockStatusBean bean) {
            showUnlockStatus(bean);
        }

        /**
         * No-op by default. The result code, the params that were sent and the cache flag reach
         * the view unchanged.
         */
        default void getBookChapterDetails(ChapterDetailsBean bean, int code, BookChapterModel.ChapterDetailsParams params, boolean fromCache) {
        }
    }
}

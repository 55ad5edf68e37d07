package com.calvotia.read.model.store;

import com.calvotia.common.view.IBaseView;

import java.util.List;

/**
 * 书城 V2 MVP 契约。
 */
public interface BookstoreV2Contract {

    /**
     * The list parameters are raw List, so element types are not checked at compile time;
     * implementations cast each entry themselves.
     */
    interface IBookstoreV2View extends IBaseView {

        /** 书籍列表刷新 */
        void showBookList(int page, List books);

        /** banner 列表刷新 */
        void showBannerList(List banners);

        /** 拉取失败 */
        void showLoadError(int code);

        /** The app.presenter callbacks' name for showBannerList. */
        default void showBanners(List banners) {
            showBannerList(banners);
        }

        /** The app.presenter callbacks' name for showBookList. */
        default void showBooks(int page, List books) {
            showBookList(page, books);
        }

        /** The app.presenter callbacks' name for showLoadError (a failed category request). */
        default void onPageChanged(int code) {
            showLoadError(code);
        }
    }

    interface IBookstoreV2Presenter {
    }

    interface IBookstoreV2Model {
    }
}

/*
 * Defines the chapter-unlock roles: the presenter asks to unlock by chapter ID and the view
 * receives the resulting ProductInfoBean.
 */
package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.ProductInfoBean;

public interface UnlockChaptersContract {
    interface IUnlockChapterView extends IBaseView {
        void unlockChapters(ProductInfoBean bean);
    }

    interface IUnlockChapterModel {
    }

    interface IUnlockChapterPresenter {
        void unlockChapters(String chapterId);
    }
}

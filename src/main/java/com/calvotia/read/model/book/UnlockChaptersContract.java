package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;

/**
 * Groups the view, model and presenter roles, none of which declares methods.
 */
public interface UnlockChaptersContract {
    interface IUnlockChapterView extends IBaseView {
    }

    interface IUnlockChapterModel {
    }

    interface IUnlockChapterPresenter {
    }
}

package com.calvotia.read.model.book;

import com.calvotia.common.view.BaseView;

/**
 * Groups the view, model and presenter roles, none of which declares methods.
 */
public interface UnlockChaptersContract {
    interface IUnlockChapterView extends BaseView {
    }

    interface IUnlockChapterModel {
    }

    interface IUnlockChapterPresenter {
    }
}

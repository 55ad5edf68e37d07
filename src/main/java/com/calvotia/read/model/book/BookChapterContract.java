package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.ChapterUnlockStatusBean;

public interface BookChapterContract {

    interface IBookChapterModel {

    }

    interface IBookChapterPresenter {

    }

    /**
     * showChapters gets the paged chapter list, and showUnlockStatus gets a chapter's unlock
     * state.
     */
    interface IBookChapterView extends IBaseView {

        void showChapters(BaseRefreshBean info);

        void showUnlockStatus(ChapterUnlockStatusBean bean);
    }
}

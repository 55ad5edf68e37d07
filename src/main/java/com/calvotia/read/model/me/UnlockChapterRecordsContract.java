/*
 * Declares the model, view and presenter roles for the unlocked-chapter record list: the presenter
 * takes a page and size, the model requests them with a callback, and the view receives the
 * resulting list of UnlockChapterRecordBean.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.IBaseModel;
import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.UnlockChapterRecordBean;

import java.util.List;

public interface UnlockChapterRecordsContract {

    interface IUnlockChapterRecordsModel extends IBaseModel {

        void getUnlockChapterRecords(int page, int size, ResultCallback resultCallback);

    }

    interface IUnlockChapterRecordsView extends IBaseView {

        void getUnlockChapterRecords(List<UnlockChapterRecordBean> unlockList);

    }

    interface IUnlockChapterRecordsPresenter {

        void getUnlockChapterRecords(int page, int size);

    }
}

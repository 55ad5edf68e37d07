package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.BaseRefreshBean;

public interface BookReadRecordContract {

    interface IBookReadRecordModel {

    }

    interface IBookReadRecordPresenter {

    }

    /**
     * The view shows what the app.presenter request callbacks hand it.
     */
    interface IBookReadRecordView extends IBaseView {

        void showReadRecords(BaseRefreshBean bean);
    }
}

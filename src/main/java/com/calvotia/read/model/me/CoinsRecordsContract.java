/*
 * Groups the view, presenter and model interfaces for a paged coins-records screen. The presenter
 * takes a page and a size, the model makes the request with a ResultCallback, and the view
 * receives the resulting list.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.IBaseModel;
import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.CoinsRecordsBean;

import java.util.List;

public interface CoinsRecordsContract {
    interface ICoinsRecordsView extends IBaseView {
        void getCoinsRecords(List<CoinsRecordsBean> list);
    }

    interface ICoinsRecordsPresenter {
        void getCoinsRecords(int page, int size);
    }

    interface ICoinsRecordsRecordModel extends IBaseModel {
        void getCoinsRecords(int page, int size, ResultCallback resultCallback);
    }
}

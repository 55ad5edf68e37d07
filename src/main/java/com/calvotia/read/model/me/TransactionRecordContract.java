/*
 * Groups the transaction record interfaces: three paged list queries for recharges, chapter
 * unlocks and bonus transactions, and one action that activates a bonus by code. Each presenter
 * method has a model counterpart with the same arguments plus a ResultCallback. Each also maps to
 * one view method that receives either a list or a BonusActivateBean.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.IBaseModel;
import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.BonusActivateBean;
import com.calvotia.read.model.entity.BonusTransactionBean;
import com.calvotia.read.model.entity.RechargeRecordBean;
import com.calvotia.read.model.entity.UnlockChapterRecordBean;

import java.util.List;

public interface TransactionRecordContract {
    interface ITransactionRecordView extends IBaseView {
        void getRechargeRecord(List<RechargeRecordBean> list);

        void getUnlockChapterRecord(List<UnlockChapterRecordBean> list);

        void getBonusTransactionRecord(List<BonusTransactionBean> list);

        void activateBonus(BonusActivateBean bonusActivateBean);
    }

    interface ITransactionRecordPresenter {
        void getRechargeRecord(int pageIndex, int pageSize);

        void getUnlockChapterRecord(int pageIndex, int pageSize);

        void getBonusTransactionRecord(int pageIndex, int pageSize);

        /**
         * Takes a code string instead of page arguments, and its result arrives as a single bean
         * rather than a list.
         */
        void activateBonus(String code);
    }

    interface ITransactionRecordModel extends IBaseModel {
        void getRechargeRecord(int pageIndex, int pageSize, ResultCallback resultCallback);

        void getUnlockChapterRecord(int pageIndex, int pageSize, ResultCallback resultCallback);

        void getBonusTransactionRecord(int pageIndex, int pageSize, ResultCallback resultCallback);

        void activateBonus(String code, ResultCallback resultCallback);
    }
}

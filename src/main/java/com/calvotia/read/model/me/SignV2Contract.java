package com.calvotia.read.model.me;

import com.calvotia.common.view.IBaseView;

import com.calvotia.read.model.entity.DateInfo;
import com.calvotia.read.model.entity.SignModelBean;
import com.calvotia.read.model.entity.SignRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Model and presenter sides are empty; the view's callbacks default to doing nothing, so each view
 * takes only the results it shows.
 */
public interface SignV2Contract {

    public interface ISignV2Model {
    }

    public interface ISignV2Presenter {
    }

    public interface ISignV2View extends IBaseView {
        default void showSignRecords(int i, ArrayList arrayList) {
        }

        /** Check-in (or its extra reward) paid coin, with extraRewardCoin still on offer. */
        default void signV2(int coin, int extraRewardCoin) {
        }

        /** The week strip around today, the records, whether today is checked in and the streak. */
        default void signRecordV2(List<DateInfo> infoList, SignRecordBean signRecordBean, boolean signed, int checkInDays) {
        }

        default void signRecordV2(List<SignModelBean> signModelBeans, int checkInDays) {
        }
    }
}

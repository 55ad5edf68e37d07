/*
 * Declares the check-in view's result methods as defaults with empty bodies, so a view overrides
 * only the results it shows. The model and presenter roles declare nothing.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.view.IBaseView;

import com.calvotia.read.model.entity.DateInfo;
import com.calvotia.read.model.entity.LuckyLotteryBean;
import com.calvotia.read.model.entity.LuckyLotteryResultBean;
import com.calvotia.read.model.entity.SignModelBean;
import com.calvotia.read.model.entity.SignRecordBean;

import java.util.ArrayList;
import java.util.List;

public interface SignV2Contract {

    public interface ISignV2Model {
    }

    public interface ISignV2Presenter {
    }

    public interface ISignV2View extends IBaseView {
        /**
         * Does nothing unless a view overrides it to list the sign records.
         */
        default void showSignRecords(int i, ArrayList arrayList) {}

        // Results of SignV2Presenter (the older Rewards tab's check-in); other views keep these empty.
        default void signV2(int bonus, int extraBonus) {
            // Uses only bonus and drops extraBonus, so a view that overrides just the String
            // overload still receives the bonus as text.
            signV2(String.valueOf(bonus));
        }

        default void signV2(String dailyReward) {
        }

        /**
         * The two signRecordV2 overloads differ only in their parameters: the first takes DateInfo
         * entries with a record bean, a signed flag, a day count and a jump flag, the second takes
         * SignModelBean entries and a day count.
         */
        default void signRecordV2(List<DateInfo> list, SignRecordBean recordBean, boolean isSign, int days, boolean isJump) {
        }

        default void signRecordV2(List<SignModelBean> list, int days) {
        }

        default void getSignReward(String reward) {
        }

        default void requestAdSign(String result) {
        }

        default void requestLuckyLottery(LuckyLotteryBean luckyLotteryBean) {
        }

        default void finishLuckyResult(LuckyLotteryResultBean bean) {
        }
    }
}

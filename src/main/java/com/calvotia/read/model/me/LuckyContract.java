/*
 * Describes a two-step lottery flow: requestLuckyLottery fetches a LuckyLotteryBean, and
 * finishLuckyResult later sends a code back to get a LuckyLotteryResultBean. The presenter methods
 * take no callbacks, while the model methods take a ResultCallback for each step.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.IBaseModel;
import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.LuckyLotteryBean;
import com.calvotia.read.model.entity.LuckyLotteryResultBean;

public interface LuckyContract {
    interface ILuckyView extends IBaseView {
        void requestLuckyLottery(LuckyLotteryBean bean);

        void finishLuckyResult(LuckyLotteryResultBean bean);
    }

    interface ILuckyPresenter {
        void requestLuckyLottery();

        void finishLuckyResult(String code);
    }

    interface ILuckyModel extends IBaseModel {
        void requestLuckyLottery(ResultCallback resultCallback);

        void finishLuckyResult(String code, ResultCallback resultCallback);
    }
}

/*
 * Groups the recharge screen's interfaces. The presenter covers the product list, the limited-time
 * offer, a single recharge by id and the notice list, while the model also adds
 * updateUnitaryRechargeStatus keyed by an order id. Two view callbacks are default methods with
 * empty bodies, so implementing views need not override them.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.IBaseModel;
import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.ProductInfoBean;
import com.calvotia.read.model.entity.ProductInfoLimitedBean;
import com.calvotia.read.model.entity.RechargeNoticeBean;

import java.util.List;

public interface RechargeContract {
    interface IRechargeView extends IBaseView {
        void getProductInfo(List<ProductInfoBean> list);

        void getProductLimitedInfo(ProductInfoLimitedBean productInfoLimitedBean);

        void getUnitaryRechargeInfo(ProductInfoBean productInfoBean);

        void getRechargeNoticeList(List<String> list);

        /** The old readers' lock page: who lately unlocked the chapter. */
        default void getRechargeNoticeOther(RechargeNoticeBean bean, String chapterId) {
        }

        /**
         * Does nothing by default, so views that ignore status updates may leave it out; the
         * presenter interface has no method that matches it.
         */
        default void updateUnitaryRechargeStatus(String message) {
        }
    }

    interface IRechargePresenter {
        void getProductInfo();

        void getProductLimitedInfo();

        void getUnitaryRechargeInfo(int id);

        void getRechargeNoticeList();
    }

    interface IRechargeModel extends IBaseModel {
        void getRechargeNoticeList(ResultCallback resultCallback);

        void getProductInfo(ResultCallback resultCallback);

        void getProductLimitedInfo(ResultCallback resultCallback);

        void getUnitaryRechargeInfo(int id, ResultCallback resultCallback);

        void updateUnitaryRechargeStatus(int orderId, ResultCallback resultCallback);
    }
}

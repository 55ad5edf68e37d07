/*
 * Declares the payment model operations: consumable and non-consumable order creation,
 * payment-success reporting, receipt upload and the purchasability check. Each takes a parameter
 * map and a raw ResultCallback.
 */
package com.calvotia.read.model.pay;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.IBaseModel;

import java.util.Map;

public interface PayContract{

    interface IPayModel extends IBaseModel{

        void createOrder(Map<String, Object> paramMap, ResultCallback resultCallback);

        void paySuccessCallback(Map<String, Object> paramMap,ResultCallback resultCallback);

        void createNonConsumableOrder(Map<String, Object> paramMap, ResultCallback resultCallback);

        void uploadReceipt(Map<String, Object> paramMap,ResultCallback resultCallback);

        void canBuy(Map<String, Object> paramMap,ResultCallback resultCallback);

    }

}

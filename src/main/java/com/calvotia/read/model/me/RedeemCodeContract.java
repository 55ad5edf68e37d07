/*
 * Declares the redeem-code interfaces: the presenter passes a map of fields, the model adds a
 * ResultCallback, and the view receives a result string.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.IBaseModel;
import com.calvotia.common.view.IBaseView;

import java.util.Map;

public interface RedeemCodeContract {
    interface IRedeemCodeView extends IBaseView {
        void redeemCode(String result);
    }

    interface IRedeemCodePresenter {
        void redeemCode(Map<String, Object> map);
    }

    interface IRedeemCodeModel extends IBaseModel {
        void redeemCode(Map<String, Object> map, ResultCallback resultCallback);
    }

}

/*
 * Defines the model, presenter and view contract for loading welfare data tied to a product. The
 * presenter takes request parameters and a ProductInfoBean, and the view receives the WelfareBean
 * together with a ProductInfoBean.
 */
package com.calvotia.read.model.pay;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.IBaseModel;
import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.ProductInfoBean;
import com.calvotia.read.model.entity.WelfareBean;

import java.util.Map;

public interface WelfareContract{

    interface IWelfareModel  extends IBaseModel{

        void getWelfare(Map<String, Object> paramMap, ResultCallback resultCallback);

    }

    interface IWelfarePresenter{

        void getWelfare(Map<String, Object> paramMap, ProductInfoBean productInfoBean);

    }

    interface IWelfareView extends IBaseView{

        void getWelfare(WelfareBean welfareBean, ProductInfoBean cloneProductInfoBean);

    }
}

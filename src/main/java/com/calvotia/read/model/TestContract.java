/*
 * Groups the test request's interfaces: the presenter takes the request arguments, the model
 * performs it and reports through a ResultCallback, and the view receives a string result.
 */
package com.calvotia.read.model;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.IBaseModel;
import com.calvotia.common.view.IBaseView;

public interface TestContract {

    interface ITestModel extends IBaseModel {
        void testRequest(String id,
                         String aliasId,
                         int withRecommend,
                         ResultCallback callback);
    }

    interface ITestView extends IBaseView {
        void testRequest(String result);
    }

    interface ITestPresenter {
        void testRequest(String id,
                         String aliasId,
                         int withRecommend);
    }

}

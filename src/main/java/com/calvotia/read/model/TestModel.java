/*
 * Performs the test request by building a TestApi client from RetrofitServiceManager. It then
 * hands the resulting Observable to the inherited subscribe, which delivers the outcome to the
 * caller's ResultCallback.
 */
package com.calvotia.read.model;

import com.calvotia.common.http.RetrofitServiceManager;
import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.Observable;

public class TestModel extends BaseModel implements TestContract.ITestModel {

    public static TestModel newInstance () {
        return new TestModel();
    }

    @Override
    public void testRequest(String id, String aliasId, int with_recommend,  ResultCallback callback) {
        // A new service manager and client are built on every call; nothing is kept between
        // requests.
        TestApi testApi = new RetrofitServiceManager().create(TestApi.class);
        Observable<HttpResult<String>> result = testApi.getBookDetailsInfo(id, aliasId, with_recommend);
        subscribe(result, callback);
    }
}

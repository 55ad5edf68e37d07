/*
 * Handles the feedback flows, loading questions and posting feedback through a MeApi created on
 * first use, and passes each request to the inherited subscribe with the caller's callback.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.net.HttpRequestManager;
import com.calvotia.read.net.MeApi;

import java.util.Map;

import okhttp3.RequestBody;

public class FeedbackModel extends BaseModel implements FeedbackContract.IFeedbackModel {
    private MeApi meApi;

    public static FeedbackModel newInstance() {
        return new FeedbackModel();
    }

    @Override
    public void getQuestionsList(ResultCallback resultCallback) {
        subscribe(getApi().getQuestionsList(), resultCallback);
    }

    @Override
    public void submitFeedbackData(Map<String, Object> map, ResultCallback resultCallback) {
        // The inherited helper serializes the map into a JSON request body before the call, so the
        // map keys become the field names that are sent.
        RequestBody body = parseRequestBodyByJson(map);
        subscribe(getApi().submitFeedbackData(body), resultCallback);
    }

    /**
     * Builds the MeApi once and reuses it for both calls.
     */
    private MeApi getApi() {
        if (meApi == null) {
            meApi = new HttpRequestManager().create(MeApi.class);
        }
        return meApi;
    }

}

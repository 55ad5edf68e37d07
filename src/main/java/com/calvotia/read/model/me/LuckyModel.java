/*
 * Issues both lottery calls through a TaskApi built on first use and delivers their results
 * through the inherited subscribe.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.net.HttpRequestManager;
import com.calvotia.read.net.TaskApi;

import java.util.HashMap;
import java.util.Map;

public class LuckyModel extends BaseModel implements LuckyContract.ILuckyModel {
    private TaskApi taskApi;

    public static LuckyModel newInstance() {
        return new LuckyModel();
    }

    @Override
    public void requestLuckyLottery(ResultCallback resultCallback) {
        subscribe(getApi().requestLuckyLottery(), resultCallback);
    }

    @Override
    public void finishLuckyResult(String code, ResultCallback resultCallback) {
        // Wraps the code under the key lucky_code, the same name as the field in LuckyLotteryBean,
        // and then the inherited helper turns the map into a JSON request body.
        Map<String, Object> map = new HashMap<>();
        map.put("lucky_code", code);
        subscribe(getApi().finishLuckyResult(parseRequestBodyByJson(map)), resultCallback);
    }

    /**
     * Creates the TaskApi on the first request and returns the cached one on later requests.
     */
    private TaskApi getApi() {
        if (taskApi == null) {
            taskApi = new HttpRequestManager().create(TaskApi.class);
        }
        return taskApi;
    }
}

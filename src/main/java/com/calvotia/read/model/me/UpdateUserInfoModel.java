/*
 * Sends a user profile update through UserApi, which is created through ApiConfig on first use and
 * reused after.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;
import app.api.UserApi;

import com.calvotia.common.http.callback.ResultCallback;

import java.util.Map;

public class UpdateUserInfoModel extends BaseModel implements UpdateUserInfoContract.IUpdateUserInfoModel {
    private UserApi meApi;

    public static UpdateUserInfoModel newInstance() {
        return new UpdateUserInfoModel();
    }

    /**
     * The map's entries become the JSON request body as given. The request and the callback are
     * then handed to the inherited subscribe.
     */
    public final void updateUserInfo(Map hashMap, ResultCallback callback) {
        if (this.meApi == null) {
            this.meApi = (UserApi) new ApiConfig().create(UserApi.class);
        }
        subscribe(this.meApi.updateUserInfo(parseRequestBodyByJson(hashMap)), callback);
    }
}

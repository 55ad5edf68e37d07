package com.calvotia.read.model.me;

import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;
import app.api.UserApi;

import callback.UserInfoCallback;

import java.util.HashMap;

public class UpdateUserInfoModel extends BaseModel implements UpdateUserInfoContract.IUpdateUserInfoModel {
    private UserApi meApi;

    /**
     * The caller's map becomes the request body as given, so its keys must match the server's
     * field names.
     */
    public final void updateUserInfo(HashMap hashMap, UserInfoCallback callback) {
        if (this.meApi == null) {
            this.meApi = (UserApi) new ApiConfig().retrofit.create(UserApi.class);
        }
        request(this.meApi.updateUserInfo(toRequestBody(hashMap)), callback);
    }
}

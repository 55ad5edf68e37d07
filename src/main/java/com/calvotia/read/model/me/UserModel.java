/*
 * Fetches the current user's info and passes that request, with the caller's callback, to the
 * inherited subscribe.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;
import app.api.UserApi;

/**
 * Model side of UserContract: the API and the user fetch.
 */
public class UserModel extends BaseModel implements UserContract.IUserModel {
    private UserApi meApi;

    public static UserModel newInstance() {
        return new UserModel();
    }

    public void getUserInfo(ResultCallback resultCallback) {
        subscribe(getMeApi().fetchUserInfo(), resultCallback);
    }

    /**
     * Builds the UserApi once through ApiConfig; later calls return the same instance.
     */
    public final UserApi getMeApi() {
        if (this.meApi == null) {
            this.meApi = (UserApi) new ApiConfig().create(UserApi.class);
        }
        return this.meApi;
    }
}

package com.calvotia.read.model.me;

import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;
import app.api.UserApi;

/**
 * Model side of UserContract; it only supplies the API.
 */
public class UserModel extends BaseModel implements UserContract.IUserModel {
    private UserApi meApi;

    /**
     * Creates the API on first call and returns the same one after.
     */
    public final UserApi getMeApi() {
        if (this.meApi == null) {
            this.meApi = (UserApi) new ApiConfig().retrofit.create(UserApi.class);
        }
        return this.meApi;
    }
}

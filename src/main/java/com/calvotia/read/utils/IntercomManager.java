package com.calvotia.read.utils;

import logging.Logger2;

import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.UserInfoBean;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;

public class IntercomManager {
    public static volatile IntercomManager instance = null;
    public String lastUserId;

    private IntercomManager() {
    }

    /**
     * Double-checked locking; volatile on instance ensures other threads see a fully constructed
     * object.
     */
    public static IntercomManager getInstance() {
        if (instance == null) {
            synchronized (IntercomManager.class) {
                if (instance == null) {
                    instance = new IntercomManager();
                }
            }
        }
        return instance;
    }

    public static String getUserIdentifier() {
        UserInfoBean mUserInfo = UserInfoManager.getInstance().getUserInfo();
        // A logged-out user yields an empty id, which is still compared and used for login.
        if (mUserInfo != null) {
            return "uid_ken_" + mUserInfo.getId();
        }
        return "";
    }

    public final void loginIntercomUser() {
        if (getUserIdentifier().equals(lastUserId)) {
            return;
        }
        Logger2.log("IntercomManager", "Intercom start login: " + getUserIdentifier());
        Registration registration = Registration.create().withUserId(getUserIdentifier());
        // lastUserId is set before the asynchronous login reports back, so the same id is skipped
        // afterwards whatever the outcome.
        lastUserId = getUserIdentifier();
        Intercom.client().loginIdentifiedUser(registration, new IntercomLoginCallback(this));
    }
}

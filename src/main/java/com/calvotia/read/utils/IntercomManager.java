/*
 * Keeps one shared IntercomManager that logs the current user into Intercom and opens its
 * messenger. The user identifier is read from UserInfoManager each time it is needed, and
 * lastUserId remembers the last one sent so repeated logins are skipped.
 */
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

    /**
     * A logged-in user with id 42 gives "uid_ken_42"; with no user info the result is empty.
     */
    public static String getUserIdentifier() {
        UserInfoBean mUserInfo = UserInfoManager.getInstance().getUserInfo();
        if (mUserInfo != null) {
            return "uid_ken_" + mUserInfo.getId();
        }
        return "";
    }

    public final void loginIntercomUser() {
        // lastUserId starts null, so the first call always logs in; after that only a changed
        // identifier does.
        if (getUserIdentifier().equals(lastUserId)) {
            return;
        }
        Logger2.log("IntercomManager", "Intercom start login: " + getUserIdentifier());
        Registration registration = Registration.create().withUserId(getUserIdentifier());
        // lastUserId is set before the asynchronous login, so calls made while it is pending, or
        // after it fails, are skipped for the same identifier.
        lastUserId = getUserIdentifier();
        Intercom.client().loginIdentifiedUser(registration, new IntercomLoginCallback(this));
    }

    /**
     * Opens the support messenger for the user, after sending Intercom the user's attributes with
     * the uploaded log's address (empty when the upload failed), as the Me tab's help does.
     */
    public final void display(String log) {
        UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
        java.util.Locale locale = com.calvotia.common.language.LanguageHelper.getInstance().getLocale();
        // Name and user type depend on whether user info exists: no user gives an empty name and
        // type aaid; a null log is sent as an empty string.
        io.intercom.android.sdk.UserAttributes attributes = new io.intercom.android.sdk.UserAttributes.Builder()
                .withUserId(getUserIdentifier()).withName(userInfo != null ? userInfo.getNickname() : "")
                .withLanguageOverride(locale.getLanguage().toLowerCase(locale))
                .withCustomAttribute("平台", "Android")
                .withCustomAttribute("客户端", com.calvotia.read.App.instance.getString(com.calvotia.read.R.string.appType))
                .withCustomAttribute("PackageType", "3001")
                .withCustomAttribute("用户类型", userInfo != null ? "uid" : "aaid")
                .withCustomAttribute("用户ID", getUserIdentifier())
                .withCustomAttribute("日志", log == null ? "" : log).build();
        Logger2.log("IntercomManager", "Intercom update user");
        Intercom.client().updateUser(attributes, new io.intercom.android.sdk.IntercomStatusCallback() {
            @Override
            public void onSuccess() {
                Logger2.log("IntercomManager", "Intercom update user success.");
            }

            @Override
            public void onFailure(io.intercom.android.sdk.IntercomError error) {
                Logger2.log("IntercomManager", "Intercom update user failure.");
            }
        });
        // present runs right after updateUser is sent and does not wait for its callback, which
        // only logs success or failure.
        Intercom.client().present();
    }
}

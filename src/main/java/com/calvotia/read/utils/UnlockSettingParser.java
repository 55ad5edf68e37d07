/*
 * Parses JSON into an UnlockSetting with Gson, returning null for null or empty input; malformed
 * JSON makes Gson throw.
 */
package com.calvotia.read.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.calvotia.read.model.UnlockSetting;

public class UnlockSettingParser {
    public final UnlockSetting parseUnlockSetting(String unlockSettingJson) {
        if (TextUtils.isEmpty(unlockSettingJson)) {
            return null;
        }
        return (UnlockSetting) new Gson().fromJson(unlockSettingJson, new UnlockSettingConverter$1(this).getType());
    }
}

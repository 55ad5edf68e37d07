/*
 * Subclasses TypeToken so getType gives UnlockSetting for Gson, keeping a reference to the parser
 * that made it.
 */
package com.calvotia.read.utils;

import com.google.common.reflect.TypeToken;
import com.calvotia.read.model.UnlockSetting;

class UnlockSettingConverter$1 extends TypeToken<UnlockSetting> {
    final UnlockSettingParser this$0;

    public UnlockSettingConverter$1(UnlockSettingParser unlockSettingParser) {
        this.this$0 = unlockSettingParser;
    }
}

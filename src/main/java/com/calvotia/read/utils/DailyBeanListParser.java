/*
 * Turns a JSON array into a list of MissionsBean.DailyBean with Gson, returning null for null or
 * empty input.
 */
package com.calvotia.read.utils;

import android.text.TextUtils;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.calvotia.read.model.entity.MissionsBean;

import java.util.List;

public class DailyBeanListParser {
    public final List parseList(String dailyBeanIdsJson) {
        if (TextUtils.isEmpty(dailyBeanIdsJson)) {
            return null;
        }
        // The anonymous TypeToken keeps the generic element type, which List.class would lose.
        return (List) new Gson().fromJson(dailyBeanIdsJson, new TypeToken<List<MissionsBean.DailyBean>>() {}.getType());
    }
}

/*
 * Serialises a list of MissionsBean.DailyBean to a JSON array string for a greenDAO column and
 * back. A Guava TypeToken captures the generic list type so Gson can rebuild typed elements.
 */
package com.calvotia.read.utils;

import android.text.TextUtils;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.calvotia.read.model.entity.MissionsBean;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/** 自定义转换器 */
public class DailyBeanListConverter implements PropertyConverter<List<MissionsBean.DailyBean>, String>
{

    @Override
    public List<MissionsBean.DailyBean> convertToEntityProperty(String databaseValue) {
        // Both null and "" load as null. A stored "null" also reaches Gson, which returns null for
        // it.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<MissionsBean.DailyBean>>() {}.getType();
        List<MissionsBean.DailyBean> entity = gson.fromJson(databaseValue, type);
        return entity;
    }

    @Override
    public String convertToDatabaseValue(List<MissionsBean.DailyBean> entityProperty) {
        // No null check here: Gson writes a null list as the text "null", which the read side
        // turns back into null.
        Gson gson = new Gson();
        String string = gson.toJson(entityProperty);
        return string;
    }
}

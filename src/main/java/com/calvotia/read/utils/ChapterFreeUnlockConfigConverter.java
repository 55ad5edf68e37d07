/*
 * Persists a ChapterFreeUnlockConfigBean as a JSON string in a greenDAO column and parses it back
 * with a per-call Gson. A null bean is stored as null, and a null column is read back as null.
 */
package com.calvotia.read.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.calvotia.read.model.entity.ChapterFreeUnlockConfigBean;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ChapterFreeUnlockConfigConverter implements PropertyConverter<ChapterFreeUnlockConfigBean, String> {

    @Override
    public ChapterFreeUnlockConfigBean convertToEntityProperty(String databaseValue) {
        // TextUtils.isEmpty also covers "", so an empty column reads back as null instead of
        // reaching Gson.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        Gson gson = new Gson();

        ChapterFreeUnlockConfigBean entity = gson.fromJson(databaseValue, ChapterFreeUnlockConfigBean.class);
        return entity;
    }

    @Override
    public String convertToDatabaseValue(ChapterFreeUnlockConfigBean entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        Gson gson = new Gson();
        String string = gson.toJson(entityProperty);
        return string;
    }
}

/*
 * Stores an AllChapterFreeBean in a greenDAO text column as JSON and parses it back on load,
 * creating a new Gson per call. A null bean is written as a null column, and a null column reads
 * back as a null bean.
 */
package com.calvotia.read.utils;

import com.google.gson.Gson;
import com.calvotia.read.model.entity.AllChapterFreeBean;

import org.greenrobot.greendao.converter.PropertyConverter;

/** 自定义转换器 */
public class AllChapterFreeConverter implements PropertyConverter<AllChapterFreeBean, String> {

    @Override
    public AllChapterFreeBean convertToEntityProperty(String databaseValue) {
        // Only a null column skips parsing; any other text, including an empty string, goes to
        // Gson.
        if (databaseValue == null) {
            return null;
        }
        Gson gson = new Gson();

        AllChapterFreeBean entity = gson.fromJson(databaseValue, AllChapterFreeBean.class);
        return entity;
    }

    @Override
    public String convertToDatabaseValue(AllChapterFreeBean entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        Gson gson = new Gson();
        String string = gson.toJson(entityProperty);
        return string;
    }
}

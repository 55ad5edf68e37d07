/*
 * Stores an AdFreeBean in a greenDAO text column as its JSON form and rebuilds it from that JSON
 * on load, using a fresh Gson instance for each call; null passes through as null both ways.
 */
package com.calvotia.read.utils;

import com.google.gson.Gson;
import com.calvotia.read.model.entity.AdFreeBean;

import org.greenrobot.greendao.converter.PropertyConverter;

public class AdFreeConverter implements PropertyConverter<AdFreeBean, String> {

    @Override
    public AdFreeBean convertToEntityProperty(String databaseValue) {
        // Only null is short-circuited here, so an empty stored string is still handed to Gson.
        if (databaseValue == null) {
            return null;
        }
        Gson gson = new Gson();

        AdFreeBean entity = gson.fromJson(databaseValue, AdFreeBean.class);
        return entity;
    }

    @Override
    public String convertToDatabaseValue(AdFreeBean entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        Gson gson = new Gson();
        String string = gson.toJson(entityProperty);
        return string;
    }
}

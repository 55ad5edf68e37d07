/*
 * A greenDAO property converter that stores a WaitingFreeBean as a Gson JSON string and parses it
 * back. Null maps to null in both directions, and a new Gson is built per call.
 */
package com.calvotia.read.utils;

import com.google.gson.Gson;
import com.calvotia.read.model.entity.WaitingFreeBean;

import org.greenrobot.greendao.converter.PropertyConverter;

public class WaitingFreeConverter implements PropertyConverter<WaitingFreeBean, String> {
	@Override
	public WaitingFreeBean convertToEntityProperty(String databaseValue) {
		if (null == databaseValue) {
			return null;
		} else {
			return new Gson().fromJson(databaseValue, WaitingFreeBean.class);
		}
	}

	@Override
	public String convertToDatabaseValue(WaitingFreeBean entityProperty) {
		if (entityProperty == null) {
			return null;
		} else {
			return new Gson().toJson(entityProperty);
		}
	}
}

/*
 * A greenDAO property converter that stores a TimeLimitedInfoBean as a Gson JSON string and parses
 * it back. Null maps to null both ways, with a new Gson on each call.
 */
package com.calvotia.read.utils;

import com.google.gson.Gson;
import com.calvotia.read.model.entity.TimeLimitedInfoBean;

import org.greenrobot.greendao.converter.PropertyConverter;

public class TimeLimitedInfoConverter implements PropertyConverter<TimeLimitedInfoBean, String> {
	@Override
	public TimeLimitedInfoBean convertToEntityProperty(String databaseValue) {
		if (null == databaseValue) {
			return null;
		} else {
			return new Gson().fromJson(databaseValue, TimeLimitedInfoBean.class);
		}
	}

	@Override
	public String convertToDatabaseValue(TimeLimitedInfoBean entityProperty) {
		if (entityProperty == null) {
			return null;
		} else {
			return new Gson().toJson(entityProperty);
		}
	}
}

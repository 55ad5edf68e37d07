/*
 * A greenDAO property converter that stores a TimeLimitedDiscountBean as a Gson JSON string and
 * parses it back. Null maps to null in both directions, and a new Gson is built on each call.
 */
package com.calvotia.read.utils;

import com.google.gson.Gson;
import com.calvotia.read.model.entity.TimeLimitedDiscountBean;

import org.greenrobot.greendao.converter.PropertyConverter;

public class TimeLimitedDiscountConverter implements PropertyConverter<TimeLimitedDiscountBean, String> {
	@Override
	public TimeLimitedDiscountBean convertToEntityProperty(String databaseValue) {
		if (null == databaseValue) {
			return null;
		} else {
			return new Gson().fromJson(databaseValue, TimeLimitedDiscountBean.class);
		}
	}

	@Override
	public String convertToDatabaseValue(TimeLimitedDiscountBean entityProperty) {
		if (entityProperty == null) {
			return null;
		} else {
			return new Gson().toJson(entityProperty);
		}
	}
}

/*
 * A greenDAO converter that stores UnlockSetting as Gson JSON. Reading treats both null and empty
 * strings as no value and returns null, with the target type taken from a Guava TypeToken. Writing
 * has no null check and hands the object straight to Gson.
 */
package com.calvotia.read.utils;

import android.text.TextUtils;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.calvotia.read.model.UnlockSetting;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UnlockSettingConverter implements PropertyConverter<UnlockSetting, String> {
	@Override
	public UnlockSetting convertToEntityProperty(String database) {
		if (!TextUtils.isEmpty(database)) {
			return new Gson().fromJson(database, new TypeToken<UnlockSetting>(){}.getType());
		}
		return null;
	}

	@Override
	public String convertToDatabaseValue(UnlockSetting entityProperty) {
		return new Gson().toJson(entityProperty);
	}
}

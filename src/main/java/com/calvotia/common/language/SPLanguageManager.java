/*
 * Persists the chosen language code in a KeyValueStore under one fixed key, which
 * LanguageHelper.getLocale reads back.
 */
package com.calvotia.common.language;

import storage.KeyValueStore;

public class SPLanguageManager extends KeyValueStore {

    private static String LANGUAGE_KEY = "language_key";

    public void setLanguageCountry(String languageCode) {
        putString(LANGUAGE_KEY, languageCode);
    }

    public String getLanguageCountry() {
        return getString(LANGUAGE_KEY);
    }

}

/*
 * Chooses the app locale from the stored language code, falling back to the system language, and
 * applies it to Context resources. getLocale always yields English, and any other stored or system
 * code is overwritten in storage with en. attachBaseContext returns a context whose configuration
 * carries that locale. updateLanguage stores a code and then pushes the locale into the
 * application's resources and into the JVM default.
 */
package com.calvotia.common.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LanguageHelper {

    public static final String LANGUAGE_EN = "en";
    public static final String LANGUAGE_KO = "ko";
    public static final String LANGUAGE_FR = "fr";
    public static final String LANGUAGE_ES = "es";

    private static final LanguageHelper instance = new LanguageHelper();
    /**
     * Holds the last code resolved by getLocale; it stays en because getLocale sets it to en on
     * both branches.
     */
    private String languageType = LANGUAGE_EN;

    private final SPLanguageManager spLanguageManager = new SPLanguageManager();

    private LanguageHelper() {

    }

    public static LanguageHelper getInstance() {
        return instance;
    }

    /**
     * 配置语言包，在attachBaseContext方法中调用
     *
     * @param context
     */
    public static Context attachBaseContext(Context context) {
        // Delegates to setAppLanguageApi24, which relies on LocaleList, available from API 24.
        return setAppLanguageApi24(context);
    }

    /**
     * 配置语言包
     *
     * @param context
     */
    public void setAppLanguage(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // Changes the Configuration object returned by Resources, then pushes it back with
        // updateConfiguration so the existing resources switch locale.
        config.setLocale(getLocale());
        resources.updateConfiguration(config, metrics);
    }

    private static Context setAppLanguageApi24(Context context) {
        Locale locale = LanguageHelper.getInstance().getLocale();
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
        // The locale is applied through the returned Context, which the caller must use in place
        // of the one passed in.
        return context.createConfigurationContext(config);
    }

    private void updateConfiguration(Context context) {
        if (context == null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        Locale locale = getLocale();
        Locale.setDefault(locale);
        Configuration configuration = applicationContext.getResources().getConfiguration();
        configuration.setLocale(locale);
        applicationContext.createConfigurationContext(configuration);
        Resources resources = applicationContext.getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public void updateLanguage(Context context, String languageType) {
        // The code is stored first because updateConfiguration reads the locale back through
        // getLocale, which reads storage.
        spLanguageManager.setLanguageCountry(languageType);
        updateConfiguration(context);
    }

    public Locale getSystemLocale() {
        Locale locale = LocaleList.getDefault().get(0);
        return locale;
    }

    // 注意只支持英语
    public Locale getLocale() {
        languageType = spLanguageManager.getLanguageCountry();

        if (TextUtils.isEmpty(languageType)) {
            //sp为空，取系统语言
            Locale sysLocale = getSystemLocale();
            // For example, a system locale of ko-KR gives ko, which the check below then replaces
            // with en.
            languageType = sysLocale.getLanguage().toLowerCase(sysLocale);
        }

        if (languageType.equals(LANGUAGE_EN)) {
            languageType = LANGUAGE_EN;
            return Locale.ENGLISH;
        } else {
            languageType = LANGUAGE_EN;
            spLanguageManager.setLanguageCountry(LANGUAGE_EN);
            return Locale.ENGLISH;
        }
    }

    public String getCurrentLanguageType() {
        return languageType;
    }

}

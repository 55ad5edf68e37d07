/*
 * Supplies the HTTP client's base address and the headers sent with requests by overriding two
 * hooks of its base class. The base address comes from the stored dev-env value when one is set;
 * otherwise a fixed default host is used. Headers are rebuilt on every call from the stored device
 * info, the saved login token, the app version and the current app locale.
 */
package app.api;

import android.os.Build;
import android.text.TextUtils;

import com.calvotia.common.http.RetrofitServiceManager;
import com.calvotia.common.language.LanguageHelper;
import com.calvotia.common.model.bean.DeviceInfoBean;
import com.calvotia.read.model.DeviceInfoManager;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.db.TokenInfoManager;
import com.calvotia.read.model.entity.TokenInfoBean;

import com.calvotia.common.BaseApp;

import util.AppVersionUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ApiConfig extends RetrofitServiceManager {

    /**
     * The environment chosen in the dev-env setting (DataManager key_dev_env_url) wins over the
     * default host.
     */
    @Override
    public final String getBaseUrl() {
        String devEnvUrl = DataManager.getInstance().getDevEnvUrl();
        // TextUtils.isEmpty treats null and "" alike, so an unset dev-env value falls back to the
        // default host.
        return TextUtils.isEmpty(devEnvUrl) ? "https://app.example/" : devEnvUrl;
    }

    @Override
    public final Map getCommonHeadParams() {
        HashMap headers = buildHeaders();
        // A null from buildHeaders is passed through unchanged, so this hook yields no header map
        // until device info exists.
        if (headers != null) return headers;
        return null;
    }

    /**
     * 生成不同的Headers，的请求接口
     */
    public static HashMap<String, String> buildHeaders() {
        DeviceInfoBean mDeviceInfo = DeviceInfoManager.getInstance().getDeviceInfo();
        // Without device info no map is built at all, not even the Authorization header.
        if (mDeviceInfo == null) {
            return null;
        }
        String versionName = AppVersionUtils.getVersionName(BaseApp.getContext());
        HashMap<String, String> headers = new HashMap<String, String>();

        TokenInfoBean token = TokenInfoManager.getInstance().getTokenInfo();
        // Authorization is sent only while a token is stored, as "Bearer " followed by the access
        // token.
        if (token!=null) {
            headers.put("Authorization", "Bearer " + token.getAccess_token());
        }
        if (!TextUtils.isEmpty(mDeviceInfo.getFirebaseToken())) {
            headers.put("x-firebase-token", mDeviceInfo.getFirebaseToken());
        }


        // For version "3.1.0" this gives "readerapp-android/3.1.0/" followed by the brand, a slash
        // and the model.
        headers.put("User-Agent", "readerapp-android/"+versionName+"/"
                + Build.BRAND + "/" + Build.MODEL);
        headers.put("x-version", versionName);
        headers.put("x-platform", mDeviceInfo.getPlatform());
        headers.put("x-timezone", mDeviceInfo.getTimezone());
        headers.put("x-country-code", mDeviceInfo.getCountryCode());
        headers.put("x-udid", mDeviceInfo.getUdid());
        Locale locale = LanguageHelper.getInstance().getLocale();
        // The language code of the app's chosen locale, lower-cased with that locale's rules, such
        // as "en".
        headers.put("x-lang", locale.getLanguage().toLowerCase(locale));

        headers.put("x-carrier", mDeviceInfo.getCarrier());
        headers.put("x-network", mDeviceInfo.getNetwork());
        headers.put("x-device", mDeviceInfo.getDeviceInfo());
        headers.put("x-adid", mDeviceInfo.getAdid());
        return headers;
    }
}

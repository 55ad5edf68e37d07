/*
 * Supplies the app-specific pieces that RetrofitServiceManager asks for: the base URL, a
 * TokenInterceptor and the common request headers. Each call to getHttpCommonHead builds a new
 * header map from the device info, the stored token and the current locale. Dev builds can switch
 * the base URL, which is cached in devUrl and persisted through DataManager.
 */
package com.calvotia.read.net;

import android.os.Build;
import android.text.TextUtils;

import com.calvotia.common.http.RetrofitServiceManager;
import com.calvotia.common.language.LanguageHelper;
import com.calvotia.common.model.bean.DeviceInfoBean;
import com.calvotia.read.App;
import com.calvotia.read.BuildConfig;
import com.calvotia.read.model.DeviceInfoManager;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.db.TokenInfoManager;
import com.calvotia.read.model.entity.TokenInfoBean;
import com.calvotia.read.net.interceptor.TokenInterceptor;

import util.AppVersionUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;

public class HttpRequestManager extends RetrofitServiceManager {

    /**
     * Used only in Dev builds, where it caches the environment URL after the first lookup.
     */
    private String devUrl;

    @Override
    public Map<String, String> getCommonHeadParams() {
        Map<String, String> map = getHttpCommonHead();
        // A null map means device info is not loaded yet, so the superclass's headers are used
        // instead.
        return map != null ? map : super.getCommonHeadParams();
    }


    @Override
    protected String getBaseUrl() {
        String url = "https://app.example/";
        // Checks the in-memory value first and then the persisted one. The production default is
        // saved only when both are empty, so a chosen environment survives restarts.
        if (BuildConfig.Dev) {
            //如果是Dev 需要支持切换环境
            if (TextUtils.isEmpty(devUrl)) {
                devUrl = DataManager.getInstance().getDevEnvUrl();
            }

            if (!TextUtils.isEmpty(devUrl))
                return devUrl;

            //未设置环境时 使用默认地址
            DataManager.getInstance().setDevEnvUrl(url);
            devUrl = url;
        }
        return url;
    }

    @Override
    protected Interceptor getTokenInterceptor() {
        return new TokenInterceptor();
    }

    /**
     * 获取请求头参数
     */
    public static Map<String, String> getHttpCommonHead() {

        DeviceInfoBean deviceInfoBean = DeviceInfoManager.getInstance().getDeviceInfo();
        // Returning null instead of a partial map is what triggers the fallback in
        // getCommonHeadParams.
        if (deviceInfoBean == null) return null;
        // The package's version name (App keeps none of its own).
        String version = AppVersionUtils.getAppVersionName(App.getContext());

        // 请求头参数
        Map<String, String> params = new HashMap<>();
        // 获取accessToken
        TokenInfoBean tokenInfoBean = TokenInfoManager.getInstance().getTokenInfo();
        // With no stored token, the Authorization header is left out rather than sent empty.
        if (tokenInfoBean != null) {
            params.put("Authorization", "Bearer " + tokenInfoBean.getAccess_token());
        }

        // An empty Firebase token is skipped. The x- values below are put unconditionally, even
        // when null.
        if (!TextUtils.isEmpty(deviceInfoBean.getFirebaseToken())) {
            params.put("x-firebase-token", deviceInfoBean.getFirebaseToken());
        }

        // Shape is "calvotia-android/<version>/<brand>/<model>".
        params.put("User-Agent", "calvotia-android/" + version + "/" + Build.BRAND + "/" + Build.MODEL);

        //版本号
        params.put("x-version", version);
        //平台
        params.put("x-platform", deviceInfoBean.getPlatform());
        //时区
        params.put("x-timezone", deviceInfoBean.getTimezone());
        //国家
        params.put("x-country-code", deviceInfoBean.getCountryCode());
        //UDID
        params.put("x-udid", deviceInfoBean.getUdid());
        //语言(每次都去获取，不用缓存，因为会切换语言)
        Locale locale = LanguageHelper.getInstance().getLocale();
        //语言使用小写
        params.put("x-lang", locale.getLanguage().toLowerCase(locale));
        //运营商
        params.put("x-carrier", deviceInfoBean.getCarrier());
        //网络类型
        params.put("x-network", deviceInfoBean.getNetwork());
        //设备信息
        params.put("x-device", deviceInfoBean.getDeviceInfo());
        //广告ID
        params.put("x-adid", deviceInfoBean.getAdid());

        return params;
    }

}

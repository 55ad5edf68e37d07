/*
 * Builds the DeviceInfoBean that describes this install and reports the first-device event once.
 * buildDeviceInfo starts from the bean DeviceInfoManager has saved: a saved bean only gets the
 * current app version and any stored Firebase token, while a missing one is assembled from the
 * timezone, a device id, the brand and model, the advertising id, the Firebase token and the
 * access token. The bean is saved back only when the app version changed or nothing was saved.
 * reportFirstDeviceEvent reads the bean that buildDeviceInfo left in the field, so it sends
 * nothing until buildDeviceInfo has run.
 */
package com.calvotia.read.model.db;

import util.AppVersionUtils;
import app.util.HexUtils;

import logging.Logger2;

import android.content.Context;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.track.event.DeviceFirstAddEvent;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.calvotia.common.model.bean.DeviceInfoBean;
import com.calvotia.read.model.DeviceInfoManager;
import com.calvotia.read.model.entity.TokenInfoBean;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Description: 本地服务缓存数据管理者
 */
public class CacheDataManager {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile CacheDataManager instance;

    public static CacheDataManager getInstance() {
        if (instance == null) {
            synchronized (CacheDataManager.class) {
                if (instance == null) {
                    instance = new CacheDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Last result of buildDeviceInfo, read by the background thread in reportFirstDeviceEvent;
     * null until buildDeviceInfo has run.
     */
    private DeviceInfoBean deviceInfoBean;

    /**
     * 组装device信息（正常启动通过deviceInfoManger获取的）
     */
    public final DeviceInfoBean buildDeviceInfo(Context context) {
        deviceInfoBean = DeviceInfoManager.getInstance().getDeviceInfo();
        //标识是否更新了版本号
        boolean isChangedVersion;
        //获取当前app的版本号
        String version = AppVersionUtils.getAppVersion(context);
        //如果缓存的版本号跟当前的版本号一致，说明本次没有进行版本升级
        isChangedVersion = !(deviceInfoBean != null && deviceInfoBean.getVersion().equals(version));
        // A saved bean keeps its timezone, udid, adid and authorization; only the version and
        // Firebase token are refreshed, and an empty stored token leaves the old token in place.
        if (deviceInfoBean != null) {
            deviceInfoBean.setVersion(version);
            String firBaseToken = DataManager.getInstance().getString("firBaseToken");
            if (!TextUtils.isEmpty(firBaseToken)) {
                deviceInfoBean.setFirebaseToken(firBaseToken);
            }
        }
        if (deviceInfoBean == null) {
            //获取不到就重新创建
            deviceInfoBean = new DeviceInfoBean();
            //App版本号
            deviceInfoBean.setVersion(version);
            //设备平台信息
            deviceInfoBean.setPlatform("android");
            //app时区信息
            String timezone;
            // Raw offset in minutes, without daylight saving. The sign is split off so that the
            // division and remainder below work on a positive value.
            int tz = TimeZone.getDefault().getRawOffset() / 60000;
            int tzsign = 0 > tz ? (int) '-' : (int) '+';
            if (tzsign == '-') {
                tz = -tz;
            }
            StringBuilder gmt = new StringBuilder(9);
            gmt.append("GMT").append((char) tzsign);
            // Worked example: an offset of -330 minutes gives sign '-', tz 330, hours "5" padded
            // to "05" and minutes "30", so the result is "GMT-05:30".
            String gmtHour = Integer.toString(tz / 60);
            for (int i = 0; i < (2 - gmtHour.length()); i++)
                gmt.append('0');
            gmt.append(gmtHour).append(':');
            String gmtMin = Integer.toString(tz % 60);
            // Same two-digit padding for the minutes, so 0 becomes "00".
            for (int i = 0; i < (2 - gmtMin.length()); i++)
                gmt.append('0');
            gmt.append(gmtMin);
            timezone = gmt.toString();
            deviceInfoBean.setTimezone(timezone);

            //国家编码
            deviceInfoBean.setCountryCode("");

            //设备唯一标识符
            String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                androidId = "";
            }
            // Without an id, the fallback is the SHA-256 hex digest of the Widevine device id; if
            // the scheme or the digest algorithm is unavailable, udid ends up null.
            if (TextUtils.isEmpty(androidId)) {
                //没有 android_id 时使用 Widevine 设备标识的 SHA-256
                UUID WIDEVINE_UUID = new UUID(-0x121074568629b532L,
                        -0x5c37d8232ae2de13L);
                MediaDrm wvDrm = null;
                try {
                    wvDrm = new MediaDrm(WIDEVINE_UUID);
                    byte[] widevineId = wvDrm
                            .getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
                    MessageDigest md = MessageDigest.getInstance("SHA-256");
                    md.update(widevineId);
                    String deviceHash = HexUtils.bytesToHex(md.digest());
                    androidId = deviceHash;
                } catch (UnsupportedSchemeException e) {
                    androidId = null;
                } catch (NoSuchAlgorithmException e) {
                    androidId = null;
                } finally {
                    // The MediaDrm object is released however the try ends, provided it was
                    // created.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        if (wvDrm != null) {
                            wvDrm.release();
                        }
                    } else {
                        if (wvDrm != null) {
                            wvDrm.release();
                        }
                    }

                }
            }
            // Holds the platform id, the Widevine hash, or null when both failed.
            deviceInfoBean.setUdid(androidId);

            //语言
            deviceInfoBean.setLang("en");

            deviceInfoBean.setCarrier("");
            //设备网络环境
            deviceInfoBean.setNetwork("");
            //设备品牌
            deviceInfoBean.setDeviceInfo(Build.BRAND + "/" + "android" + "/" + Build.MODEL);

            // GoogleId
            String googleId = "";
            // getAdvertisingIdInfo is a blocking Google Play services call, so creating a new bean
            // must happen off the main thread; for each of the caught failures adid stays "".
            AdvertisingIdClient.Info adInfo = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                googleId = adInfo.getId();
                String adIdLog = "广*告*I*D：" + adInfo.getId();
                Logger2.i(adIdLog);
                String limitLog = "是否限*制*广告*跟踪：" + adInfo.isLimitAdTrackingEnabled();
                Logger2.i(limitLog);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            }
            deviceInfoBean.setAdid(googleId);

            //Firebase token
            String firBaseToken = DataManager.getInstance().getString("firBaseToken");
            if (!TextUtils.isEmpty(firBaseToken)) {
                deviceInfoBean.setFirebaseToken(firBaseToken);
            }
            // The access token is copied only when the bean is created; a saved bean keeps the
            // authorization it already had.
            TokenInfoBean tokenInfo = TokenInfoManager.getInstance().getTokenInfo();
            if (tokenInfo != null) {
                deviceInfoBean.setAuthorization(tokenInfo.getAccess_token());
            }
        }
        // Because saving depends on a version change, a newly created bean is always saved, but a
        // Firebase token refreshed into a saved bean is not stored until the version changes.
        if (isChangedVersion) {
            DeviceInfoManager.getInstance().saveDeviceInfo(deviceInfoBean);
        }
        return deviceInfoBean;
    }

    /**
     * 首次安装需要上报 adid
     */
    public final void reportFirstDeviceEvent() {
        // Runs on a new thread, and the class lock makes concurrent calls run one after another,
        // so the flag check and the flag write happen as one step.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (CacheDataManager.class) {
                    // The flag is written before the event is sent, so a send that fails is not
                    // repeated.
                    if (DataManager.getInstance().contains("key_first_device_event_2.2.0")) {
                        return;
                    }
                    // If buildDeviceInfo has not run yet, nothing is sent and the flag stays
                    // unset, so a later call can still report.
                    if (deviceInfoBean == null) {
                        return;
                    }
                    //上报首次设备信息
                    DataManager.getInstance().putBoolean("key_first_device_event_2.2.0", true);
                    String adid = deviceInfoBean.getAdid();
                    DeviceFirstAddEvent event = new DeviceFirstAddEvent();
                    event.advertisingId = adid;
                    event.send();
                }
            }
        }).start();
    }
}

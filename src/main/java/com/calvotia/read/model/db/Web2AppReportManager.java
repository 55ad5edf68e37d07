/*
 * Builds and sends pixel events for registration and purchase from fetched web-to-app data. The
 * constructor gathers device and app details once; buildExtInfo joins them into the extinfo
 * string, and buildEventData adds event fields to the data map. reportRegistration and
 * reportPayment parse the JSON and continue only if its package_id matches this app. They then
 * wrap the event as a PIXEL entry in an events array and post it through the event API. Both retry
 * on errors by refetching the info, and they share one counter.
 */
package com.calvotia.read.model.db;

import app.MainThreadHolder;

import com.calvotia.common.model.BaseModel;

import display.ScreenUtils;

import android.text.TextUtils;

import util.AppUtils;
import android.util.Log;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.Gson;
import com.calvotia.read.model.EventModel;
import com.calvotia.read.model.entity.UserInfoBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Web2AppReportManager {

    /**
     * volatile so that the double-checked lock in getInstance sees a fully built instance.
     */
    private static volatile Web2AppReportManager instance;
    private String packageName; // 包名
    private String versionCode; // 版本
    private String versionName; // 版本
    private String release; // 系统版本号
    private String model; // 手机型号
    private String language; // language
    private String timeZone; // timezone
    private String width;
    private String height;
    private String dpi;

    /**
     * Shared by the registration and payment retry paths and never reset, so together they refetch
     * at most three times per instance: the counter goes 0, 1, 2, then stops at 3.
     */
    private int requestCount = 0;

    public static Web2AppReportManager getInstance() {
        if (instance == null) {
            synchronized (Web2AppReportManager.class) {
                if (instance == null) {
                    instance = new Web2AppReportManager();
                }
            }
        }
        return instance;
    }

    /** After a paid purchase: fetches the web-to-app info and reports the payment from it (PaymentCallback). */
    public void reportPaySuccessData(String currency, String price, String id, int quantity) {
        // The purchase details are carried on the callback because reportPayment needs them only
        // once the info reply arrives.
        PaymentCallback callback = new PaymentCallback();
        callback.manager = this;
        callback.currency = currency;
        callback.price = price;
        callback.id = id;
        callback.quantity = quantity;
        BaseModel.subscribe(EventModel.getInstance().getEventApi().getWeb2AppInfo(), callback);
    }

    public Web2AppReportManager() {
        packageName = MainThreadHolder.getContext().getPackageName();
        versionName = AppUtils.getVersionName(MainThreadHolder.getContext());
        Context context = MainThreadHolder.getContext();
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        int code;
        try {
            // If the package cannot be found, versionCode falls back to 0.
            code = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            code = 0;
        }
        versionCode = "" + code;
        release = Build.VERSION.RELEASE;
        model = Build.MODEL;
        // The offset is taken in minutes and formatted as GMT, a sign, HH:MM; getRawOffset
        // excludes daylight saving. For UTC−5, −18000000 ms gives −300, sign '-', hour 5, minute
        // 0, and padding yields GMT-05:00; for UTC+5:30, 330 gives GMT+05:30.
        int tempRawOffset = TimeZone.getDefault().getRawOffset() / 60000;
        boolean positive = tempRawOffset >= 0;
        if (!positive) {
            tempRawOffset = -tempRawOffset;
        }
        int minute = tempRawOffset % 60;
        int hour = tempRawOffset / 60;
        StringBuilder result = new StringBuilder(9);
        result.append("GMT");
        result.append(positive ? '+' : '-');
        String temp = Integer.toString(hour);
        // Pads to two digits; an hour of 10 or more gets no leading zero.
        for (int i = 0; i < (2 - temp.length()); i++) {
            result.append('0');
        }
        result.append(temp);
        result.append(':');
        temp = Integer.toString(minute);
        for (int i = 0; i < (2 - temp.length()); i++) {
            result.append('0');
        }
        result.append(temp);
        timeZone = result.toString();
        language = MainThreadHolder.getContext().getResources().getConfiguration().locale.getLanguage();

        // Screen size and density are read once here, so later display changes do not reach
        // buildExtInfo.
        width = "" + ScreenUtils.getDisplayMetrics().widthPixels;
        height = "" + ScreenUtils.getDisplayMetrics().heightPixels;
        dpi = "" + ScreenUtils.getDisplayMetrics().densityDpi;
    }

    /**
     * 激活成功之后，构建json字符串上报
     */
    public static void reportRegistration(Web2AppReportManager manager, String json) {
        try {
            Gson gson = new Gson();
            // Any parse or access error jumps to the catch, which refetches the info with a new
            // RegistrationCallback that leads back into this method.
            Map<String, Object> map = gson.fromJson(json, new RegistrationMapType().getType());
            // When the data lacks package_id, no event is sent, but web2AppReport is still set to
            // true in the else branch.
            if (map != null && map.get("package_id") != null) {
                if (map.get("deeplink_value") != null) {
                    // The deeplink value is saved on the main thread through the shared handler,
                    // before the package check, so it is kept even when the package differs.
                    MainThreadHolder.handler.post(() -> DataManager.getInstance().saveDeeplinkValue(map.get("deeplink_value").toString()));
                }
                String packageId = map.get("package_id").toString();

                // A package_id for another app stops here without setting web2AppReport.
                if (packageId == null || !packageId.equals(manager.packageName)) {
                    return;
                }

                // buildEventData writes into map itself and returns it, so pixelContent is the
                // parsed data plus the added event fields.
                Map<String, Object> pixelContent = manager.buildEventData("CompleteRegistration", map);
                if (pixelContent != null) {
                    Map<String, Object> jsonMap = new HashMap<>();
                    jsonMap.put("event", "PIXEL");
                    // event_time is in seconds; user_id is empty when no user info is available.
                    jsonMap.put("event_time", System.currentTimeMillis() / 1000);
                    UserInfoBean UserInfoBean = UserInfoManager.getInstance().getUserInfo();
                    jsonMap.put("user_id", UserInfoBean != null ? UserInfoBean.getId() : "");
                    Map<String, Object> payloadMap = new HashMap<>();
                    payloadMap.put("pixel_content", pixelContent);
                    jsonMap.put("payload", payloadMap);

                    // The body is an events array holding this single event, shaped as
                    // {"events":[{"event":"PIXEL",...}]}.
                    json = "{\"events\":[" + gson.toJson(jsonMap) + "]}";

                    Log.d("xkff", "report data: " + json);
                    RequestBody requestBody = RequestBody.Companion.create(json, MediaType.Companion.parse("application/json;charset=utf-8"));
                    // The reply is not observed because the callback is null, and web2AppReport is
                    // set right after sending, whatever the request's outcome.
                    BaseModel.subscribe(EventModel.getInstance().getEventApi().reportEvents(requestBody), null);

                    DataManager.getInstance().putBoolean("web2AppReport", true);
                }
            } else {
                DataManager.getInstance().putBoolean("web2AppReport", true);
            }
        } catch (Exception e) {
            // Once three retries have been used, a failure is dropped without further attempts.
            if (manager.requestCount < 3) {
                manager.requestCount += 1;
                BaseModel.subscribe(EventModel.getInstance().getEventApi().getWeb2AppInfo(), new RegistrationCallback(manager));
            }
        }
    }

    /**
     * 支付成功的时候构建json字符串上报
     *
     * @param currency     货币
     * @param price        价格
     * @param quantity     数量
     */
    public static void reportPayment(Web2AppReportManager manager, String json, String currency, String price, String id, int quantity) {
        try {
            Gson gson = new Gson();
            Map<String, Object> map = gson.fromJson(json, new PaymentMapType().getType());

            // Unlike registration, missing data returns without setting web2AppReport.
            if (map == null || map.get("package_id") == null) {
                return;
            }

            String packageId = map.get("package_id").toString();

            if (packageId == null || !packageId.equals(manager.packageName)) {
                return;
            }

            // pixel_source picks the event shape. If it is absent, or is any value but the one
            // literal compared below, the event is Purchase with custom_data. If it is that value,
            // the event is CompletePayment with properties.
            boolean isPurchase = true;
            if (map.get("pixel_source") != null) {
                isPurchase = !"tiktok".equals(map.get("pixel_source"));
            }

            String eventName = isPurchase ? "Purchase" : "CompletePayment";


            Map<String, Object> pixelContent = manager.buildEventData(eventName, map);
            if (pixelContent != null) {
                Map<String, Object> customDataMap = new HashMap<>();
                customDataMap.put("currency", currency);
                // price must parse as a double. Otherwise the catch below refetches the info, and
                // the reply is handled as a payment again.
                customDataMap.put("value", Double.parseDouble(price));
                Map<String, Object> contentMap = new HashMap<>();
                contentMap.put("id", id);
                contentMap.put("quantity", quantity);

                // Purchase nests the single content map directly under custom_data.
                if (isPurchase) {
                    customDataMap.put("content", contentMap);
                    pixelContent.put("custom_data", customDataMap);
                } else {
                    // CompletePayment adds name, ID, type and parsed price to the content map,
                    // puts it in a one-item contents list, and places the whole map under
                    // properties.
                    contentMap.put("content_type", "product");
                    contentMap.put("content_name", id);
                    contentMap.put("content_id", id);
                    contentMap.put("price", Double.parseDouble(price));

                    List<Map<String, Object>> contentsList = new ArrayList<>();
                    contentsList.add(contentMap);
                    customDataMap.put("contents", contentsList);
                    customDataMap.put("content_type", "product");
                    pixelContent.put("properties", customDataMap);
                }


                Map<String, Object> jsonMap = new HashMap<>();
                jsonMap.put("event", "PIXEL");
                jsonMap.put("event_time", System.currentTimeMillis() / 1000);
                UserInfoBean UserInfoBean = UserInfoManager.getInstance().getUserInfo();
                jsonMap.put("user_id", UserInfoBean != null ? UserInfoBean.getId() : "");
                Map<String, Object> payloadMap = new HashMap<>();
                payloadMap.put("pixel_content", pixelContent);
                jsonMap.put("payload", payloadMap);
                json = "{\"events\":[" + gson.toJson(jsonMap) + "]}";

                Log.d("xkff", "report data: " + json);
                RequestBody requestBody = RequestBody.Companion.create(json, MediaType.Companion.parse("application/json;charset=utf-8"));
                BaseModel.subscribe(EventModel.getInstance().getEventApi().reportEvents(requestBody), null);

                DataManager.getInstance().putBoolean("web2AppReport", true);
            }
        } catch (Exception e) {
            if (manager.requestCount < 3) {
                manager.requestCount += 1;
                // A retry refetches the info through reportPaySuccessData with the same purchase
                // details, so a repeated failure cycles until the shared limit is reached.
                manager.reportPaySuccessData(currency, price, id, quantity);
            }
        }
    }

    /**
     * Mutates and returns the given map, overwriting existing keys of the same names. It adds a
     * random event_id, the name under both event_name and event, the time in seconds, app_data
     * holding extinfo, and action_source "app". It returns null only if something throws, and
     * callers then send nothing.
     */
    public Map<String, Object> buildEventData(String eventName, Map<String, Object> data) {
        try {
            UUID uuid = UUID.randomUUID();
            String event_id = uuid + "";
            long event_time = new Date().getTime() / 1000;
            String extinfo = buildExtInfo();

            data.put("event_id", event_id);
            data.put("event_name", eventName);
            data.put("event", eventName);
            data.put("event_time", event_time);
            Map<String, Object> map = new HashMap<String, Object>();


            map.put("extinfo", extinfo);

            data.put("app_data", map);
            data.put("action_source", "app");

            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 构建extinfo字段：以"a2"开头，共16项，逗号分隔
     */
    public String buildExtInfo() {
        // Positions are fixed: timezone fills slots 8 and 16, slots 9, 13, 14 and 15 are empty
        // strings, and an empty slot shows as two commas in a row, as in ",GMT+05:30,,1080,".
        List<String> params = new ArrayList<>();
        params.add("a2");
        params.add(packageName);
        params.add(versionCode);
        params.add(versionName);
        params.add(release);
        params.add(model);
        params.add(language);
        params.add(timeZone);
        params.add("");
        params.add(width);
        params.add(height);
        params.add(dpi);
        params.add("");
        params.add("");
        params.add("");
        params.add(timeZone);
        return TextUtils.join(",", params);
    }

}

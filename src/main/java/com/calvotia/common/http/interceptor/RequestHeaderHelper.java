/*
 * Builds a copy of a request that carries the common headers plus a per-request signature. The
 * signature uses a timestamp in seconds from the server-synced clock, a random UUID nonce, and a
 * SHA-1 hex over a fixed prefix, the timestamp, the app version, the x-udid value and the nonce.
 */
package com.calvotia.common.http.interceptor;

import android.text.TextUtils;

import com.calvotia.common.BaseApp;
import app.util.DateUtils;
import app.util.HashUtils;
import util.AppVersionUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import okhttp3.Request;

public class RequestHeaderHelper {

    /**
     * App version name, read from BaseApp's context on first use and cached; the read is tried
     * again while the value is still empty.
     */
    private static String version = "";

    public static Request.Builder getCommonHeaders(Request originalRequest, Map<String, String> headMap) {

        if (originalRequest == null) return null;

        if (TextUtils.isEmpty(version)) {
            version = AppVersionUtils.getAppVersionName(BaseApp.getContext());
        }

        Request.Builder builder = originalRequest.newBuilder();
        if (!(headMap == null || headMap.size() <= 0)) {
            // Locks on the map because it is both written and iterated here, so concurrent
            // requests sharing it update x-version and x-signature one at a time.
            synchronized (headMap) {
            //  获取uuid
            String udid = headMap.get("x-udid");

            // 设置属性参数
            String nounce = "" + UUID.randomUUID();
            // Milliseconds are divided by 1000, so 12345678 ms gives 12345.
            String timeStamp = "" + DateUtils.getServerTimeStamp() / 1000;
            String single = HashUtils.sha1Hex("YOUR_SIGNING_SECRET" + timeStamp + version + udid + nounce);

            headMap.put("x-version", version);

            StringBuilder signatureBuilder = new StringBuilder();
            signatureBuilder.append("timestamp");
            signatureBuilder.append("=");
            signatureBuilder.append(timeStamp);
            signatureBuilder.append("&");
            signatureBuilder.append("nonce");
            signatureBuilder.append("=");
            signatureBuilder.append(nounce);
            signatureBuilder.append("&");
            signatureBuilder.append("signature");
            signatureBuilder.append("=");
            signatureBuilder.append(single);
            signatureBuilder.append("&");
            signatureBuilder.append("version");
            signatureBuilder.append("=");
            signatureBuilder.append("v2");

            // The header value has the form timestamp=T&nonce=N&signature=S&version=v2.
            headMap.put("x-signature", signatureBuilder.toString());

            Iterator<String> keys = headMap.keySet().iterator();

            while (keys.hasNext()) {
                String key = keys.next();
                // addHeader appends, so a key already present on the original request ends up with
                // two values.
                builder.addHeader(key, headMap.get(key));
            }
            }
        }
        builder.method(originalRequest.method(), originalRequest.body());
        return builder;
    }
}

/*
 * Copies an OkHttp request into a new builder and, when headers are supplied, adds a version
 * header, a signature header and every supplied header. The signature is HashUtils.sha1Hex over a
 * constant prefix followed by the timestamp, app version, device id and nonce. The x-signature
 * value packs timestamp, nonce, signature and a literal v2 as key=value pairs joined by &.
 */
package app.network;

import app.util.DateUtils;
import app.util.HashUtils;
import util.AppVersionUtils;
import com.calvotia.common.BaseApp;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.Request;

public class RequestSigner {

    /**
     * Filled from AppVersionUtils on the first call and reused afterwards. While it is still
     * empty, each call looks it up again.
     */
    public static String appVersion = "";

    public static Request.Builder signRequest(Request request, Map requestHeaderMap) {
        // A null request returns null. Otherwise the original method and body are always reapplied
        // to the builder.
        Request.Builder builder = null;
        if (request != null) {
            if (TextUtils.isEmpty(appVersion)) {
                appVersion = AppVersionUtils.getAppVersion(BaseApp.getContext());
            }

            builder = request.newBuilder();

            // A null or empty map skips signing and returns a plain copy of the request.
            if (requestHeaderMap != null && requestHeaderMap.size() > 0) {
                String deviceId = (String) requestHeaderMap.get("x-udid"); //这个就是HttpHeader里
                String nonce = "" + UUID.randomUUID();
                // Server time in milliseconds divided by 1000 gives seconds.
                String timestamp = "" + DateUtils.getServerTime() / 1000L;
                String signature = HashUtils.sha1Hex("YOUR_SIGNING_SECRET" + timestamp + appVersion + deviceId + nonce);
                // Mutates the caller's map. addHeader appends, so a name already present on the
                // request is not replaced.
                requestHeaderMap.put("x-version", appVersion);

                StringBuilder xSignature = new StringBuilder();
                xSignature.append("timestamp=").append(timestamp);
                xSignature.append("&").append("nonce=").append(nonce);
                xSignature.append("&").append("signature=").append(signature);
                xSignature.append("&").append("version=").append("v2");

                requestHeaderMap.put("x-signature", xSignature.toString());

                Set<String> keys = requestHeaderMap.keySet();
                for (String key : keys) {
                    builder.addHeader(key, (String) requestHeaderMap.get(key));
                }
            }
            builder.method(request.method(), request.body());
        }
        return builder;
    }
}

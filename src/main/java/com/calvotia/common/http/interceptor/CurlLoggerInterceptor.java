/*
 * Builds one log line before the request goes on unchanged. The line holds -X with the method, one
 * -H per header in order, --data with the body read as UTF-8 when there is one, and the url last.
 * It is logged at info level under the okhttp tag.
 */
package com.calvotia.common.http.interceptor;

import java.io.IOException;

import app.util.LogUtils;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/** Logs each request as the curl command that repeats it (method, headers, body, url). */
public class CurlLoggerInterceptor implements Interceptor {

    private static final String TAG = "okhttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder curl = new StringBuilder("curl -X ").append(request.method());
        Headers headers = request.headers();
        // A header sent more than once appears as one -H entry for each value.
        for (int i = 0; i < headers.size(); i++) {
            curl.append(" -H '").append(headers.name(i)).append(": ").append(headers.value(i)).append('\'');
        }
        RequestBody body = request.body();
        if (body != null) {
            Buffer buffer = new Buffer();
            // The body is written into a separate buffer only to read its text for the log.
            body.writeTo(buffer);
            curl.append(" --data '").append(buffer.readUtf8()).append('\'');
        }
        curl.append(" '").append(request.url()).append('\'');
        LogUtils.i(TAG, curl.toString());
        // Logging happens before the call, so a request that fails still leaves its line.
        return chain.proceed(request);
    }
}

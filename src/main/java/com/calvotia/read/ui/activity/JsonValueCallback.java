/*
 * Turns a string delivered to a ValueCallback into a toast: the string is parsed as a JSON value
 * and its text goes to ThreadUtils.postToast unless it is empty or "null".
 */
package com.calvotia.read.ui.activity;

import android.webkit.ValueCallback;

import com.calvotia.read.utils.ThreadUtils;

import org.json.JSONTokener;

public final class JsonValueCallback implements ValueCallback<String> {
    public final ActivityWebViewActivity activity;

    public JsonValueCallback(ActivityWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveValue(String value) {
        String clean = value;
        if (clean != null) {
            // If parsing throws, clean keeps the raw string, so unquoted text is still shown.
            try {
                // A JSON string literal such as "\"Saved\"" becomes Saved; the literal null yields
                // JSONObject.NULL, whose text "null" is filtered below.
                Object parsed = new JSONTokener(clean).nextValue();
                if (parsed != null) {
                    clean = parsed.toString();
                } else {
                    clean = null;
                }
                if (clean == null) {
                    clean = "";
                }
            } catch (Exception e) {
            }
        } else {
            clean = "";
        }

        if (clean.length() > 0 && !clean.equals("null")) {

            ThreadUtils.postToast(clean);
        }


    }
}

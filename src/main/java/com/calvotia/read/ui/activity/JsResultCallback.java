/*
 * Turns a value returned from the web page into a toast for ActivityWebViewActivity. The value is
 * unwrapped as JSON where possible and sent to ThreadUtils.postToast unless it is empty or "null".
 */
package com.calvotia.read.ui.activity;

import android.webkit.ValueCallback;

import com.calvotia.read.utils.ThreadUtils;

import org.json.JSONTokener;

public final class JsResultCallback implements ValueCallback {
    public final ActivityWebViewActivity activity;

    public JsResultCallback(ActivityWebViewActivity activityWebViewActivity) {
        this.activity = activityWebViewActivity;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
        ActivityWebViewActivity.Companion companion = ActivityWebViewActivity.Companion;
        if (str != null) {
            // On a parse failure the raw value is used as is
            try {
                // Example: the text "\"Saved\"" parses to Saved, which is shown; the text null
                // parses to JSONObject.NULL, whose toString is "null", so the check below drops
                // it.
                Object nextValue = new JSONTokener(str).nextValue();
                if (nextValue != null) {
                    str = nextValue.toString();
                } else {
                    str = null;
                }
                if (str == null) {
                    str = "";
                }
            } catch (Exception unused) {
            }
        } else {
            str = "";
        }
        // Empty strings and the literal "null" produce no toast.
        if (str.length() > 0 && !str.equals("null")) {
            ThreadUtils.postToast(str);
        }
    }
}

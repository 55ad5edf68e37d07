/*
 * Stops the WebView from loading mailto and tel URLs by returning true for them; other URLs get
 * default handling.
 */
package com.calvotia.read.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class SafeWebViewClient extends WebViewClient {

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        // This is a prefix match, so any URL beginning with tel, such as telnet:, is caught too.
        if (url.startsWith("mailto")||url.startsWith("tel")) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}

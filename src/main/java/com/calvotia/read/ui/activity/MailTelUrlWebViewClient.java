package com.calvotia.read.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class MailTelUrlWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // mailto and tel links are swallowed instead of being loaded in the WebView
        if (!url.startsWith("mailto") && !url.startsWith("tel")) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        return true;
    }
}

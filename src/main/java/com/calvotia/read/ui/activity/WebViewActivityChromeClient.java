/*
 * Passes a WebView's page-load progress and page title to the hosting WebViewActivity, which shows
 * them in its progress bar and title bar.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.view.ViewHelper;

public final class WebViewActivityChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    public WebViewActivityChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        // At 100 the bar is hidden. Below 100 it is made visible again if an earlier load had
        // hidden it, so a new navigation after a finished one shows progress again.
        if (progress >= 100) {
            activity.progressView.setVisibility(View.GONE);
        } else {
            if (activity.progressView.getVisibility() == View.GONE) {
                activity.progressView.setVisibility(View.VISIBLE);
            }
            activity.progressView.setProgress(progress);
        }
        super.onProgressChanged(webView, progress);
    }

    @Override
    public final void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        // The title is set after the superclass call, each time the page reports one.
        ViewHelper.setTitle(activity, s);
    }
}

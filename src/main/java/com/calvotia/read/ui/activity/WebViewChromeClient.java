package com.calvotia.read.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

public final class WebViewChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    public WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        WebViewActivity activity = this.activity;
        // At 100 or above the bar is hidden (8 is View.GONE) and setProgress is skipped.
        if (newProgress >= 100) {
            activity.progressView.setVisibility(8);
        } else {
            // Shows the bar again (0 is View.VISIBLE) when a new load starts after a finished one.
            if (activity.progressView.getVisibility() == 8) {
                activity.progressView.setVisibility(0);
            }

            activity.progressView.setProgress(newProgress);
        }

        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        ((TextView) this.activity.findViewById(2131363534)).setText(title);
    }
}

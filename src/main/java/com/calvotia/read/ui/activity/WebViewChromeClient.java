package com.calvotia.read.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import android.view.View;
import com.calvotia.read.R;

public final class WebViewChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    public WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        WebViewActivity activity = this.activity;
        // At 100 or above the bar is hidden and setProgress is skipped.
        if (newProgress >= 100) {
            activity.progressView.setVisibility(View.GONE);
        } else {
            // Shows the bar again when a new load starts after a finished one.
            if (activity.progressView.getVisibility() == View.GONE) {
                activity.progressView.setVisibility(View.VISIBLE);
            }

            activity.progressView.setProgress(newProgress);
        }

        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        ((TextView) this.activity.findViewById(R.id.tv_title_06ce)).setText(title);
    }
}

/*
 * Shows a URL in a plain WebView. The static starters put the URL in the "url" intent extra, and
 * initView reads it back, builds a WebView with JavaScript and DOM storage turned on, adds it to
 * flContent and loads the page. onDestroy tears the view down and drops both references.
 * butterknife fills flContent and progressView through WebViewActivity_ViewBinding.
 */
package com.calvotia.read.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.calvotia.common.BaseApp;

import butterknife.BindView;

import com.calvotia.common.view.BaseActivity;
import com.calvotia.read.R;

import app.util.DensityUtils;


import app.view.ViewHelper;
import com.calvotia.common.view.weigit.ActionBar;
import androidx.core.view.ViewCompat;

public class WebViewActivity extends BaseActivity {

    public static final int DEFAULT_FLAGS = 0;

    public WebView webView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.progress_view)
    ProgressBar progressView;

    /**
     * Read from the "url" extra in initView; it is null if the starting intent had no such extra.
     */
    public String url;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Unlike openWebView, this starter opens ActivityWebViewActivity, passing the URL under the
     * same "url" key.
     */
    public static void openActivityWebView(Context context, String url) {
        Intent intent = new Intent(context, ActivityWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void start(Context context, String url) {
        openWebView(context, url);
    }

    public static void openWebView(Context context, String url) {
        Intent detailIntent = new Intent(context, WebViewActivity.class);
        detailIntent.putExtra("url", url);
        context.startActivity(detailIntent);
    }

    @Override
    public final void initView() {
        ViewHelper.applyImmersive(this, isDarkStatusBar());
        ActionBar.setElevation(this, DensityUtils.dp(10.0F));
        // FinishClickListener code 4 takes its default branch, which finishes this activity.
        ViewHelper.setBackClickListener(this, new FinishClickListener(this, 4));

        url = getIntent().getStringExtra("url");
        WindowInsetsPaddingListener insetsListener = new WindowInsetsPaddingListener(this, 4);
        ViewCompat.setOnApplyWindowInsetsListener(flContent, insetsListener);

        // The WebView is created from BaseApp.getContext() rather than this activity, then sized
        // to fill flContent.
        webView = new WebView(BaseApp.getContext());
        FrameLayout.LayoutParams webViewLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webViewLP);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDisplayZoomControls(false);
        // LOAD_NO_CACHE makes every load go to the network instead of using cached responses.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAllowFileAccess(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setDomStorageEnabled(true);

        webView.setOnLongClickListener(new WebViewLongClickListener());
        // This must come after setOnLongClickListener, which marks the view long-clickable.
        webView.setLongClickable(false);
        webView.setWebViewClient(new MailTelUrlWebViewClient());
        webView.setWebChromeClient(new WebViewChromeClient(this));
        flContent.addView(webView);
        webView.loadUrl(url);
    }

    @Override
    public final void onDestroy() {
        // webView is null if initView never ran, and then only super.onDestroy() runs.
        if (webView != null) {
            webView.stopLoading();
            webView.clearHistory();
            // Passing true also deletes the on-disk cache files.
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.onPause();
            webView.removeAllViews();
            webView.removeAllViews();
            webView.destroy();
            flContent.removeAllViews();
            flContent = null;
            // A destroyed WebView must not be used again, so both references are cleared.
            webView = null;
        }
        super.onDestroy();
    }


}

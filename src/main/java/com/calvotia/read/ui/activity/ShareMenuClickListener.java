/*
 * Handles two click actions on ActivityWebViewActivity. Code 0 calls the share-menu callback the
 * page registered, inside the web view; any other code forwards to handleActionClick().
 */
package com.calvotia.read.ui.activity;

import android.util.Log;
import android.view.View;

import com.calvotia.webbridge.DWebView;
import com.calvotia.webbridge.ScriptTask;

public final class ShareMenuClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityWebViewActivity activity;

    public ShareMenuClickListener(ActivityWebViewActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ActivityWebViewActivity activityWebViewActivity = this.activity;
        switch (i) {
            case 0:
                String str = activityWebViewActivity.shareMenuCallback;
                // With no shareMenuCallback stored, the click does nothing, and the same holds
                // when webView is null.
                if (str != null) {
                    Log.d("web", "invokeShareMenuClick callback=".concat(str));
                    DWebView dWebView = activityWebViewActivity.webView;
                    if (dWebView != null) {
                        // Example: a callback named onShare becomes the script onShare(null);,
                        // which runOnMainThread hands to a ScriptTask for this web view.
                        String script = str.concat("(null);");
                        dWebView.runOnMainThread(new ScriptTask(0, dWebView, script));
                    }
                    return;
                }
                return;
            default:
                ActivityWebViewActivity.Companion companion = ActivityWebViewActivity.Companion;
                activityWebViewActivity.handleActionClick();
                return;
        }
    }
}

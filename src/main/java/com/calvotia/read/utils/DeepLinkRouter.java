package com.calvotia.read.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import events.EventDispatcher;

import com.calvotia.read.App;
import com.calvotia.read.model.HomeTab;
import com.calvotia.read.model.event.ChangeTabEvent;
import com.calvotia.read.ui.activity.WebViewActivity;

public class DeepLinkRouter {

    public static void handleDeepLink(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        try {
            // The checks use contains, not equality, so extra path or query text around these
            // prefixes still matches.
            if (link.contains("talebook://tabbar/library")) {
                EventDispatcher.getDefault().post(new ChangeTabEvent(HomeTab.Library));
            } else if (link.contains("talebook://tabbar/discover")) {
                EventDispatcher.getDefault().post(new ChangeTabEvent(HomeTab.Discover));
            } else if (link.contains("talebook://tabbar/genres")) {
                EventDispatcher.getDefault().post(new ChangeTabEvent(HomeTab.Genres));
            } else if (link.contains("talebook://tabbar/me")) {
                EventDispatcher.getDefault().post(new ChangeTabEvent(HomeTab.Me));
            } else if (link.contains("talebook://open_browser")) {
                Uri uri = Uri.parse(link);
                String target = uri.getQueryParameter("target");
                // An open_browser link without a target does nothing.
                if (!TextUtils.isEmpty(target)) {
                    Intent intent1 = new Intent();
                    intent1.setAction("android.intent.action.VIEW");
                    intent1.setData(Uri.parse(target));
                    context.startActivity(intent1);
                }
            } else if (link.contains("http://")) {
                WebViewActivity.openInActivityWebView(context, link);
            } else if (link.contains("https://")) {
                WebViewActivity.openInActivityWebView(context, link);
            } else if (link.contains("talebook://")) {
                // No action is set here; a failure to resolve or start the intent is caught below.
                Intent intent1 = new Intent();
                intent1.setData(Uri.parse(link));
                context.startActivity(intent1);
            }
        } catch (Exception ignored) {
        }

        // Runs for every non-empty link, whether or not a route matched or the launch failed.
        App.instance.channelId = "";
    }
}

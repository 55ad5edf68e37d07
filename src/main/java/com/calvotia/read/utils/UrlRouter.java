/*
 * Routes a link string: tab links post a ChangeTabEvent on EventBus, open_browser links start an
 * external view intent, web addresses open WebViewActivity, and other calvotia links start an
 * intent with the link as data.
 */
package com.calvotia.read.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.calvotia.read.App;
import com.calvotia.read.model.HomeTab;
import com.calvotia.read.model.event.ChangeTabEvent;
import com.calvotia.read.ui.activity.WebViewActivity;

/**
 * 链接路由
 */
public class UrlRouter {
    public static void handleUrl(Context context, String strUrl) {
        // An empty link returns here, before pendingLinkUrl is cleared at the end.
        if (TextUtils.isEmpty(strUrl)) {
            return;
        }
        try {
            // Checks use contains, not startsWith, and run in order, so the first pattern found
            // anywhere in the string wins, even inside an http address.
            if (strUrl.contains("calvotia://tabbar/library")) {
                EventBus.getDefault().post(new ChangeTabEvent(HomeTab.Library));
            } else if (strUrl.contains("calvotia://tabbar/discover")) {
                EventBus.getDefault().post(new ChangeTabEvent(HomeTab.Discover));
            } else if (strUrl.contains("calvotia://tabbar/genres")) {
                EventBus.getDefault().post(new ChangeTabEvent(HomeTab.Genres));
            } else if (strUrl.contains("calvotia://tabbar/me")) {
                EventBus.getDefault().post(new ChangeTabEvent(HomeTab.Me));
            } else if (strUrl.contains("calvotia://open_browser")) {
                Uri url = Uri.parse(strUrl);
                // Uri decodes the target query parameter; an absent or empty target starts
                // nothing.
                String target = url.getQueryParameter("target");
                if (!TextUtils.isEmpty(target)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(target));
                    context.startActivity(intent);
                }
            } else if (strUrl.startsWith("http://")) {
                WebViewActivity.openActivityWebView(context, strUrl);
            } else if (strUrl.startsWith("https://")) {
                WebViewActivity.openActivityWebView(context, strUrl);
            } else if (strUrl.contains("calvotia://")) {
                // Any other calvotia link becomes an intent that has data but no action.
                Intent intent2 = new Intent();
                intent2.setData(Uri.parse(strUrl));
                context.startActivity(intent2);
            }
        } catch (Exception e) {
        }
        // Reached after any non-empty link, matched or not, and after a caught exception such as
        // no activity handling the intent.
        App.instance.pendingLinkUrl = "";
    }
}

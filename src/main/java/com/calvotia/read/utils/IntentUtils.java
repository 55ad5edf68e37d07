/*
 * Routes a link string to an in-app destination. Custom-scheme tab links become ChangeTabEvent
 * posts on the default EventBus, and an open_browser link opens its target query parameter in an
 * external viewer. http and https links open in WebViewActivity, and any other custom-scheme link
 * is sent as an implicit intent. After any non-empty URL, the app's stored deep link value is
 * cleared.
 */
package com.calvotia.read.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calvotia.read.App;
import com.calvotia.read.model.HomeTab;
import com.calvotia.read.model.event.ChangeTabEvent;
import com.calvotia.read.ui.activity.WebViewActivity;

import org.greenrobot.eventbus.EventBus;

public class IntentUtils {
    /**
     * 根据url跳转对应页面
     *
     * @param url 跳转链接
     */
    public static void jumpPage(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }


        try {


            // Matching uses contains and runs top-down, so the specific tabbar and open_browser
            // forms must stay before the generic custom-scheme branch. A web URL that embeds one
            // of these strings is treated as that tab link.
            if (url.contains("calvotia://tabbar/library")) {
                EventBus.getDefault().post(new ChangeTabEvent(HomeTab.Library));
            } else if (url.contains("calvotia://tabbar/discover")) {
                EventBus.getDefault().post(new ChangeTabEvent(HomeTab.Discover));
            } else if (url.contains("calvotia://tabbar/genres")) {
                EventBus.getDefault().post(new ChangeTabEvent(HomeTab.Genres));
            } else if (url.contains("calvotia://tabbar/me")) {
                EventBus.getDefault().post(new ChangeTabEvent(HomeTab.Me));
            } else if (url.contains("calvotia://open_browser")) {
                // 用外部浏览器打开 target 参数中的链接
                Uri uri = Uri.parse(url);
                String target = uri.getQueryParameter("target");

                // With no target parameter nothing opens. A missing handler throws
                // ActivityNotFoundException, which the outer catch swallows.
                if (!TextUtils.isEmpty(target)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(target);
                    intent.setData(content_url);
                    context.startActivity(intent);
                }
            } else if (url.startsWith("http://")) {
                WebViewActivity.openWebView(context, url);
            } else if (url.startsWith("https://")) {
                WebViewActivity.openWebView(context, url);
            } else if (url.contains("calvotia://")) {
                // The intent has data but no action or component, so resolution depends on the
                // app's intent filters. If nothing resolves, the catch below swallows the
                // exception.
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }
        } catch (Exception e) {
        }
        // Runs even when no branch matched or a launch threw, but not for empty input, which
        // returned earlier.
        App.getInstance().setDeepLinkValue("");
    }
}

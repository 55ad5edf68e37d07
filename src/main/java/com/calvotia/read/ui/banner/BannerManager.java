package com.calvotia.read.ui.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calvotia.read.model.entity.BannerBean;
import com.calvotia.read.model.event.ChangeTabEvent;
import com.calvotia.read.ui.activity.WebViewActivity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class BannerManager {

    /**
     * The bean's target picks the mode: "h5" (in any case) runs the ordered url checks, "app"
     * sends the url straight to intentActivity, and any other value does nothing.
     */
    public void jumpManager(Context mContext, BannerBean bannerBean, String activity) {
        if (bannerBean != null) {
            try {
                // If getTarget or getUrl returns null, the call throws here or below, and the
                // catch turns that into no navigation.
                if (bannerBean.getTarget().toLowerCase(Locale.ROOT).equals("h5")) {
                    if (bannerBean.getUrl().contains("calvotia://tabbar/library")) {
                        EventBus.getDefault().post(new ChangeTabEvent(0));
                        return;
                    } else if (bannerBean.getUrl().contains("calvotia://tabbar/discover")) {
                        EventBus.getDefault().post(new ChangeTabEvent(1));
                        return;
                    } else if (bannerBean.getUrl().contains("calvotia://tabbar/genres")) {
                        EventBus.getDefault().post(new ChangeTabEvent(2));
                        return;
                    } else if (bannerBean.getUrl().contains("calvotia://tabbar/me")) {
                        EventBus.getDefault().post(new ChangeTabEvent(3));
                        return;
                    } else if (bannerBean.getUrl().contains("calvotia://open_browser")) {
                        Uri uri = Uri.parse(bannerBean.getUrl());
                        String target = uri.getQueryParameter("target");
                        if (!TextUtils.isEmpty(target)) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(target));
                            mContext.startActivity(intent);
                            return;
                        }
                    } else if (bannerBean.getUrl().startsWith("http://")) {
                        WebViewActivity.start(mContext, bannerBean.getUrl());
                        return;
                    } else if (bannerBean.getUrl().startsWith("https://")) {
                        WebViewActivity.start(mContext, bannerBean.getUrl());
                        return;
                    } else if (bannerBean.getUrl().contains("calvotia://")) {
                        intentActivity(bannerBean.getUrl(), mContext);
                        return;
                    }
                } else if (bannerBean.getTarget().toLowerCase(Locale.ROOT).equals("app")) {
                    intentActivity(bannerBean.getUrl(), mContext);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Routes the same way as the bean overload, but does nothing unless target, url, name and des
     * are all non-null.
     */
    public void jumpManager(Context mContext, String target, String url, String name, String des, String activity) {
        if (target != null && url != null && des != null && name != null) {
            try {
                if (target.toLowerCase(Locale.ROOT).equals("h5")) {
                    if (url.contains("calvotia://tabbar/library")) {
                        EventBus.getDefault().post(new ChangeTabEvent(0));
                        return;
                    } else if (url.contains("calvotia://tabbar/discover")) {
                        EventBus.getDefault().post(new ChangeTabEvent(1));
                        return;
                    } else if (url.contains("calvotia://tabbar/genres")) {
                        EventBus.getDefault().post(new ChangeTabEvent(2));
                        return;
                    } else if (url.contains("calvotia://tabbar/me")) {
                        EventBus.getDefault().post(new ChangeTabEvent(3));
                        return;
                    } else if (url.contains("calvotia://open_browser")) {
                        Uri uri = Uri.parse(url);
                        String target2 = uri.getQueryParameter("target");
                        if (!TextUtils.isEmpty(target2)) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(target2));
                            mContext.startActivity(intent);
                            return;
                        }
                    } else if (url.startsWith("http://")) {
                        WebViewActivity.start(mContext, url);
                        return;
                    } else if (url.startsWith("https://")) {
                        WebViewActivity.start(mContext, url);
                        return;
                    } else if (url.contains("calvotia://")) {
                        intentActivity(url, mContext);
                        return;
                    }
                } else if (target.toLowerCase(Locale.ROOT).equals("app")) {
                    intentActivity(url, mContext);
                }
            } catch (Exception e) {

            }
        }
    }


    public void jumpManager(Context mContext, String url) {
        if (url != null) {
            try {
                if (url.contains("calvotia://open_browser")) {
                    Uri uri = Uri.parse(url);
                    String target = uri.getQueryParameter("target");
                    if (!TextUtils.isEmpty(target)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(target));
                        mContext.startActivity(intent);
                        return;
                    }
                }
                if (url.startsWith("http://")) {
                    WebViewActivity.start(mContext, url);
                    return;
                } else if (url.startsWith("https://")) {
                    WebViewActivity.start(mContext, url);
                    return;
                } else if (url.contains("calvotia://")) {
                    intentActivity(url, mContext);
                    return;
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Starts an intent that carries only the parsed url as data and leaves it to the system to
     * find a handler. Failures are printed and swallowed here, so the callers' catch blocks never
     * see them.
     */
    private void intentActivity(String url, Context mContext) {
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

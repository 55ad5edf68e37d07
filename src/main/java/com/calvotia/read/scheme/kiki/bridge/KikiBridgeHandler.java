package com.calvotia.read.scheme.kiki.bridge;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import app.route.novel.DeepLinkAction;
import logging.Logger2;

import com.calvotia.read.scheme.SchemeHandler;
import com.calvotia.read.scheme.kiki.bridge.action.view.BookDetailsAction;
import com.calvotia.read.scheme.kiki.bridge.action.view.ChapterDetailAction;
import com.calvotia.read.scheme.kiki.bridge.action.view.DramaDetailViewPage;

/**
 * Handles "calvotia_bridge:<action>?k=v&" links: the view whose type is the action opens the link.
 */
public class KikiBridgeHandler implements SchemeHandler.Handler {
    private final DeepLinkAction[] actions = {new BookDetailsAction(), new ChapterDetailAction(), new DramaDetailViewPage()};

    @Override
    public String getTargetScheme() {
        return "calvotia_bridge";
    }

    @Override
    public void process(Context context, Uri uri) {
        // The link has no "//", so it is read again as host and query to reach its parameters.
        Uri link = Uri.parse("calvotia_bridge://" + uri.getEncodedSchemeSpecificPart());
        for (DeepLinkAction action : actions) {
            if (action.getType().equals(link.getHost())) {
                action.toViewPage(link, (Activity) context);
                return;
            }
        }
        Logger2.log("不支持的链接：" + uri);
    }
}

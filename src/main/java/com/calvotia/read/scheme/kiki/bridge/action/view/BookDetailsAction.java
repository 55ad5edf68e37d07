package com.calvotia.read.scheme.kiki.bridge.action.view;

import logging.Logger2;

import app.route.novel.DeepLinkAction;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calvotia.read.ui.activity.BookDetailsActivity;

import java.math.BigDecimal;

public class BookDetailsAction implements DeepLinkAction {
    @Override
    public final void toViewPage(Uri data, Activity context) {
        String novelId = data.getQueryParameter("id");
        try {
            // BigDecimal accepts decimals and exponents, so "1.2E3" becomes "1200" and "12.9"
            // truncates to "12"; a missing or non-numeric id makes the constructor throw and the
            // raw value is kept.
            novelId = new BigDecimal(novelId).longValue() + "";
        } catch (Exception ignore) {}
        var builder = new Uri.Builder().scheme("calvotia").authority("novel").path("/detail")
                                       .appendQueryParameter("novel_id", novelId)
                                       .appendQueryParameter("alias_id", "0")
                                       .appendQueryParameter("origin_novel_id", "0");
        if (data.getQueryParameterNames() != null) {
            for (String name : data.getQueryParameterNames()) {
                // These three keys are already set above, so skipping them stops incoming values
                // from adding a second copy; "id" itself is not on this list and is copied
                // through.
                if (name.equals("novel_id") || name.equals("alias_id") || name.equals("origin_novel_id")) {
                    continue;
                }
                builder.appendQueryParameter(name, data.getQueryParameter(name));
            }
        }

        Intent navigator = new Intent(context, BookDetailsActivity.class);
        navigator.setData(builder.build());
        context.startActivity(navigator);
        Logger2.info("书籍详情跳转");
    }

    @Override
    public final String getType() {
        // Type string this action reports through DeepLinkAction.
        return "novel_info";
    }
}

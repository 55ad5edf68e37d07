package novel.deeplink;

import app.util.LogUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calvotia.read.ui.activity.BookDetailsActivity;

import deeplink.UriHandler;

import java.math.BigDecimal;

/**
 * 跳转到书籍详情页
 */
public class NovelInfoUriHandler implements UriHandler {
    @Override
    public final String getKey() {
        return "novel_info";
    }

    @Override
    public final void handle(Context context, Uri uri) {
        String novel_id = uri.getQueryParameter("id");
        // Normalizes the id to a whole-number string: "12.0" becomes "12", "12.9" becomes "12",
        // and "1e3" becomes "1000". A missing or non-numeric id makes BigDecimal throw, and the
        // raw value is kept.
        try {
            novel_id = "" + new BigDecimal(novel_id).longValue();
        } catch (Exception e) {

        }
        Uri.Builder builder = new Uri.Builder()
                .scheme("examplereader")
                .authority("novel")
                .path("/detail")
                .appendQueryParameter("novel_id", novel_id)
                .appendQueryParameter("alias_id", "0")
                .appendQueryParameter("origin_novel_id", "0");

        // The three fixed parameters are skipped so the incoming link cannot add second copies of
        // them. Every other name, including id, is passed through.
        if (uri.getQueryParameterNames() != null) {
            for (String name : uri.getQueryParameterNames()) {
                if (!name.equals("novel_id") && !name.equals("alias_id") && !name.equals("origin_novel_id")) {
                    builder.appendQueryParameter(name, uri.getQueryParameter(name));
                }
            }
        }
        Intent intent = new Intent(context, BookDetailsActivity.class);
        intent.setData(builder.build());
        context.startActivity(intent);
        LogUtils.logDebug("书籍详情跳转");
    }
}

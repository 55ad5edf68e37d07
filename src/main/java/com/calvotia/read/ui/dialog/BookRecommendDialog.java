/*
 * Shows a recommended-book cover with a close icon and a review button that acts on a stored link.
 * Callers set the cover and link before the views bind. onBindView then loads the cover with Glide
 * unless the host is closing. A review tap dismisses the dialog and dispatches the link in one of
 * three ways: as a tab-switch event on EventBus, as an in-app web page, or as a plain view intent.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvotia.common.view.BaseActivity;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.HomeTab;
import com.calvotia.read.model.HomeTab;
import com.calvotia.read.model.event.ChangeTabEvent;
import com.calvotia.read.ui.activity.WebViewActivity;

import org.greenrobot.eventbus.EventBus;

public class BookRecommendDialog extends CustomDialog {

    private ImageView ivCover, ivClose;
    private TextView tvReview;
    /**
     * Both default to empty strings, so the link checks in intentActivity and the Glide load get a
     * non-null value when a setter is never called.
     */
    private String cover = "", link = "";
    private Context context;

    public BookRecommendDialog(Context context) {
        super(context, 0.76f, 0, Gravity.CENTER);
        this.context = context;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    protected void onBindView() {
        ivCover = getView(R.id.ivCover);
        ivClose = getView(R.id.ivClose);
        tvReview = getView(R.id.tvReview);
        ivClose.setOnClickListener(view -> dismiss());
        tvReview.setOnClickListener(view -> {
            jumpDetails();
        });
        // The image load is skipped when there is no context or the host activity is finishing, so
        // no load starts for a screen that is going away.
        if (!isFinish()) {
            Glide.with(context)
                    .load(cover)
                    .placeholder(R.mipmap.ic_150_200_default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover);
        }
        // Marks the views as bound; isDialog() reports this flag to callers.
        isDialog = true;
    }


    /**
     * A null context counts as finished; any other context must be a BaseActivity for the cast to
     * succeed.
     */
    private boolean isFinish() {
        if (context == null) {
            return true;
        } else {
            return ((BaseActivity) context).isFinishing();
        }
    }


    private boolean isDialog = false;

    public boolean isDialog() {
        return isDialog;
    }

    private void jumpDetails() {
        dismiss();
        intentActivity(link, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_book_recommend;
    }

    /**
     * The checks run in order and the first match wins: the four tab links post a ChangeTabEvent,
     * http and https links open in WebViewActivity, and any other link with the custom scheme is
     * started as an intent with only its data set. A link matching none of these does nothing; for
     * example, one ending in tabbar/me posts HomeTab.Me.
     */
    private void intentActivity(String link, Context context) {
        try {
            if (link.contains("calvotia://tabbar/library")) {
                EventBus.getDefault().post(new ChangeTabEvent(HomeTab.Library));
            } else if (link.contains("calvotia://tabbar/discover")) {
                EventBus.getDefault().post(new ChangeTabEvent(HomeTab.Discover));
            } else if (link.contains("calvotia://tabbar/genres")) {
                EventBus.getDefault().post(new ChangeTabEvent(HomeTab.Genres));
            } else if (link.contains("calvotia://tabbar/me")) {
                EventBus.getDefault().post(new ChangeTabEvent(HomeTab.Me));
            } else if (link.startsWith("http://")) {
                WebViewActivity.openWebView(context, link);
            } else if (link.startsWith("https://")) {
                WebViewActivity.openWebView(context, link);
            } else if (link.contains("calvotia://")) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(link));
                context.startActivity(intent);
            }
        } catch (Exception ignored) {
        }
        // Runs whether dispatch succeeded, matched nothing or threw, because every exception is
        // swallowed above, so the stored deep link value is reset after every tap.
        App.getInstance().setDeepLinkValue("");
    }
}

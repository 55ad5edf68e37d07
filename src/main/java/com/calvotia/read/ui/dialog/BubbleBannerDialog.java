/*
 * Dialog that shows a banner image with a close icon and an action button, and records when it
 * becomes visible. imageUrl must be set before initViews runs. bannerItem and trackId are read on
 * show and on tap, and popupAction and pageSource are read by BubbleBannerClickListener when the
 * action button is pressed. initViews wires both clicks to that listener, with kind 0 for close
 * and 1 for the action.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.BaseDialog;
import app.track.OpsTaskViewEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.calvotia.common.view.BaseActivity;
import com.calvotia.read.R;
import com.calvotia.read.model.BubbleBannerItem;
import com.calvotia.read.track.event.OpsTaskTrackParams.OpsTaskPosition;

public final class BubbleBannerDialog extends BaseDialog {
    public TextView actionButton;
    public BubbleBannerItem bannerItem;
    /**
     * Set true at the end of initViews, after the listeners are wired and the image load is
     * requested.
     */
    public boolean contentReady;
    public final Context context;
    public ImageView coverImage;
    public ImageView closeButton;
    /**
     * Always the empty string; it appears only in the log message written when no action is
     * present.
     */
    public final String link;
    /**
     * Starts as an empty object, which the action button treats as having no action.
     */
    public JsonObject popupAction;
    public String imageUrl = "";
    public String pageSource = "";
    public String trackId = "";

    public BubbleBannerDialog(Context context) {
        super(context, 17, 0.76f);
        this.link = "";
        this.popupAction = new JsonObject();
        this.contentReady = false;
        this.context = context;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_bubble_banner;
    }

    @Override
    public final void initViews() {
        this.coverImage = (ImageView) this.rootView.findViewById(R.id.iv_banner_cover);
        this.closeButton = (ImageView) this.rootView.findViewById(R.id.iv_banner_close);
        this.actionButton = (TextView) this.rootView.findViewById(R.id.tv_banner_action);
        this.closeButton.setOnClickListener(new BubbleBannerClickListener(this, 0));
        this.actionButton.setOnClickListener(new BubbleBannerClickListener(this, 1));
        Context context = this.context;
        // The image loads only while the context is not finishing. The cast requires the context
        // to be a BaseActivity, or it throws ClassCastException.
        if (context == null ? false : !((BaseActivity) context).isFinishing()) {
            // Glide caches on disk both the source and the transformed image, and shows the
            // placeholder until loading finishes.
            Glide.with(context).load(this.imageUrl).placeholder(R.drawable.ic_transform).diskCacheStrategy(DiskCacheStrategy.ALL).into(this.coverImage);
        }
        this.contentReady = true;
    }

    @Override
    public final void show() {
        // The visibility before super.show is saved so the view event fires only when this call
        // turns the dialog from hidden to shown. A repeated show on a visible dialog, or a show
        // that leaves it hidden, tracks nothing.
        boolean zIsShowing = isShowing();
        super.show();
        if (zIsShowing || !isShowing()) {
            return;
        }
        OpsTaskViewEvent.track(this.bannerItem, OpsTaskPosition.POPUP, this.trackId);
    }
}

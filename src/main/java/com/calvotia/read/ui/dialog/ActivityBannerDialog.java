/*
 * Shows an activity banner image inside a card, with a close button. initViews reads the public
 * fields context, bannerWidth, bannerHeight and activityInfo, so they must be set before it runs.
 * Clicks go to ActivityBannerClickListener, which reads context and activityInfo back from this
 * dialog when it handles them.
 */
package com.calvotia.read.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.calvotia.common.view.BaseActivity;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.ActivityInfoBean;

import app.dialog.BaseDialog;

public final class ActivityBannerDialog extends BaseDialog {
    public Context context;
    public int bannerWidth;
    public int bannerHeight;
    public ActivityInfoBean activityInfo;
    public ImageView closeButton;
    public ImageView bannerImage;
    public CardView cardView;

    public ActivityBannerDialog(Context context, int themeResId, float widthRatio) {
        super(context, themeResId, widthRatio);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_activity_banner;
    }

    @Override
    public final void initViews() {
        boolean destroyed;
        int width;
        this.closeButton = (ImageView) rootView.findViewById(R.id.close_button);
        this.bannerImage = (ImageView) rootView.findViewById(R.id.banner_image);
        this.cardView = (CardView) rootView.findViewById(R.id.card_view);
        ActivityInfoBean activityInfoBean = this.activityInfo;
        int height = this.bannerHeight;
        // A zero in either dimension skips both the card sizing and the image load. The card then
        // keeps its layout size and the image stays empty, but the two listeners below are still
        // attached.
        if (height != 0 && (width = this.bannerWidth) != 0) {
            ViewGroup.LayoutParams layoutParams = this.cardView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            this.cardView.setLayoutParams(layoutParams);
            Context context = this.context;
            if (context != null && activityInfoBean != null && activityInfoBean.getCover() != null) {
                // The cover is loaded only while the hosting activity is not destroyed, and only
                // when a context, activity info and cover are all present.
                if (context instanceof Activity) {
                    destroyed = ((Activity) context).isDestroyed();
                } else {
                    destroyed = ((BaseActivity) context).isDestroyed();
                }
                if (!destroyed) {
                    // Glide center-crops the cover into the card just sized, and
                    // DiskCacheStrategy.ALL keeps both the source and the transformed image in the
                    // disk cache.
                    Glide.with(this.bannerImage).load(activityInfoBean.getCover().getUrl()).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(this.bannerImage);
                }
            }
        }
        // Mode 0 on the close button only dismisses; mode 1 on the image dismisses and then opens
        // the activity link.
        this.closeButton.setOnClickListener(new ActivityBannerClickListener(this, 0));
        this.bannerImage.setOnClickListener(new ActivityBannerClickListener(this, 1));
    }
}

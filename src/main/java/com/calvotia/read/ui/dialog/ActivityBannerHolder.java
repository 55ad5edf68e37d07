/*
 * Sets up a banner dialog on BaseDialog: initView finds the close button, cover image and card in
 * rootView, sizes the card from the width and height fields, loads the activity cover with Glide
 * when it can, and then sets the click handlers for close and cover.
 */
package com.calvotia.read.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.calvotia.common.view.DestroyableContext;
import com.calvotia.read.model.entity.ActivityInfoBean;

import dialogs.BaseDialog;
import layout.ContainerLayoutParams;

public final class ActivityBannerHolder extends BaseDialog {
    public ImageView closeButton;
    public ImageView coverImage;
    public CardView cardView;
  /**
   * initView reads these four fields, and this constructor never sets them, so they only take
   * effect if assigned before initView runs.
   */
  public int width;
  public int height;
  public Context context;
  public ActivityInfoBean activityInfo;


    public ActivityBannerHolder(Context context, int screenWidth, float ratio) {
        super(context,screenWidth,ratio);
    }

    @Override
    public int getLayoutId() {
        return 2131558584;
    }

    @Override
    public void initView() {
        this.closeButton = (ImageView) this.rootView.findViewById(2131362360);
        this.coverImage = (ImageView) this.rootView.findViewById(2131362366);
        this.cardView = (CardView) this.rootView.findViewById(2131361975);
        ActivityInfoBean activityInfo = this.activityInfo;
        int i = this.height;
        int i2 = this.width;
        // If width or height is zero, the resize and the cover load are both skipped, so the card
        // keeps its layout size and the image stays empty.
        if (!(i2 == 0 || i == 0)) {
            ContainerLayoutParams layoutParams = (ContainerLayoutParams) this.cardView.getLayoutParams();
            ((ViewGroup.MarginLayoutParams) layoutParams).width = i2;
            ((ViewGroup.MarginLayoutParams) layoutParams).height = i;
            this.cardView.setLayoutParams(layoutParams);
            Context context = this.context;
            // Because context is checked first, a null context never reaches the destroyed check
            // below.
            boolean picNotNull = context != null && activityInfo != null && activityInfo.getCover() != null;
            // the cover is only loaded while the hosting screen is still alive
            if (picNotNull && !(context instanceof Activity ? ((Activity) context).isDestroyed() : ((DestroyableContext) context).isDestroyed())) {
                ((com.bumptech.glide.j) ((com.bumptech.glide.j) com.bumptech.glide.d_2.d(this.coverImage).o(activityInfo.getCover().getUrl()).e()).i(com.bumptech.glide.load.engine.n_2.a)).O(this.coverImage);
            }
        }
        // One listener class serves both views, with kind 0 for the close button and kind 1 for
        // the cover; both are set even when the resize was skipped.
        this.closeButton.setOnClickListener(new ActivityBannerClickListener(this, 0));
        this.coverImage.setOnClickListener(new ActivityBannerClickListener(this, 1));
    }
}

/*
 * Shows a centered dialog with an activity cover image that can be sized to given pixel
 * dimensions. Tapping the cover dismisses the dialog and opens the activity's link, while the
 * close icon only dismisses. Sizing and image loading both happen in initCoverSize during
 * onBindView.
 */
package com.calvotia.read.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvotia.common.view.BaseActivity;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.ActivityInfoBean;
import com.calvotia.read.utils.IntentUtils;

public class ViewedActivityInfoDialog extends CustomDialog {
    private ImageView ivClose;
    private ImageView ivCover;
    private CardView cardView;
    private Context context;
    private ActivityInfoBean activityInfoBean;
    private int coverHeight, coverWidth;

    public ViewedActivityInfoDialog(Context context, int coverHeight, int coverWidth, ActivityInfoBean activityInfoBean) {
        super(context, 0.8f,0f, Gravity.CENTER);
        this.context = context;
        this.coverHeight = coverHeight;
        this.coverWidth = coverWidth;
        this.activityInfoBean = activityInfoBean;
    }

    @Override
    protected void onBindView() {
        ivClose = getView(R.id.ivClose);
        ivCover = getView(R.id.ivCover);
        cardView = getView(R.id.cardView);
        initCoverSize();
        ivClose.setOnClickListener(v -> {
            dismiss();
        });

        ivCover.setOnClickListener(v -> {
            jump();
        });
    }

    private void jump() {
        // Nothing happens without a bean or a context, and the dialog is dismissed before
        // navigating.
        if (activityInfoBean == null || context == null) return;
        dismiss();
        IntentUtils.jumpPage(context, activityInfoBean.getLink());
    }

    private void initCoverSize() {
        // A zero width or height leaves the card at its layout size and also skips the cover load
        // below, since the load happens only in this method.
        if (coverWidth == 0 || coverHeight == 0) return;
        // The cast requires the card's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
        layoutParams.width = coverWidth;
        layoutParams.height = coverHeight;
        cardView.setLayoutParams(layoutParams);

        if (isCanLoadCover()){
            Glide.with(ivCover)
                    .load(activityInfoBean.getCover().getUrl())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover);
        }

    }

    /**
     * Glide is started only when the context, bean and cover all exist and the hosting activity is
     * not destroyed, since Glide.with refuses a destroyed activity.
     */
    private boolean isCanLoadCover() {
        if (context != null && activityInfoBean != null && activityInfoBean.getCover() != null) {
            if (context instanceof Activity) {
                return !((Activity)context).isDestroyed();
            }else {
                return !((BaseActivity)context).isDestroyed();
            }
        } else {
            return false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_viewed_activity_info;
    }
}

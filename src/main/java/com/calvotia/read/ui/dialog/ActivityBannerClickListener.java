/*
 * Handles clicks in the activity banner dialog, with the mode set at construction picking the
 * action. Mode 0 only dismisses the dialog. Any other mode dismisses it and routes the banner's
 * link through UrlRouter, reading context and activityInfo from the dialog when the click happens.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.view.View;

import com.calvotia.read.model.entity.ActivityInfoBean;
import com.calvotia.read.utils.UrlRouter;

public final class ActivityBannerClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final ActivityBannerDialog dialog;

    public ActivityBannerClickListener(ActivityBannerDialog activityBannerDialog, int mode) {
        this.mode = mode;
        this.dialog = activityBannerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any mode other than 0 takes the default branch, which is how ActivityBannerDialog's mode
        // 1 ends up opening the link.
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                ActivityBannerDialog activityBannerDialog = this.dialog;
                Context context = activityBannerDialog.context;
                ActivityInfoBean activityInfoBean = activityBannerDialog.activityInfo;
                // If the dialog's context or its activity info is unset, the click does nothing
                // and the dialog stays open.
                if (activityInfoBean == null || context == null) {
                    return;
                }
                activityBannerDialog.dismiss();
                UrlRouter.handleUrl(context, activityInfoBean.getLink());
                return;
        }
    }
}

/*
 * Routes a close click to the static onCloseClick of one of three dialog classes, chosen by the
 * type fixed at construction: 0, 1, or any other value. Each case casts the dialog to its own
 * class before calling, so the dialog passed in must match its type, or the cast throws
 * ClassCastException.
 */
package com.calvotia.read.ui.reward;

import android.view.View;

import com.calvotia.common.view.CustomKDialog;

/**
 * 奖励页各弹窗的点击回调，按 type 分发到对应弹窗。
 */
public final class RewardDialogClickListener implements View.OnClickListener {

    public final int type;
    public final CustomKDialog dialog;

    public RewardDialogClickListener(CustomKDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                TabRewardsFragmentV2$initializeViews$6$1$17$1$1$1.onCloseClick(
                        (TabRewardsFragmentV2$initializeViews$6$1$17$1$1$1) dialog, view);
                break;
            case 1:
                TabRewardsFragmentV2$showH5ClaimResultDialog$1$1.onCloseClick(
                        (TabRewardsFragmentV2$showH5ClaimResultDialog$1$1) dialog, view);
                break;
            default:
                TabRewardsFragmentV2$showRewardsDescDialog$shown$1$1.onCloseClick(
                        (TabRewardsFragmentV2$showRewardsDescDialog$shown$1$1) dialog, view);
                break;
        }
    }
}

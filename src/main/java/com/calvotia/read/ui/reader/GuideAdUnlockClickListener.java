/*
 * Click listener for the ad-unlock guide dialog. type 0 runs the confirm handler and any other
 * type the close handler, each given the dialog and the tapped view.
 */
package com.calvotia.read.ui.reader;

import android.view.View;

/**
 * 广告解锁引导点击监听工具
 */
public final class GuideAdUnlockClickListener implements View.OnClickListener {
    public final int type;
    
    public final GuideAdUnlockDialog fragment;

    public GuideAdUnlockClickListener(GuideAdUnlockDialog fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        if (type == 0) {
            GuideAdUnlockDialog.onConfirmClick(fragment, v);
        } else {
            GuideAdUnlockDialog.onCloseClick(fragment, v);
        }
    }
}

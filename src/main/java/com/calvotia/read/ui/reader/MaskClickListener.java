/*
 * Dismisses the reader guide on a tap and passes a reason string to the controller: type 0 for a
 * tap on the mask, any other type for the OK button.
 */
package com.calvotia.read.ui.reader;

import android.view.View;

/**
 * 引导提示遮罩点击监听工具
 */
public final class MaskClickListener implements View.OnClickListener {
    public final int type;

    public final ReaderGuideController presenter;

    public MaskClickListener(ReaderGuideController presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        if (type == 0) {
            presenter.dismissGuide("用户点击蒙层");
        } else {
            presenter.dismissGuide("用户点击 OK");
        }
    }
}

/*
 * Routes a click to one of two static handlers on Reader4RetainBottomFragment, chosen by the type
 * fixed at construction: 0 calls onQuitClicked, and any other value calls onCoverClicked, each
 * getting the fragment and the clicked view.
 */
package com.calvotia.read.ui.reader.retain;

import android.view.View;

/**
 * Reader4RetainBottomFragment 的点击回调
 * 0: onQuitClicked  其他: onCoverClicked
 */
public final class RetainClickListener implements View.OnClickListener {

    public final int type;
    public final Reader4RetainBottomFragment fragment;

    public RetainClickListener(Reader4RetainBottomFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                Reader4RetainBottomFragment.onQuitClicked(fragment, v);
                break;
            default:
                Reader4RetainBottomFragment.onCoverClicked(fragment, v);
                break;
        }
    }
}

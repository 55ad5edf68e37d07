package com.calvotia.read.ui.reader;

/**
 * Callbacks for reader scrolling and for the left, right and center tap zones.
 */
public interface OnContentListener {

    void onScrollByLeft();
    void onScrollByTop();


    void onLeftClick();
    void onRightClick();
    void onCenterClick();
}

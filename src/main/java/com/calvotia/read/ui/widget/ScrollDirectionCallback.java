/*
 * Receives the UP or DOWN direction reported on each scroll step.
 */
package com.calvotia.read.ui.widget;

public interface ScrollDirectionCallback {

    void onScrollDirectionChanged(RvScrollDirectionView.ScrollDirectionEnum direction);
}

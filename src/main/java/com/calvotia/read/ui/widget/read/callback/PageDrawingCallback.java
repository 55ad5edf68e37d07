/*
 * Callbacks to draw the current or next page and request a redraw.
 */
package com.calvotia.read.ui.widget.read.callback;

public interface PageDrawingCallback {
    
    void drawCurrPage();

    void invalidate();

    void drawNextPage();
    
}

package com.calvotia.placeholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame around a piece of content that a placeholder (placeholder.PlaceholderHelper) covers while
 * the content loads.
 */
public class PiccoloLayout extends FrameLayout {

    public PiccoloLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A text view that always reports itself as focused, so marquee scrolling set up on it keeps
 * running while other views hold the real focus.
 */
package com.calvotia.read.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeView extends AppCompatTextView {
    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Passes straight through to AppCompatTextView, so attributes behave as they do on a plain
     * text view.
     */
    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 始终视为获得焦点，使跑马灯持续滚动
    @Override
    public boolean isFocused() {
        return true;
    }
}

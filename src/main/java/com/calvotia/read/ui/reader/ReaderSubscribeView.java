/*
 * A LinearLayout that passes -1 as the defStyleAttr argument and adds no behavior, since
 * onFinishInflate only calls super.
 */
package com.calvotia.read.ui.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ReaderSubscribeView extends LinearLayout {
    public ReaderSubscribeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, -1);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

}

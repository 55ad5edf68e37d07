/*
 * DrawerLayout whose touch handling reports each event as consumed unless the drawer's own
 * handling throws.
 */
package com.calvotia.read.ui.widget;

import androidx.drawerlayout.widget.DrawerLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomDrawerLayout extends DrawerLayout {

    public CustomDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Exceptions from the drawer's touch handling are swallowed.
        try {
            super.onTouchEvent(ev);
            // This ignores super's result, so every event that is handled without error counts as
            // consumed, while a thrown exception yields false.
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

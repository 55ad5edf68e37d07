/*
 * A RecyclerView subclass that adds no behavior of its own: the two shorter constructors chain
 * into the three-argument one, which hands everything to RecyclerView.
 */
package com.calvotia.read.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ViewPagerRecyclerView extends RecyclerView {

    public ViewPagerRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ViewPagerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passing 0 as defStyle means no default style attribute is applied beyond what attrs
        // supplies.
        this(context, attrs, 0);
    }

    public ViewPagerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}

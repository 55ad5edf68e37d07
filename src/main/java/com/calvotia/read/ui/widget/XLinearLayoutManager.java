package com.calvotia.read.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.Q_2;
import androidx.recyclerview.widget.RecyclerView;

public class XLinearLayoutManager extends LinearLayoutManager {

    public XLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Swallows layout crashes caused by adapter data changing out of sync with the layout
    @Override
    public final void onLayoutChildren( Q_2 recycler,  RecyclerView.k_2 state) {
        // Only IndexOutOfBoundsException is caught. Other exceptions still propagate, and a caught
        // one leaves this layout pass unfinished.
        try {
            super.onLayoutChildren(recycler, state);
        }catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}

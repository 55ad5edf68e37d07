package com.calvotia.read.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XLinearLayoutManager extends LinearLayoutManager {

    public XLinearLayoutManager(Context context) {
        super(context);
    }

    // Swallows layout crashes caused by adapter data changing out of sync with the layout
    @Override
    public final void onLayoutChildren( RecyclerView.Recycler recycler,  RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught. Other exceptions still propagate, and a caught
        // one leaves this layout pass unfinished.
        try {
            super.onLayoutChildren(recycler, state);
        }catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}

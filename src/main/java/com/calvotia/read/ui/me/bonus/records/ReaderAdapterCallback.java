package com.calvotia.read.ui.me.bonus.records;

import pageadapter.ReaderAdManager;

/** Rebinds a Reader3 page adapter (kind 16 the list's, 17 the pager's) when its in-content ad view changes. */
public final class ReaderAdapterCallback implements Runnable {
    private final ReaderAdManager adapter;
    public final int kind;

    public ReaderAdapterCallback(ReaderAdManager adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}

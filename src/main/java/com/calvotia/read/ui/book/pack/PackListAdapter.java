package com.calvotia.read.ui.book.pack;

import app.clicks.BaseAdapter;

import java.util.List;

/**
 * Adds nothing to BaseAdapter; the list is handed straight to the base class.
 */
public final class PackListAdapter extends BaseAdapter {
    public PackListAdapter(List data) {
        super(data);
    }
}

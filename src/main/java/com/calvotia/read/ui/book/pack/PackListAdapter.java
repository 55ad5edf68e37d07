/*
 * List adapter over UnlockBatchSku items; it adds nothing of its own and hands the given list
 * straight to BaseAdapter.
 */
package com.calvotia.read.ui.book.pack;

import com.calvotia.read.model.UnlockBatchSku;

import ui.click.BaseAdapter;

import java.util.List;

public final class PackListAdapter extends BaseAdapter<UnlockBatchSku> {
    public PackListAdapter(List<UnlockBatchSku> data) {
        super(data);
    }
}

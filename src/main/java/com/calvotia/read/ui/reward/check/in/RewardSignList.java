/*
 * Adapter over a raw data list, which it passes straight to ui.click.BaseAdapter.
 */
package com.calvotia.read.ui.reward.check.in;

import java.util.List;

public final class RewardSignList extends ui.click.BaseAdapter {
    public RewardSignList(List mData) {
        super(mData);
    }
}

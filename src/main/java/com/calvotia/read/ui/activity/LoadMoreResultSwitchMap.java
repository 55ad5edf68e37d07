/*
 * Maps each BookTagsViewModel.LoadMoreResult ordinal to a switch case number: STARTED is 1,
 * IGNORED is 2 and NO_MORE_DATA is 3. Other slots stay 0. Each store is guarded, so a constant
 * missing at run time leaves its slot 0 instead of failing class setup.
 */
package com.calvotia.read.ui.activity;

public abstract class LoadMoreResultSwitchMap {
    public static final int[] $SwitchMap$com$calvotia$read$ui$activity$BookTagsViewModel$LoadMoreResult;

    static {
        int[] map = new int[BookTagsViewModel.LoadMoreResult.values().length];
        try {
            map[BookTagsViewModel.LoadMoreResult.STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[BookTagsViewModel.LoadMoreResult.IGNORED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[BookTagsViewModel.LoadMoreResult.NO_MORE_DATA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvotia$read$ui$activity$BookTagsViewModel$LoadMoreResult = map;
    }
}

/*
 * Deferred list update for ReaderEndFragment. The handler that runs is fixed by which constructor
 * overload is chosen, not passed in.
 */
package com.calvotia.read.ui.reader;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表更新工具
 */
public final class ReaderEndRunnable implements Runnable {
    public final int type;
    
    public final ReaderEndFragment fragment;
    public final List items;

    /**
     * Chosen by the argument's static type. A plain List gives type 1 and applyItemsUpdate; an
     * ArrayList binds to the other overload, giving type 0 and applyItems.
     */
    public ReaderEndRunnable(ReaderEndFragment fragment, List items) {
        this.items = items;
        this.fragment = fragment;
        this.type = 1;
    }

    public ReaderEndRunnable(ReaderEndFragment fragment, ArrayList items) {
        this.items = items;
        this.fragment = fragment;
        this.type = 0;
    }

    @Override
    public final void run() {
        if (type == 0) {
            ReaderEndFragment.applyItems(fragment, items);
        } else {
            ReaderEndFragment.applyItemsUpdate(fragment, items);
        }
    }

}

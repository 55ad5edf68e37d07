/*
 * Adapts an Integer position to ReaderEndFragment handlers: type 0 selects and any other type
 * reselects. Unboxing means a null argument throws before the fragment is reached.
 */
package com.calvotia.read.ui.reader;

import kotlin.jvm.functions.Function1;

/**
 * 按 type 把位置转发给 ReaderEndFragment
 */
public final class ReaderEndFunction implements Function1 {
    public final int type;
    
    public final ReaderEndFragment fragment;

    public ReaderEndFunction(ReaderEndFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final Object invoke(Object index) {
        if (type == 0) {
            return ReaderEndFragment.onItemSelected(fragment, ((Integer) index).intValue());
        } else {
            return ReaderEndFragment.onItemReselected(fragment, ((Integer) index).intValue());
        }
    }
}

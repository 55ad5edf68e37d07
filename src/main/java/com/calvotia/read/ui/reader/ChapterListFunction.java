/*
 * Adapts Kotlin one-argument callbacks to static handlers on the chapter list fragment and returns
 * whatever the handler returns.
 */
package com.calvotia.read.ui.reader;

import android.view.View;

import com.calvotia.read.model.entity.UserInfoBean;

import kotlin.jvm.functions.Function1;

/**
 * Bridges lambda callbacks used by the chapter list fragment.
 */
public final class ChapterListFunction implements Function1 {
    
    public final Reader4ChapterListFragment fragment;
    public final int kind;
    
    public ChapterListFunction(Reader4ChapterListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
    
    @Override
    public final Object invoke(Object value) {
        // Kind 0 casts the argument to the clicked View; any other kind casts it to UserInfoBean,
        // so a mismatched argument throws ClassCastException.
        switch (kind) {
            case 0:
                return Reader4ChapterListFragment.onBookHeaderClick(fragment, (View) value);
            default:
                return Reader4ChapterListFragment.onUserInfoChanged(fragment, (UserInfoBean) value);
        }
    }
}

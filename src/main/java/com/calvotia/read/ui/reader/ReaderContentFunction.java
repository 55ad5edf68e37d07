/*
 * Adapts one-argument Kotlin callbacks to the content fragment's static handlers, picked by id.
 */
package com.calvotia.read.ui.reader;

import com.calvotia.read.model.entity.UserInfoBean;

import kotlin.jvm.functions.Function1;

public final class ReaderContentFunction implements Function1 {

    public final int id;
    public final ReaderContentFragment fragment;

    public ReaderContentFunction(ReaderContentFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Id 0 expects a UserInfoBean; any other id expects a Boolean VIP flag, so the cast fails
        // on anything else.
        if (id == 0) {
            return ReaderContentFragment.onUserInfoChanged(fragment, (UserInfoBean) value);
        }
        return ReaderContentFragment.onVipStatusChanged(fragment, (Boolean) value);
    }
}

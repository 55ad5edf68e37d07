/*
 * Runs a deferred search for TabSearchFragment and holds the fragment only through a
 * WeakReference.
 */
package com.calvotia.read.ui.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import android.view.View;

public final class SearchHandler extends Handler {
    public final WeakReference<TabSearchFragment> fragmentRef;

    public SearchHandler(TabSearchFragment tabSearchFragment) {
        this.fragmentRef = new WeakReference<>(tabSearchFragment);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1002) {
            TabSearchFragment fragment = (TabSearchFragment) this.fragmentRef.get();
            if (fragment == null || fragment.destroyed) {
                return;
            }
            // Acts only if the message's text still equals the search box, so messages queued for
            // text that has since been edited are dropped; the result area is made visible before
            // the search runs.
            if (message.obj.toString().equals(fragment.etSearch.getText().toString())) {
                if (fragment.flContent.getVisibility() == View.GONE) {
                    fragment.flContent.setVisibility(View.VISIBLE);
                }
                fragment.searchFragment.search(fragment.etSearch.getText().toString(), false);
            }
        }
    }
}

/*
 * Runs the debounced search that SearchTextWatcher posts under message code 1002. The fragment is
 * held through a WeakReference, so a queued message alone does not keep it strongly reachable.
 */
package com.calvotia.read.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

public final class SearchResultHandler extends Handler {
    public final WeakReference fragmentRef;

    public SearchResultHandler(TabSearchFragment tabSearchFragment) {
        fragmentRef = new WeakReference<>(tabSearchFragment);
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1002) {
            TabSearchFragment tabSearchFragment = (TabSearchFragment) fragmentRef.get();
            // The search is skipped if the fragment was collected or if onDestroy has already set
            // destroyed.
            if (tabSearchFragment != null && !tabSearchFragment.destroyed) {
                String keywords = tabSearchFragment.etSearch.getText().toString();
                // only search if the text has not changed since the message was posted
                if (message.obj.toString().equals(keywords)) {
                    if (tabSearchFragment.flContent.getVisibility() == View.GONE) {
                        tabSearchFragment.flContent.setVisibility(View.VISIBLE);
                    }
                    // Passes false here, where the IME search action passes true.
                    tabSearchFragment.searchFragment.search(keywords, false);
                }
            }
        }
    }
}

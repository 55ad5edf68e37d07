/*
 * Hides or shows MainActivity's bottom bar as an AppBarLayout scrolls, for BookCollectFragmentV2
 * when type is 0 and BookCollectFragment otherwise. Each callback negates the offset into a scroll
 * distance and compares it with the fragment's stored lastOffset. It hides the bar when the
 * distance grew, shows it when it shrank, then stores the new distance. The bar changes only when
 * the fragment's context is a MainActivity.
 */
package com.calvotia.read.ui.library;

import android.content.Context;

import com.google.android.material.appbar.AppBarLayout;
import com.calvotia.read.MainActivity;
import com.calvotia.read.ui.fragment.book.BookCollectFragment;

import fragment.BaseFragmentHost;

public final class BookCollectOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    // 0: BookCollectFragmentV2, otherwise: BookCollectFragment
    public final int type;

    public final BaseFragmentHost fragment;

    /**
     * fragment must be the class that type selects, or the cast in onOffsetChanged throws
     * ClassCastException.
     */
    public BookCollectOffsetListener(BaseFragmentHost fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int type = this.type;
        BaseFragmentHost host = this.fragment;
        switch (type) {
            case 0:
                BookCollectFragmentV2 bookCollectFragmentV2 = (BookCollectFragmentV2) host;
                BookCollectFragmentV2.Companion companion = BookCollectFragmentV2.Companion;
                // AppBarLayout reports 0 or negative offsets while collapsing, so negating gives
                // distance: -120 after -80 gives 120 > 80 and hides the bar.
                float offset = -(float) verticalOffset;
                Context context = bookCollectFragmentV2.getContext();
                // Any context that is not a MainActivity, including null, leaves the bar
                // untouched.
                MainActivity mainActivity = context instanceof MainActivity ? (MainActivity) context : null;
                float lastOffset = bookCollectFragmentV2.lastOffset;
                if (offset > lastOffset) {
                    if (mainActivity != null) {
                        mainActivity.setBottomBarVisible(false);
                    }
                } else if (offset < lastOffset && mainActivity != null) {
                    mainActivity.setBottomBarVisible(true);
                }
                // Stored on every call, including equal offsets, so the next comparison uses the
                // latest position.
                bookCollectFragmentV2.lastOffset = offset;
                return;
            default:
                BookCollectFragment bookCollectFragment = (BookCollectFragment) host;
                // Same comparison as the first branch, but it reads the fragment's context field
                // instead of calling getContext().
                float collectOffset = -verticalOffset;
                if (collectOffset > bookCollectFragment.lastOffset) {
                    Context hideContext = bookCollectFragment.context;
                    if (hideContext instanceof MainActivity) {
                        ((MainActivity) hideContext).setBottomBarVisible(false);
                    }
                } else if (collectOffset < bookCollectFragment.lastOffset) {
                    Context showContext = bookCollectFragment.context;
                    if (showContext instanceof MainActivity) {
                        ((MainActivity) showContext).setBottomBarVisible(true);
                    }
                }
                // Updated even when neither branch ran, matching the first branch's behaviour.
                bookCollectFragment.lastOffset = collectOffset;
                return;
        }
    }
}

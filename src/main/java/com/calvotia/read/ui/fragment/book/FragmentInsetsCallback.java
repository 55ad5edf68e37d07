/*
 * Acts as both a banner-load listener and a window-insets listener for one fragment host. Each
 * callback casts that host to a different fragment, BookCollectFragment or EditBookshelfFragment,
 * so each callback works only with a host of its own type.
 */
package com.calvotia.read.ui.fragment.book;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdSize;
import com.calvotia.read.utils.ScrollUtils;

import ads.BannerLoadListener;
import host.BaseFragmentHost;

public final class FragmentInsetsCallback implements BannerLoadListener, OnApplyWindowInsetsListener {
    public final BaseFragmentHost host;

    @Override
    public void onLoadResult(boolean z, AdSize adSize) {
        // Only a failed load hides the banner container; a successful one returns early.
        if (z) {
            return;
        }
        ((BookCollectFragment) this.host).flBannerAdView.setVisibility(View.GONE);
    }

    public FragmentInsetsCallback(BaseFragmentHost baseFragmentHost) {
        this.host = baseFragmentHost;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ((LinearLayout.LayoutParams) ((EditBookshelfFragment) this.host).tvDelete.getLayoutParams()).bottomMargin = ScrollUtils.getScrollDistance(insets);
        return insets;
    }
}

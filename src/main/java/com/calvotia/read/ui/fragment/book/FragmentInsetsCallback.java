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
        if (z) {
            return;
        }
        View view2 = ((BookCollectFragment) this.host).flBannerAdView;
        view2.setVisibility(View.GONE);
    }

    public FragmentInsetsCallback(BaseFragmentHost baseFragmentHost) {
        this.host = baseFragmentHost;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Object obj = this.host;
        ((LinearLayout.LayoutParams) ((EditBookshelfFragment) obj).tvDelete.getLayoutParams()).bottomMargin = ScrollUtils.getScrollDistance(insets);
        return insets;
    }
}

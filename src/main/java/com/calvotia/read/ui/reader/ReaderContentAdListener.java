package com.calvotia.read.ui.reader;

import com.google.android.gms.ads.AdSize;

import ads.BannerLoadListener;
import pager.OnItemChangedListener;
import pager.PageHost;

/**
 * One object serves both pager item changes and banner load results, and forwards each to a static
 * handler on the fragment.
 */
public final class ReaderContentAdListener implements OnItemChangedListener, BannerLoadListener {

    public final ReaderContentFragment fragment;

    public ReaderContentAdListener(ReaderContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChanged(PageHost ad, int first, int second) {
        ReaderContentFragment.onEndLoaderTriggered(fragment, ad, first, second);
    }

    @Override
    public void onLoadResult(boolean isResult, AdSize adSize) {
        ReaderContentFragment.updateAdVisibility(fragment, isResult, adSize);
    }
}

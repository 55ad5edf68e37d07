/*
 * Handles banner-ad and exposure callbacks for BookCollectFragmentV2. A failed banner load hides
 * the ad container. A settled exposure runs the fragment's exposure check only when one is
 * pending.
 */
package com.calvotia.read.ui.library;

import com.google.android.gms.ads.AdSize;
import com.calvotia.read.databinding.FragmentBookCollectBinding;

import ads.BannerLoadListener;
import exposure.ExposureListener;

public final class BookCollectListener implements ExposureListener, BannerLoadListener {
    public final BookCollectFragmentV2 fragment;

    public BookCollectListener(BookCollectFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override // ads.BannerLoadListener
    public void onLoadResult(boolean success, AdSize adSize) {
        BookCollectFragmentV2.Companion companion = BookCollectFragmentV2.Companion;
        // A successful load leaves the container as it is; a failure sets it to 8, which is
        // View.GONE.
        if (success) {
            return;
        }
        ((FragmentBookCollectBinding) this.fragment.getBinding()).flAdView.setVisibility(8);
    }

    @Override // exposure.ExposureListener
    public void onExposureSettled() {
        // Without a pending exposure, a settle callback does nothing.
        if (this.fragment.pendingExposure) {
            this.fragment.checkExposure();
        }
    }
}

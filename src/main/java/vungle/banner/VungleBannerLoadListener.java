/*
 * Reacts to an SDK initialization result for a VungleInterstitialAdapter. On success it builds a
 * VungleBannerView from the stored context, placement id and size, passes it with the adapter to
 * VungleInterstitialAdapter.l, attaches a ViewWrapper listener and starts a load. On failure it
 * logs the error and reports it.
 */
package vungle.banner;

import common.ViewWrapper;

import mediation.InitializationListener;

import android.content.Context;
import android.util.Log;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.vungle.ads.A_2;
import com.vungle.ads.VungleBannerView;
import com.vungle.mediation.VungleInterstitialAdapter;

public final class VungleBannerLoadListener implements InitializationListener {
    public final VungleInterstitialAdapter adapter;
    public final Context context;
    public final String placementId;
    public final A_2 adSize;

    public VungleBannerLoadListener(VungleInterstitialAdapter adapter, Context context, String placementId, A_2 adSize) {
        this.adapter = adapter;
        this.context = context;
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public final void onInitializeSuccess() {
        // The context, placement id and size captured at construction are used only here, so no
        // view is created when initialization fails.
        VungleBannerView bannerView = new VungleBannerView(this.context, this.placementId, this.adSize);
        VungleInterstitialAdapter.l(this.adapter, bannerView);
        VungleInterstitialAdapter.h(this.adapter).setAdListener(new ViewWrapper(this.adapter, 14));
        VungleInterstitialAdapter.h(this.adapter).load(null);
    }

    @Override
    public final void onInitializeError(AdError adError) {
        Log.w(VungleMediationAdapter.TAG, adError.toString());
        // The error is forwarded only when j(adapter) returns non-null; otherwise it is only
        // logged.
        if (VungleInterstitialAdapter.j(this.adapter) != null) {
            VungleInterstitialAdapter.j(this.adapter).onAdFailedToLoad(this.adapter, adError);
        }
    }
}

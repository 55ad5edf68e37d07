/*
 * Calls syncContentMargin on the held CoinPackRecommendDialogFragment when run. The kind picks a
 * branch, but both branches make the same call, so every kind behaves identically. An edit to one
 * branch must be copied to the other to keep that true.
 */
package com.calvotia.read.ui.store.recommend.coinpack;

public final class CoinPackRefreshRunnable implements Runnable {
    public final int kind;
    public final CoinPackRecommendDialogFragment fragment;

    public CoinPackRefreshRunnable(CoinPackRecommendDialogFragment coinPackRecommendDialogFragment, int i) {
        this.kind = i;
        this.fragment = coinPackRecommendDialogFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = CoinPackRecommendDialogFragment.defaultCode;
                this.fragment.syncContentMargin();
                return;
            default:
                int i2 = CoinPackRecommendDialogFragment.defaultCode;
                this.fragment.syncContentMargin();
                return;
        }
    }
}

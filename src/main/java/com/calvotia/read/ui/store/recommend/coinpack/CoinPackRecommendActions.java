/*
 * Performs one of seven actions on a CoinPackRecommendDialogFragment, chosen by kind, so the
 * result type varies. Kinds 0 to 2 pass a new launchSelectedCoinPackThirdPay block to
 * kotlinx.coroutines.I_2.C and return Unit. Kind 3 changes the view model and returns Unit. Kinds
 * 4 and 5 return a Boolean check. Any other kind returns a new PayMethodAdapter.
 */
package com.calvotia.read.ui.store.recommend.coinpack;

import androidx.lifecycle.I_2;

import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.ui.reader.Reader4Activity;
import com.calvotia.read.ui.store.third.PayMethodAdapter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CoinPackRecommendActions implements Function0 {
    public final int kind;
    public final CoinPackRecommendDialogFragment fragment;

    public CoinPackRecommendActions(CoinPackRecommendDialogFragment coinPackRecommendDialogFragment, int i) {
        this.kind = i;
        this.fragment = coinPackRecommendDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // z stays true and is returned only by kinds 4 and 5, when their negative test is false.
        boolean z = true;
        CoinPackRecommendDialogFragment coinPackRecommendDialogFragment = this.fragment;
        switch (this.kind) {
            case 0:
                int i = CoinPackRecommendDialogFragment.defaultCode;
                kotlinx.coroutines.I_2.C(I_2.c(coinPackRecommendDialogFragment), null, null, new CoinPackRecommendDialogFragment$launchSelectedCoinPackThirdPay$1$1(coinPackRecommendDialogFragment, null), 3);
                return Unit.INSTANCE;
            case 1:
                int i2 = CoinPackRecommendDialogFragment.defaultCode;
                kotlinx.coroutines.I_2.C(I_2.c(coinPackRecommendDialogFragment), null, null, new CoinPackRecommendDialogFragment$launchSelectedCoinPackThirdPay$2$1(coinPackRecommendDialogFragment, null), 3);
                return Unit.INSTANCE;
            case 2:
                int i3 = CoinPackRecommendDialogFragment.defaultCode;
                kotlinx.coroutines.I_2.C(I_2.c(coinPackRecommendDialogFragment), null, null, new CoinPackRecommendDialogFragment$launchSelectedCoinPackThirdPay$3$1(coinPackRecommendDialogFragment, null), 3);
                return Unit.INSTANCE;
            case 3:
                int i4 = CoinPackRecommendDialogFragment.defaultCode;
                CoinPackRecommendViewModel viewModel = coinPackRecommendDialogFragment.getViewModel();
                // Only the flag for the view model's current mode is cleared: with isCoinPack
                // true, coinPackMoreEnabled becomes false and iapMoreEnabled is left alone.
                if (viewModel.isCoinPack) {
                    viewModel.coinPackMoreEnabled = false;
                } else {
                    viewModel.iapMoreEnabled = false;
                }
                // Called after the flag changes, so the published state already includes the
                // change.
                viewModel.publishState();
                return Unit.INSTANCE;
            case 4:
                // The result is true only when the fragment is not yet dispatched and isAdded() is
                // true. For example, dispatched=false and added=true give true, while
                // dispatched=true gives false whatever isAdded() returns.
                return coinPackRecommendDialogFragment.dispatched || !coinPackRecommendDialogFragment.isAdded() ? false : z;
            case 5:
                int i5 = CoinPackRecommendDialogFragment.defaultCode;
                // The result is true only when the host activity is a Reader4Activity and the page
                // background setting equals 3. Any other activity, or a null one, gives false.
                return !(coinPackRecommendDialogFragment.getActivity() instanceof Reader4Activity) || ReadConfigManager.getInstance().getPageBg() != 3 ? false : z;
            default:
                int i6 = CoinPackRecommendDialogFragment.defaultCode;
                // The adapter starts with an empty list. Its second callback is a kind-3 instance
                // of this class, which clears the current mode's more flag when invoked.
                return new PayMethodAdapter(new ArrayList(), coinPackRecommendDialogFragment.isDarkMode(), new CoinPackRecommendLambda(coinPackRecommendDialogFragment, 4), new CoinPackRecommendActions(coinPackRecommendDialogFragment, 3));
        }
    }
}

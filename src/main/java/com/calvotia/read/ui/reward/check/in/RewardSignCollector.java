/*
 * Flow collector that applies values emitted for the sign-in screen to a RewardSignModuleFragment.
 * The kind fixes both the expected value type and the reaction. The reactions are switching the
 * load-state callback, toggling the sign record text, showing or hiding a progress dialog, opening
 * the last reader or falling back to the Discover tab, showing a rewarded ad, or opening the
 * check-in guide dialog. Every branch returns Unit without suspending.
 */
package com.calvotia.read.ui.reward.check.in;

import android.view.View;

import com.calvotia.common.view.ViewExtensionsKt;
import com.calvotia.read.model.HomeTab;
import com.calvotia.read.model.event.ChangeTabEvent;
import com.calvotia.read.ui.reader.ReaderLauncher;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import org.greenrobot.eventbus.EventBus;

public final class RewardSignCollector implements FlowCollector {
    public final int kind;
    public final RewardSignModuleFragment fragment;

    public RewardSignCollector(RewardSignModuleFragment rewardSignModuleFragment, int i) {
        this.kind = i;
        this.fragment = rewardSignModuleFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit;
        Unit unit2;
        switch (this.kind) {
            case 0:
                // The emitted value must be a Class, and the load service switches to the callback
                // of that class.
                this.fragment.getLoadService().showCallback((Class) obj);
                unit = Unit.INSTANCE;
                break;
            case 1:
                // Only the first element of the Triple is read. True shows the sign record text,
                // and false hides it with GONE so it takes no layout space.
                boolean booleanValue = ((Boolean) ((Triple) obj).component1()).booleanValue();
                this.fragment.getBinding().tvSignRecord.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
                unit = Unit.INSTANCE;
                break;
            case 2:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                RewardSignModuleFragment rewardSignModuleFragment = this.fragment;
                // True shows the progress dialog and false hides it, so the emitted flag maps
                // directly to the dialog's visibility.
                if (booleanValue2) {
                    ViewExtensionsKt.showFragmentProgressDialog(rewardSignModuleFragment);
                    unit2 = Unit.INSTANCE;
                } else {
                    ViewExtensionsKt.hideFragmentProgressDialog(rewardSignModuleFragment);
                    unit2 = Unit.INSTANCE;
                }
                return unit2;
            // The Boolean is only cast, not tested, so both true and false lead to the reader
            // attempt.
            case 3:
                ((Boolean) obj).getClass();
                // Falls back to the Discover tab when no reader could be opened.
                if (!ReaderLauncher.openLastReader(this.fragment.requireContext(), false)) {
                    EventBus.getDefault().post(new ChangeTabEvent(HomeTab.Discover));
                }
                unit = Unit.INSTANCE;
                break;
            // As in case 3, the value's content is ignored and every emission shows the rewarded
            // ad.
            case 4:
                ((Boolean) obj).booleanValue();
                this.fragment.showRewardAd();
                unit = Unit.INSTANCE;
                break;
            // Kind 5 and every higher kind expect a number, ignore its value, and open the
            // check-in guide dialog.
            case 5:
                ((Number) obj).longValue();
                this.fragment.showCheckInGuideDialog();
                unit = Unit.INSTANCE;
                break;
            default:
                ((Number) obj).longValue();
                this.fragment.showCheckInGuideDialog();
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}

/*
 * Applies view model flows to the purchase record detail screen, with one collector instance per
 * flow, chosen by mode. Mode 0 shows or hides the fragment's progress indicator from a Boolean.
 * Mode 1 shows the subscription management tip as a toast. Any other mode redraws the cancel text
 * and icon from the integer cancel state (0, 1 or 2) and rewires their click listeners to match.
 */
package com.calvotia.read.ui.me.sub.records;

import com.calvotia.common.view.CommonExtensionsKt;
import com.calvotia.read.utils.ThreadUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import com.calvotia.read.R;
import android.view.View;

public final class PurchaseRecordDetailCollector implements FlowCollector {
    public final int mode;
    public final PurchaseRecordDetailFragment fragment;

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                boolean visible = (Boolean) obj;
                if (visible) {
                    CommonExtensionsKt.showFragmentProgress(this.fragment);
                } else {
                    CommonExtensionsKt.hideFragmentProgress(this.fragment);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ((Boolean) obj).booleanValue();
                // The Boolean's value is not used, so every emission on this flow shows the tip.
                ThreadUtils.postToast(this.fragment.getResources().getString(R.string.subscription_manage_tip));
                return Unit.INSTANCE;
            }
            default: {
                // 0: hidden, 1: cancel available, 2: cancel in progress
                int it = ((Number) obj).intValue();
                // Only state 0 hides the cancel text and icon.
                this.fragment.getBinding().tvCancel.setVisibility(it == 0 ? View.GONE : View.VISIBLE);
                this.fragment.getBinding().ivCancel.setVisibility(it == 0 ? View.GONE : View.VISIBLE);

                // States 0 and 1 show the cancel string and the first icon; only state 2 shows the
                // cancelled string and the second icon.
                this.fragment.getBinding().tvCancel.setText(this.fragment.getResources().getString(it != 2 ? R.string.subscription_cancel : R.string.subscription_cancelled));
                this.fragment.getBinding().ivCancel.setImageResource(it != 2 ? 2131755060 : 2131755195);
                // State 1 makes the text clickable (listener mode 2) and the icon inert. State 2
                // does the reverse, with listener mode 0. State 0 leaves the earlier listeners in
                // place, since both views are hidden.
                if (it != 1) {
                    if (it == 2) {
                        this.fragment.getBinding().tvCancel.setOnClickListener(null);
                        this.fragment.getBinding().ivCancel.setOnClickListener(new PurchaseRecordDetailClickListener(this.fragment, 0));
                        return Unit.INSTANCE;
                    }
                } else {
                    this.fragment.getBinding().tvCancel.setOnClickListener(new PurchaseRecordDetailClickListener(this.fragment, 2));
                    this.fragment.getBinding().ivCancel.setOnClickListener(null);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public PurchaseRecordDetailCollector(PurchaseRecordDetailFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}

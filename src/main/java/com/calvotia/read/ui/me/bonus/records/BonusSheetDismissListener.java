/*
 * Dispatches a dialog dismissal to a handler chosen by mode. Mode 0 clears the dialog field on a
 * BonusRecordsFragmentV2. Modes 1 to 6 and the default pass the target and the dismissed dialog to
 * static methods on the coin pack, read pass and IAP pay-select sheets, and on Vungle's
 * NativeAdPresenter. The target must have the type its mode casts to.
 */
package com.calvotia.read.ui.me.bonus.records;

import android.content.DialogInterface;

import com.calvotia.read.ui.store.third.coin.pack.CoinPackPayCommonSelectBottomSheet;
import com.calvotia.read.ui.store.third.coin.pack.CoinPackPaySelectBottomSheet;
import com.calvotia.read.ui.store.third.iap.IapPayCommonSelectBottomSheet;
import com.calvotia.read.ui.store.third.iap.IapPaySelectBottomSheet;
import com.calvotia.read.ui.store.third.read.pass.ReadPassCommonSelectBottomSheet;
import com.calvotia.read.ui.store.third.read.pass.ReadPassSelectBottomSheet;
import com.vungle.ads.internal.presenter.NativeAdPresenter;

public final class BonusSheetDismissListener implements DialogInterface.OnDismissListener {
   public final int mode;
   public final Object target;

   public BonusSheetDismissListener(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      switch (this.mode) {
         case 0:
            ((BonusRecordsFragmentV2)this.target).dialog = null;
            break;
         case 1:
            CoinPackPayCommonSelectBottomSheet.run((CoinPackPayCommonSelectBottomSheet)this.target, dialog);
            break;
         case 2:
            CoinPackPaySelectBottomSheet.onDismiss((CoinPackPaySelectBottomSheet)this.target, dialog);
            break;
         case 3:
            ReadPassCommonSelectBottomSheet.invoke((ReadPassCommonSelectBottomSheet)this.target, dialog);
            break;
         case 4:
            ReadPassSelectBottomSheet.onDismiss((ReadPassSelectBottomSheet)this.target, dialog);
            break;
         case 5:
            NativeAdPresenter.b((NativeAdPresenter)this.target, dialog);
            break;
         case 6:
            IapPayCommonSelectBottomSheet.invoke((IapPayCommonSelectBottomSheet)this.target, dialog);
            break;
         // Every mode above 6, not only 7, lands here.
         default:
            IapPaySelectBottomSheet.onDismiss((IapPaySelectBottomSheet)this.target, dialog);
      }

   }
}

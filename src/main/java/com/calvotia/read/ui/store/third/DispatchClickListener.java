package com.calvotia.read.ui.store.third;

import android.app.Activity;
import android.view.View;

import androidx.media3.common.W_2;
import androidx.media3.common.d0_2;
import androidx.media3.exoplayer.C_2;

import binder.InfoSequenceAdapter;
import app.bookstore.ReadRecordBinder;

import com.google.firebase.messaging.I_2;
import com.calvotia.common.view.ReloadableView;
import com.calvotia.read.R;
import com.calvotia.read.model.HomeTab;
import com.calvotia.read.model.event.ChangeTabEvent;
import com.calvotia.read.ui.fragment.book.EditBookshelfFragment;
import com.calvotia.read.ui.me.bonus.records.CancelAccountSequenceBinder;
import com.calvotia.read.ui.store.third.iap.IapPaySelectBottomSheet;
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView;
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView;
import com.vungle.ads.internal.ui.view.o_2;

import i2.s_2;
import i2.x_2;

import io.intercom.android.sdk.activities.IntercomCarouselActivity;

/**
 * Shared click listener for unrelated views. The target must be the exact type its selector's
 * branch casts to, or onClick throws ClassCastException.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final Object target;
    public final int selector;

    public DispatchClickListener(Object obj, int selector) {
        this.selector = selector;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                ThirdPurchaseResultActivity$showPayFailDialog$dialog$1.onCloseClicked((ThirdPurchaseResultActivity$showPayFailDialog$dialog$1) this.target, view);
                return;
            case 1:
                ThirdPurchaseResultActivity$showReadPassSuccess$dialog$1.onCloseClicked((ThirdPurchaseResultActivity$showReadPassSuccess$dialog$1) this.target, view);
                return;
            case 2:
                MoreOfferContainerView.c((MoreOfferContainerView) this.target, view);
                return;
            case 3:
                SoundImageView.b((SoundImageView) this.target, view);
                return;
            case 4:
                o_2.a((o_2) this.target, view);
                return;
            case 5:
                if ((com.ypx.imagepicker.activity.multi.b_2) ((ReadRecordBinder) this.target).owner.selectedPayMethod != null) {
                    Fa.d_2.b().e(new ChangeTabEvent(HomeTab.Discover));
                }
                return;
            case 6:
                {
                    // With no item handler set, the click does nothing.
                    I_2 itemHandler = (I_2) ((InfoSequenceAdapter) ((CancelAccountSequenceBinder) this.target).adapter).itemHandler;
                    if (itemHandler != null) {
                        ReloadableView fragment = (EditBookshelfFragment) itemHandler.b;
                        // getClass throws NullPointerException here if fragment is null, before
                        // the tab event is posted.
                        fragment.getClass();
                        // The tab change is posted before the host activity is finished.
                        Fa.d_2.b().e(new ChangeTabEvent(HomeTab.Discover));
                        ((Activity) fragment.host).finish();
                    }
                    return;
                }
            case 7:
                {
                    s_2 controlView = (s_2) this.target;
                    controlView.k(!controlView.k0);
                    return;
                }
            case 8:
                {
                    s_2 controlView = ((i2.h_2) this.target).l;
                    W_2 player = controlView.j0;
                    // Both the null check and c(29) must pass; otherwise the click does nothing
                    // and the menu stays open.
                    if (player != null && ((androidx.media3.common.g_2) player).c(29)) {
                        d0_2 parameters = ((C_2) controlView.j0).z();
                        W_2 currentPlayer = controlView.j0;
                        d0_2 newParameters = parameters.a().b(1).i(1).a();
                        ((C_2) currentPlayer).L(newParameters);
                        i2.n_2 settingsAdapter = controlView.f;
                        String string = controlView.getResources().getString(R.string.subtitles_off);
                        // Slot 1 of the settings text array gets the subtitles-off label so the
                        // menu shows the new state.
                        settingsAdapter.j[1] = string;
                        controlView.k.dismiss();
                    }
                    return;
                }
            case 9:
                {
                    i2.m_2 holder = (i2.m_2) this.target;
                    s_2 controlView = holder.f;
                    int bindingAdapterPosition = holder.getBindingAdapterPosition();
                    View anchor = controlView.z;
                    // Row 0 opens the speed list and row 1 the track list, both anchored at z; any
                    // other row only closes the menu.
                    if (bindingAdapterPosition == 0) {
                        i2.k_2 speedAdapter = controlView.g;
                        // Throws NullPointerException if the anchor is null, before the list is
                        // shown.
                        anchor.getClass();
                        controlView.d(speedAdapter, anchor);
                    } else if (bindingAdapterPosition == 1) {
                        i2.h_2 trackAdapter = controlView.i;
                        anchor.getClass();
                        controlView.d(trackAdapter, anchor);
                    } else {
                        controlView.k.dismiss();
                    }
                    return;
                }
            case 10:
                {
                    s_2 controlView = ((i2.h_2) this.target).l;
                    W_2 player = controlView.j0;
                    // Same guard as selector 8, but no settings label is updated.
                    if (player != null && ((androidx.media3.common.g_2) player).c(29)) {
                        d0_2 parameters = ((C_2) controlView.j0).z();
                        W_2 currentPlayer = controlView.j0;
                        d0_2 newParameters = parameters.a().b(3).d().f().h().a();
                        ((C_2) currentPlayer).L(newParameters);
                        controlView.k.dismiss();
                    }
                    return;
                }
            case 11:
                {
                    x_2 layoutManager = (x_2) this.target;
                    // g() runs on every click; views with neither id get no animation.
                    layoutManager.g();
                    if (view.getId() == R.id.exo_dialog_animation_three_finger_pinch) {
                        layoutManager.q.start();
                    } else if (view.getId() == R.id.exo_dialog_animation_two_finger_tap) {
                        layoutManager.r.start();
                    }
                    return;
                }
            case 12:
                IntercomCarouselActivity.G((IntercomCarouselActivity) this.target, view);
                return;
            // Any selector above 12 falls through to the pay sheet.
            default:
                IapPaySelectBottomSheet.onPayClick((IapPaySelectBottomSheet) this.target, view);
                return;
        }
    }
}

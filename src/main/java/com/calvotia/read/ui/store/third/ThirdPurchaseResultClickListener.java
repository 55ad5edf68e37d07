package com.calvotia.read.ui.store.third;

import android.view.View;

import androidx.media3.common.W_2;
import androidx.media3.exoplayer.C_2;

import app.bookstore.BookReadRecordDelegate;
import app.bookstore.BookstoreAdapter;

import com.calvotia.read.model.HomeTab;
import com.calvotia.read.model.event.ChangeTabEvent;
import com.calvotia.read.ui.activity.AvatarPickCallback;
import com.calvotia.read.ui.activity.EditBookshelfActivity;
import com.calvotia.read.ui.me.bonus.records.RecordAdapterDelegate;
import com.calvotia.read.ui.store.third.iap.IapPaySelectBottomSheet;
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView;
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView;
import com.ypx.imagepicker.activity.singlecrop.SingleCropActivity;
import com.ypx.imagepicker.data.ProgressSceneEnum;

import i2.s_2;
import i2.x_2;

import io.intercom.android.sdk.activities.IntercomCarouselActivity;

/**
 * Shared click listener for many unrelated views. Type decides both how target is cast and which
 * handler runs, so a type paired with the wrong target throws ClassCastException. Any type above
 * 14 goes to the pay-select sheet.
 */
public final class ThirdPurchaseResultClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ThirdPurchaseResultClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ThirdPurchaseResultActivity$showCoinPackSuccess$dialog$1.onButtonClick((ThirdPurchaseResultActivity$showCoinPackSuccess$dialog$1) this.target, view);
                return;
            case 1:
                ThirdPurchaseResultActivity$showPayFailDialog$dialog$1.onButtonClick((ThirdPurchaseResultActivity$showPayFailDialog$dialog$1) this.target, view);
                return;
            case 2:
                ThirdPurchaseResultActivity$showReadPassSuccess$dialog$1.onButtonClick((ThirdPurchaseResultActivity$showReadPassSuccess$dialog$1) this.target, view);
                return;
            case 3:
                MoreOfferContainerView.c((MoreOfferContainerView) this.target, view);
                return;
            case 4:
                SoundImageView.b((SoundImageView) this.target, view);
                return;
            case 5:
                com.vungle.ads.internal.ui.view.m_2.a((com.vungle.ads.internal.ui.view.m_2) this.target, view);
                return;
            case 6: {
                s_2 controlView = (s_2) this.target;
                controlView.k(!controlView.k0);
                return;
            }
            case 7: {
                i2.h_2 trackAdapter = (i2.h_2) this.target;
                s_2 controlView = trackAdapter.l;
                W_2 player = controlView.j0;
                // Acts only when a player is attached and c(29) holds. Otherwise the click is
                // ignored and the popup stays open.
                if (player != null && ((androidx.media3.common.g_2) player).c(29)) {
                    ((C_2) controlView.j0).L(((C_2) controlView.j0).z().a().b(1).i(1).a());
                    // Entry 1 of the submenu text array is rewritten before the popup closes.
                    controlView.f.j[1] = controlView.getResources().getString(2131951950);
                    controlView.k.dismiss();
                    return;
                }
                return;
            }
            case 8: {
                i2.m_2 viewHolder = (i2.m_2) this.target;
                s_2 controlView = viewHolder.f;
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                View anchorView = controlView.z;
                // Position 0 opens the adapter in g, and position 1 opens the track adapter in i.
                // Any other position, including NO_POSITION, just closes the popup.
                if (bindingAdapterPosition == 0) {
                    i2.k_2 submenuAdapter = controlView.g;
                    controlView.d(submenuAdapter, anchorView);
                    return;
                } else if (bindingAdapterPosition != 1) {
                    controlView.k.dismiss();
                    return;
                } else {
                    i2.h_2 trackAdapter = controlView.i;
                    controlView.d(trackAdapter, anchorView);
                    return;
                }
            }
            case 9: {
                i2.h_2 trackAdapter = (i2.h_2) this.target;
                s_2 controlView = trackAdapter.l;
                W_2 player = controlView.j0;
                // Same guard as type 7. Without a player or c(29), nothing changes.
                if (player != null && ((androidx.media3.common.g_2) player).c(29)) {
                    ((C_2) controlView.j0).L(((C_2) controlView.j0).z().a().b(3).d().f().h().a());
                    controlView.k.dismiss();
                    return;
                }
                return;
            }
            case 10: {
                x_2 controller = (x_2) this.target;
                // g() runs on every click. Only the two listed view ids go on to start q or r.
                controller.g();
                if (view.getId() == 2131362205) {
                    controller.q.start();
                    return;
                } else if (view.getId() == 2131362204) {
                    controller.r.start();
                    return;
                } else {
                    return;
                }
            }
            case 11:
                IntercomCarouselActivity.A((IntercomCarouselActivity) this.target, view);
                return;
            case 12: {
                SingleCropActivity activity = (SingleCropActivity) this.target;
                // The read only touches the static field, and its value is discarded.
                int unused = SingleCropActivity.g;
                // When b() is true, the click is dropped before any dialog or thread starts.
                if (!s9.h_2.b()) {
                    // The name is "crop_" plus the current milliseconds, so crops made in
                    // different milliseconds get different names.
                    String cropName = "crop_" + System.currentTimeMillis();
                    activity.f = activity.d.showProgressDialog(activity, ProgressSceneEnum.crop);
                    n9.a_2 config = activity.c;
                    // The background colour changes only when e is 2 and c is false.
                    if (config.e == 2 && !config.c) {
                        activity.b.setBackgroundColor(config.f);
                    }
                    activity.e.displayName = cropName;
                    // Started on a new thread so the click handler returns at once.
                    new Thread(new e1.i_2(8, activity, cropName)).start();
                }
                return;
            }
            case 13:
                // With no listener on the owner, the click does nothing.
                if (((BookReadRecordDelegate) this.target).owner.listener != null) {
                    Wa.d_2.b().f(new ChangeTabEvent(HomeTab.Discover));
                }
                return;
            case 14: {
                AvatarPickCallback callback = ((BookstoreAdapter) ((RecordAdapterDelegate) this.target).adapter).callback;
                // With no callback, no tab change is posted and the activity stays open.
                if (callback != null) {
                    EditBookshelfActivity activity = (EditBookshelfActivity) callback.host;
                    EditBookshelfActivity.Companion companion = EditBookshelfActivity.Companion;
                    // Posted before finish() so the event goes out while the activity is still
                    // running.
                    Wa.d_2.b().f(new ChangeTabEvent(HomeTab.Discover));
                    activity.finish();
                }
                return;
            }
            default:
                IapPaySelectBottomSheet.onPayClick((IapPaySelectBottomSheet) this.target, view);
                return;
        }
    }
}

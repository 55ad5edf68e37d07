/*
 * Observer whose kind selects which fragment type target is cast to and how the emitted value is
 * handled. A mismatched kind and fragment throws ClassCastException on the cast. Kind 0 applies
 * banner results, kind 1 schedules a bookshelf recommendation dialog, and any other kind shows the
 * search tab's error page.
 */
package app.ui.tabs;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.calvotia.common.view.loadsir.callback.ErrorCallback;
import com.calvotia.read.model.BubbleBannerItem;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.ui.dialog.BubbleBannerDialog;
import com.calvotia.read.ui.discover.BannerItemsResult;
import com.calvotia.read.ui.fragment.TabLibraryFragment;
import com.calvotia.read.ui.fragment.TabSearchFragment;

import logging.Logger2;

import java.util.ArrayList;

import kotlin.Unit;

public final class ObserverCallback implements Observer {
    public final int kind;
    public final Fragment target;

    public ObserverCallback(Fragment resultTarget, int kind) {
        this.kind = kind;
        target = resultTarget;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                TabDiscoverChildFragment fragment = (TabDiscoverChildFragment)target;
                BannerItemsResult result = (BannerItemsResult)value;
                ArrayList list = fragment.bannerItems;
                // A null result is ignored, leaving the current banners in place.
                if (result != null) {
                    int version = result.getRequestVersion();
                    // Stale responses are dropped. For example, with requestId 3 a result carrying
                    // version 2 is skipped, as is any result arriving after requesting is false.
                    if (fragment.requesting && version == fragment.requestId) {
                        // Cleared and refilled in place rather than replaced, so holders of this
                        // list see the new items.
                        list.clear();
                        list.addAll(result.getItems());
                        fragment.viewReady = true;
                        fragment.applyLoadedData();
                    }
                }
                return;
            }
            case 1: {
                TabLibraryFragment fragment = (TabLibraryFragment)target;
                BubbleBannerItem bannerItem = (BubbleBannerItem)value;
                Logger2.debug("TabLibraryFragment", "getBookRecommendInfo result = " + bannerItem);
                // Nothing is shown for a null item or an empty image URL, and the shown mark is
                // not set either.
                if (bannerItem != null && !TextUtils.isEmpty(bannerItem.getImage())) {
                    // Marked before the dialog is displayed, so the mark holds even if the delayed
                    // show never runs.
                    DataManager.getInstance().markBookRecommendLibraryShown();
                    fragment.recommendDialog = new BubbleBannerDialog(fragment.getContext());
                    fragment.recommendDialog.popupAction = bannerItem.getJsbridge();
                    fragment.recommendDialog.trackId = "ops_shelf_popup";
                    fragment.recommendDialog.imageUrl = bannerItem.getImage();
                    fragment.recommendDialog.bannerItem = bannerItem;
                    fragment.recommendDialog.setCancelable(false);
                    Logger2.debug("TabLibraryFragment", "getBookRecommendInfo result = " + bannerItem);
                    // Shows the dialog 1500 ms later through the fragment's handler rather than
                    // immediately.
                    fragment.mainHandler.postDelayed(fragment.showRecommendRunnable, 1500L);
                }
                return;
            }
            default: {
                TabSearchFragment fragment = (TabSearchFragment)target;
                // The Unit value carries no data; only the emission matters.
                Unit unit = (Unit)value;
                fragment.loadService.showCallback(ErrorCallback.class);
                return;
            }
        }
    }
}

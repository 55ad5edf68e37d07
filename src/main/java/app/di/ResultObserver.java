/*
 * Reacts to observed updates for three screens, cast by kind. MainActivity reloads its bubble
 * items, the discover tab takes banner items from the matching request, and the library tab builds
 * a recommend dialog and schedules its display.
 */
package app.di;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.calvotia.read.MainActivity;
import com.calvotia.read.model.BubbleBannerItem;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.ui.discover.BannerItemsResult;
import com.calvotia.read.ui.dialog.BubbleBannerDialog;
import app.ui.tabs.TabDiscoverChildFragment;
import com.calvotia.read.ui.fragment.TabLibraryFragment;

import app.util.LogUtils;

import java.util.ArrayList;

/**
 * Observer shared by several screens; {@code kind} selects the target: 0 MainActivity,
 * 1 TabDiscoverChildFragment, otherwise TabLibraryFragment.
 */
public final class ResultObserver implements Observer {
    public final int kind;
    public final Object target;
    public ResultObserver(Object target, int kind) { this.target = target; this.kind = kind; }
    @Override
    public void onChanged(Object data) {
        switch (kind) {
            case 0: {
        MainActivity activity = (MainActivity) target;
        // The pushed value is ignored; any change triggers a reload.
        activity.reloadBubbleItems();
    } break;
            case 1: {
        TabDiscoverChildFragment fragment = (TabDiscoverChildFragment) target;
        BannerItemsResult result = (BannerItemsResult) data;
        ArrayList list = fragment.bannerItems;
        // Only apply the result of the request that is still pending
        if (result != null) {
            // A result is applied only while requesting is set and its version equals requestId,
            // so a reply to an older request is dropped. Example: with requestId 3, a version 3
            // result is applied and a version 2 result is ignored.
            if (fragment.requesting && result.getRequestVersion() == fragment.requestId) {
                // Clearing before addAll replaces the list instead of appending to it.
                list.clear();
                list.addAll(result.getItems());
                fragment.viewReady = true;
                fragment.applyLoadedData();
            }
        }
    } break;
            default: {
        TabLibraryFragment fragment = (TabLibraryFragment) target;
        BubbleBannerItem item = (BubbleBannerItem) data;
        LogUtils.logDebug("TabLibraryFragment", "getBookRecommendInfo result = " + item);
        // A null item, or one without an image, shows nothing and leaves the shown mark unset.
        if (item == null || TextUtils.isEmpty(item.getImage())) return;
        // The recommendation is marked as shown before the dialog is displayed.
        DataManager.getInstance().markBookRecommendLibraryShown();
        fragment.recommendDialog = new BubbleBannerDialog(fragment.getContext());
        fragment.recommendDialog.popupAction = item.getJsbridge();
        fragment.recommendDialog.trackId = "ops_shelf_popup";
        fragment.recommendDialog.imageUrl = item.getImage();
        fragment.recommendDialog.bannerItem = item;
        // The dialog carries the item's jsbridge action, its image and the ops_shelf_popup track
        // id, and the user cannot cancel it.
        fragment.recommendDialog.setCancelable(false);
        LogUtils.logDebug("TabLibraryFragment", "getBookRecommendInfo result = " + item);
        // The dialog is not shown here; showRecommendRunnable runs 1500 ms later on the fragment's
        // main handler.
        fragment.mainHandler.postDelayed(fragment.showRecommendRunnable, 1500L);
    } break;
        }
    }
}

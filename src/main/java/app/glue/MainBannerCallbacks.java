/*
 * Handles clicks on MainActivity's floating bubble banner and fragment results that carry an
 * attribution action. A page click maps the pager position onto the view model's current items and
 * parses the item's jsbridge JSON. When that JSON has a non-empty name, the click is tracked as an
 * ops task click and the bridge command is executed. A fragment result with a result_action goes
 * to processAttributionAction unless the activity is finishing.
 */
package app.glue;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentResultListener;

import adapter.OnPageClickListener;

import logging.Logger2;
import app.track.OpsTaskClickEvent;

import com.calvotia.read.MainActivity;
import com.calvotia.read.bridge.BridgeCommand;
import com.calvotia.read.model.BubbleBannerItem;
import com.calvotia.read.model.entity.Action;
import com.calvotia.read.track.event.OpsTaskTrackParams;
import com.calvotia.read.ui.bubble.BubbleBannerViewModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class MainBannerCallbacks implements OnPageClickListener, FragmentResultListener {

    public final MainActivity activity;

    public MainBannerCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageClick(int position) {
        BubbleBannerItem bannerData = null;
        MainActivity owner = this.activity;
        BubbleBannerViewModel viewModel = owner.getBubbleViewModel();
        // An item is looked up only when the view model exists and has items, so index -1 is never
        // used.
        if (viewModel != null && !viewModel.getCurrentItems().isEmpty()) {
            List<BubbleBannerItem> items = viewModel.getCurrentItems();
            int i = -1;
            if (!items.isEmpty()) {
                int size = viewModel.getCurrentItems().size();
                // Wraps the position into the item range: position 7 with 3 items gives 1. A
                // negative remainder is shifted up, so -1 becomes 2.
                i = position % size;
                if (i < 0) {
                    i += size;
                }
            }
            bannerData = items.get(i);
        }
        // Items whose jsbridge is JSON null do nothing.
        if (bannerData != null && !bannerData.getJsbridge().isJsonNull()) {
            String logTag = "MainActivity";
            Logger2.debug(logTag, "bubble click json =" + bannerData.getJsbridge());
            try {
                String jsonStr;
                JSONObject jsonObject;
                jsonStr = bannerData.getJsbridge().toString();
                jsonObject = new JSONObject(jsonStr);
                // optString yields an empty string for a missing name, so such commands are
                // neither tracked nor executed.
                if (!TextUtils.isEmpty(jsonObject.optString("name"))) {
                    OpsTaskTrackParams.OpsTaskPosition position1 = OpsTaskTrackParams.OpsTaskPosition.FLOAT;
                    // The page id is the discover fragment's current page name, or null when there
                    // is no discover fragment.
                    String pageId = owner.getDiscoverFragment() != null ? owner.getDiscoverFragment().getCurrentDiscoverPageName() : null;
                    OpsTaskClickEvent.track(bannerData, position1, pageId);

                    BridgeCommand.BridgeCommandFactory.create(owner, jsonObject, "ops_discover_float").execute();
                }
            } catch (JSONException e) {
                String errorLog = "onMainFloatingBannerClick error: ";
                Logger2.error(logTag, errorLog + e.getMessage());
            }
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        int tab = MainActivity.defaultTabIndex;
        Action action = (Action) result.getSerializable("result_action");
        // Results without a result_action are ignored.
        if (action != null) {
            MainActivity owner = this.activity;
            if (!owner.isFinishPage()) {
                String logTag, action1;
                logTag = "AsyncAttribution";
                action1 = "";
                Logger2.debug(logTag, action1);
                owner.processAttributionAction(action);
            }
        }
    }
}

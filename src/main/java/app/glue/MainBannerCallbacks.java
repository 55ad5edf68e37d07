package app.glue;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.t0_2;

import adapter.OnPageClickListener;

import logging.Logger2;
import app.track.OpsTaskClickEvent;

import com.calvotia.read.MainActivity;
import com.calvotia.read.bridge.BridgeFactory;
import com.calvotia.read.model.BubbleBannerItem;
import com.calvotia.read.model.entity.Action;
import com.calvotia.read.track.event.OpsTaskTrackParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class MainBannerCallbacks implements OnPageClickListener, t0_2 {

    public final MainActivity activity;

    public MainBannerCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageClick(int position) {
        BubbleBannerItem bannerData = null;
        MainActivity owner = this.activity;
        com.calvotia.read.ui.bubble.d viewModel = owner.bubbleViewModel;
        if (viewModel != null && !viewModel.bannerItems.isEmpty()) {
            List<BubbleBannerItem> items = viewModel.bannerItems;
            int i = -1;
            if (!items.isEmpty()) {
                int size = viewModel.bannerItems.size();
                i = position % size;
                if (i < 0) {
                    i += size;
                }
            }
            bannerData = items.get(i);
        }
        if (bannerData != null && !bannerData.getJsbridge().isJsonNull()) {
            String logTag = "MainActivity";
            Logger2.debug(logTag, "bubble click json =" + bannerData.getJsbridge());
            try {
                String jsonStr;
                JSONObject jsonObject;
                jsonStr = bannerData.getJsbridge().toString();
                jsonObject = new JSONObject(jsonStr);
                if (!TextUtils.isEmpty(jsonObject.optString("name"))) {
                    OpsTaskTrackParams.OpsTaskPosition position1 = OpsTaskTrackParams.OpsTaskPosition.FLOAT;
                    String pageId = owner.discoverFragment != null ? owner.discoverFragment.getCurrentDiscoverPageName() : null;
                    OpsTaskClickEvent.track(bannerData, position1, pageId);

                    BridgeFactory.create(owner, jsonObject, "ops_discover_float").execute();
                }
            } catch (JSONException e) {
                String errorLog = "onMainFloatingBannerClick error: ";
                Logger2.error(logTag, errorLog + e.getMessage());
            }
        }
    }

    @Override
    public void i(Bundle result, String requestKey) {
        int tab = MainActivity.defaultTabIndex;
        Action action = (Action) result.getSerializable("result_action");
        if (action != null) {
            MainActivity owner = this.activity;
            if (!owner.attributionHandled) {
                String logTag, action1;
                logTag = "AsyncAttribution";
                action1 = "";
                Logger2.debug(logTag, action1);
                owner.handleAttributionAction(action);
            }
        }
    }
}

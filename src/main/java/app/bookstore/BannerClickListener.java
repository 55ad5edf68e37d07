/*
 * Handles a click on a bookstore banner page. It looks up the clicked item and the shared click
 * handler from the adapter it was built with, runs the item's bridge command in the owning
 * discover tab, and then reports a CLICK event. Nothing happens when the handler or the item is
 * missing, or when the item's bridge payload is a JSON null. The bean cached for this pager
 * supplies the position trace used in the report.
 */
package app.bookstore;

import android.content.Context;
import android.text.TextUtils;

import com.calvotia.read.bridge.BridgeCommand;
import com.calvotia.read.model.BubbleBannerItem;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.track.event.OpsTaskTrackParams;
import com.zhpan.bannerview.BannerViewPager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.OnPageClickListener;
import app.ui.tabs.BookstoreItemClickHandler;
import app.ui.tabs.TabDiscoverChildFragment;
import app.track.OpsTaskClickEvent;
import app.util.LogUtils;

public final class BannerClickListener implements OnPageClickListener {

    public final BookstoreBannerAdapter fragment;
    public final BannerViewPager bannerPager;

    public BannerClickListener(BookstoreBannerAdapter fragment, BannerViewPager bannerPager) {
        this.fragment = fragment;
        this.bannerPager = bannerPager;
    }

    @Override
    public void onPageClick(int index) {
        BookstoreBannerAdapter fragment = this.fragment;
        BubbleBannerItem item = fragment.getBubbleItem(index);
        BookstoreItemClickHandler itemdelegate = fragment.sharedState;
        if (itemdelegate == null || item == null) {
            return;
        }

        // The cache is keyed by the pager. A missing entry gives null, which later selects the
        // default position string.
        BookstoreV2Bean bean = (BookstoreV2Bean) fragment.pagerCache.get(bannerPager);
        TabDiscoverChildFragment chld_fragment = itemdelegate.owner;

        // A JSON null payload skips both the command and the click report.
        if (!item.getJsbridge().isJsonNull()) {
            try {
                JSONObject jsobject = new JSONObject(item.getJsbridge().toString());
                // A payload with an empty or absent name returns here, so no tracking, no command
                // and no report happen.
                if (TextUtils.isEmpty(jsobject.optString("name"))) {
                    return;
                }
                OpsTaskClickEvent.track(item, OpsTaskTrackParams.OpsTaskPosition.BANNER, chld_fragment.getPageName());

                // requireContext throws IllegalStateException if the owning fragment is not
                // attached when the click arrives.
                Context context = chld_fragment.requireContext();
                BridgeCommand.BridgeCommandFactory.create(context, jsobject, "ops_discover_banner").execute();

            } catch (JSONException jsonexception) {
                LogUtils.logErrorTagged(
                        "TabDiscoverChild",
                        (new StringBuilder("onBannerClick error: ")).append(jsonexception.getMessage()).toString()
                );
            }

            // This is reached after the command ran or after a JSONException was logged, so a
            // malformed payload is still reported. Example: with no cached bean the position is
            // position_bookstore_banner.
            HashMap hashmap = new HashMap();
            String position = bean == null ? "position_bookstore_banner" : bean.getTrace();
            hashmap.put("position", position);
            hashmap.put("banner_id", item.getId());
            DataReporterV2Manager.getInstance().reportV2Event("CLICK", hashmap);
        }
    }
}

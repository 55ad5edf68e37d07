/*
 * Binds the ad row of a book list. It claims items whose view type is 2 and whose ad flag is set.
 * On binding, it stores the row's frame in the owning AdBannerSection and then, only when that
 * frame has no child, builds a banner sized from the section's pixel dimensions and loads it.
 * Before the banner field is replaced, the previous banner is moved into the section's list of
 * earlier views.
 */
package app.bookstore;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookInfoBean;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;

public final class AdBannerBinder implements ItemDelegate {

    public final AdBannerSection section;

    public AdBannerBinder(AdBannerSection section) {
        this.section = section;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_layout_ad;
    }

    @Override
    public final boolean matches(Object item) {
        // The cast assumes every item checked here is a BookInfoBean; any other type throws
        // ClassCastException.
        BookInfoBean bean = (BookInfoBean) item;
        return bean.getViewType() == 2
                && bean.isIs_ad();
    }

    @Override
    public final boolean isItemClickable() {
        return false;
    }

    @Override
    public final void bindItem(ItemHolder holder, Object Model, int position) {
        BookInfoBean item = (BookInfoBean) Model;

        FrameLayout adFramelayout = (FrameLayout) holder.findView(R.id.adFrameLayout);
        section.adContainer = adFramelayout;


        // 如果容器为空，才去加载新广告
        if (section.adContainer.getChildCount() == 0) {
            // A recycled, emptied frame gets a new banner, so the one made for an earlier frame is
            // parked in earlierAdViews before the field is overwritten.
            if (section.adView != null) {
                section.earlierAdViews.add(section.adView);
            }
            section.adView = new AdView(section.adContainer.getContext().getApplicationContext());
            section.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            float density = section.adContainer.getResources().getDisplayMetrics().density;
            // AdSize is given in dp, so the section's pixel sizes are divided by density; for
            // example, 300 px at density 2.0 gives 150 dp.
            AdSize dynamicSize =
                    new AdSize((int) (section.adWidth / density), (int) (section.adHeight / density));
            section.adView.setAdSize(dynamicSize);
            section.adContainer.addView(section.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            section.adView.loadAd(adRequest);

        }
    }
}

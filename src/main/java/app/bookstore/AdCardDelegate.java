/*
 * Binds the ad row of AdCardAdapter. It matches book items of view type 2 that are flagged as ads.
 * When the row's container is empty, it creates an AdView sized to the adapter's card, adds it to
 * the container and requests an ad. All state lives on the adapter: the newest view is
 * adapter.adView, and replaced ones go to earlierAdViews.
 */
package app.bookstore;

import android.widget.FrameLayout;

import ui.click.ItemDelegate;
import ui.click.ItemHolder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookInfoBean;

public final class AdCardDelegate implements ItemDelegate {
    public final AdCardAdapter adapter;

    public AdCardDelegate(AdCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean matches(Object obj) {
        BookInfoBean bookInfoBean = (BookInfoBean) obj;
        // Both conditions must hold, so a type-2 item without the ad flag is not matched here.
        return bookInfoBean.getViewType() == 2 && bookInfoBean.isIs_ad();
    }

    @Override
    public void bindItem(ItemHolder holder, Object obj, int i) {
        BookInfoBean bookInfoBean = (BookInfoBean) obj;
        AdCardAdapter adCardAdapter = this.adapter;
        adCardAdapter.adContainer = (FrameLayout) holder.findView(R.id.ad_card_container);
        // A recycled holder whose container already has a child keeps it, so no second ad view or
        // request is made for it.
        if (adCardAdapter.adContainer.getChildCount() == 0) {
            // The previous ad view is kept in earlierAdViews before the field is overwritten, so
            // it can still be destroyed later.
            if (adCardAdapter.adView != null) {
                adCardAdapter.earlierAdViews.add(adCardAdapter.adView);
            }
            adCardAdapter.adView  = new AdView(adCardAdapter.adContainer.getContext().getApplicationContext());
            adCardAdapter.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            float density = adCardAdapter.adContainer.getResources().getDisplayMetrics().density;
            // AdSize takes dp, so the card's pixel size is divided by density and truncated. For
            // example, 300x399px at density 3 gives 100x133dp.
            AdSize size = new AdSize((int) (adCardAdapter.cardWidth / density), (int) (adCardAdapter.cardHeight / density));
            adCardAdapter.adView.setAdSize(size);
            adCardAdapter.adContainer.addView(adCardAdapter.adView);
            AdRequest build = new com.google.android.gms.ads.AdRequest.Builder().build();
            adCardAdapter.adView.loadAd(build);

        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_card_book_ads;
    }

    @Override
    public boolean isItemClickable() {
        return false;
    }
}

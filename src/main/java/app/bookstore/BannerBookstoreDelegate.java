/*
 * Binds the bookstore banner rows of a feed list: a delegate whose type is 0 accepts beans with
 * style 1 and drives a looping bubble-banner pager, while any other type accepts style 10001 and
 * only fills a title. The bubble data, the set of pagers already created, the pager-to-bean cache
 * and the screen width all live on the shared BookstoreBannerAdapter. The pager is set up in full
 * once and later binds only push the current list into it, so one pager never collects duplicate
 * listeners.
 */
package app.bookstore;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.core.ObjectBoundCallback;
import adapter.LoopRecyclerAdapter;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.ui.discover.BubbleBannerAdapter;
import com.zhpan.bannerview.BannerViewPager;

import app.util.DensityUtils;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;

import java.util.ArrayList;
import java.util.Set;
import com.calvotia.read.R;

public final class BannerBookstoreDelegate implements ItemDelegate {
    public final int type;
    public final BookstoreBannerAdapter fragment;

    public BannerBookstoreDelegate(BookstoreBannerAdapter fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // ui.click.ItemDelegate
    public final boolean isItemClickable() {
        return false;
    }

    @Override // ui.click.ItemDelegate
    public final boolean matches(Object obj) {
        // The type chosen at construction decides both the accepted style here and the layout and
        // binding branch below, so all three switches must stay in step.
        switch (this.type) {
            case 0:
                return ((BookstoreV2Bean)obj).getStyle() == 1;
            default:
                return ((BookstoreV2Bean)obj).getStyle() == 10001;
        }
    }

    @Override
    public final int getLayoutRes() {
        switch (this.type) {
            case 0:
                return R.layout.item_banner_bookstore_2;
            default:
                return R.layout.item_banner_bookstore;
        }
    }
    @Override
    public final void bindItem(ItemHolder holder, Object bean, int position) {
        switch (this.type) {
            case 0: {
                BookstoreV2Bean bean2 = (BookstoreV2Bean)bean;
                // The row's trace is stored as the view tag so that code reading rows by tag sees
                // the current bean.
                holder.itemView.setTag(bean2.getTrace());
                View containerView = holder.itemView;
                BookstoreBannerAdapter fragment = this.fragment;
                BookstoreBannerAdapter.applyCardStyle(fragment, containerView);
                ArrayList list = fragment.bubbleBanners;
                // With no bubble banners the row is collapsed and every pager is paused, so an
                // off-screen pager does not keep auto-scrolling.
                if (list.isEmpty()) {
                    containerView.setVisibility(View.GONE);
                    fragment.pauseAllPagers();
                    return;
                }
                containerView.setVisibility(View.VISIBLE);
                Set set = fragment.bannerPagers;
                CardView bubbleCardView = holder.findView(R.id.bubble_card_view);
                // Card width is the screen width less 30dp and height is 35% of that; for example
                // a 1080px screen at density 3 gives 1080 - 90 = 990px wide and (int) 346.5 =
                // 346px high.
                int DNS = fragment.screenWidth - DensityUtils.dp2px(30.0f);
                int DNS2 = (int) (((float) DNS) * 0.35f);
                bubbleCardView.getLayoutParams().width = DNS;
                bubbleCardView.getLayoutParams().height = DNS2;
                BannerViewPager vp = holder.findView(R.id.vp);
                if (vp == null) {
                    return;
                }
                // Records which bean this pager currently shows, replacing any earlier entry for a
                // recycled pager.
                fragment.pagerCache.put(vp, bean2);
                if (list == null || list.isEmpty()) {
                    fragment.bindBannerPager(vp);
                } else {
                    // Looping, auto-play and the indicator are turned on only when there are at
                    // least two banners; 0 and 8 are View.VISIBLE and View.GONE.
                    boolean islooping = list.size() > 1;
                    vp.setCanLoop(islooping);
                    vp.setAutoPlay(islooping);
                    vp.setInterval(3000);
                    vp.setIndicatorVisibility(islooping ? 0 : 8);
                    // First bind of this pager: install adapter and listeners; later binds only refresh the data.
                    if (!set.contains(vp)) {
                        vp.setAdapter(new BubbleBannerAdapter(DNS, DNS2));
                        vp.setCanLoop(islooping);
                        vp.setAutoPlay(islooping);
                        vp.setInterval(3000);
                        vp.setIndicatorVisibility(islooping ? 0 : 8);
                        // The click listener is reached through the pager adapter's indicator
                        // field and is attached only when the adapter exists.
                        BannerClickListener bannerClickListener = new BannerClickListener(fragment, vp);
                        LoopRecyclerAdapter adapter = vp.getAdapter();
                        if (adapter != null) {
                            adapter.indicator = new ObjectBoundCallback(vp, bannerClickListener);
                        }
                        vp.registerOnPageChangeCallback(new BannerPageChangeListener(fragment, vp));
                        // The pager gets its own copy of the list, so later changes to
                        // fragment.bubbleBanners reach it only through refreshData on a later
                        // bind.
                        vp.create(new ArrayList<>(list));
                        // Adding the pager after create marks it as set up, so the next bind takes
                        // the refreshData branch.
                        set.add(vp);
                    }
                    else {
                        vp.refreshData(new ArrayList<>(list));
                    }
                    // Called on every bind so that auto-scroll follows the pager's current loop
                    // settings.
                    fragment.updateAutoScroll(vp);
                }
                return;
            }
            default: {
                BookstoreV2Bean bean2 = (BookstoreV2Bean)bean;
                ((TextView) holder.findView(R.id.banner_title)).setText(bean2.getTitle());
                // Style 10001 rows get position-based margins from the shared adapter rather than
                // the card style used by type 0.
                BookstoreBannerAdapter.applyItemMargins(this.fragment, holder.itemView, position);
                holder.itemView.setTag(bean2.getTrace());
                break;
            }
        }
    }
}

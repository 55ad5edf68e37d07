/*
 * Renders the pages of a book reader as RecyclerView items over a list of ReadBean3, with a
 * separate item style for each page type: 2 is the front cover, 3 is the back cover and 1 is a
 * locked chapter page. Setters for scroll mode, theme, user and ad-unlock state store what they
 * need and call notifyDataSetChanged, so every visible page rebinds and reads the current values.
 * The locked page takes its unlock label and lock icon from ReaderAdUnlockHolder and its
 * subscription products from ReaderSubscribeHolder. Either section is skipped while its holder is
 * unbound, so the holders should be bound before pages are bound.
 */
package com.calvotia.read.ui.reader.adapter;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.SubscriptionInfoBean.ProductBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.pay.v2.PurchaseProcessor;
import com.calvotia.read.ui.reader.ContentTextView;
import com.calvotia.read.ui.reader.LockParentView;
import com.calvotia.read.ui.reader.OnContentListener;
import com.calvotia.read.ui.reader.ReadBean3;
import com.calvotia.read.ui.reader.ReadThemeEnum;
import com.calvotia.read.ui.reader.ReaderAdUnlockHolder;
import com.calvotia.read.ui.reader.ReaderCoverView;
import com.calvotia.read.ui.reader.ReaderSubscribeHolder;
import com.calvotia.read.ui.reader.ReaderSubscribeView;
import com.calvotia.read.ui.widget.SubscriptionItemView2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each registered RViewItem claims items through isItemView, which here tests
 * ReadBean3.getPageType. The fields below are read again on every convert call, so a change only
 * shows up after a rebind.
 */
public class BaseReadAdapter extends RViewAdapter<ReadBean3> {
    /**
     * Stays null until bindReaderSubscribeHolder is called. While it is null, locked pages leave
     * the subscription area untouched.
     */
    protected ReaderSubscribeHolder readerSubscribeHolder;
    /**
     * Defaults to true. It shows or hides the task (gift) button, and when false it can hide the
     * unlock entry if the user's coins do not cover the chapter price.
     */
    protected boolean adUnlockEnabled = true;
    /**
     * Supplies the coin balance for the locked page. While it is null, the balance text is not
     * updated and the unlock entry is never hidden for lack of coins.
     */
    protected UserInfoBean userInfoBean;
    /**
     * While this holder is null, the price button shows the plain now_unlock text and no
     * mission-status observer is registered.
     */
    protected ReaderAdUnlockHolder readerAdUnlockHolder;
    /**
     * Host for the native ad in setAdView. Both setAdView and removeAdsView skip it while it is
     * null.
     */
    protected RelativeLayout flAdsCyView;

    /**
     * On the cover, 0 means a flat card and any other value a raised card. On the locked page,
     * only 2 raises the card and only 0 hides the title bar.
     */
    protected int scrollType;
    /**
     * Ad containers keyed by an Integer. The map is emptied on scroll-mode, color and user
     * changes, and removeAdsView empties each container's children but keeps the entries.
     */
    protected final Map<Integer, RelativeLayout> adMap = new HashMap<>();


    protected OnContentListener onContentListener;
    protected OnControlListener onControlListener;
    protected OnChangePageListener onChangePageListener;
    protected OnLimitedTimeSubListener onLimitedTimeSubListener;

    /**
     * Registers the cover, back-cover and locked-chapter styles, so items with page types 1, 2 and
     * 3 each have a matching layout.
     */
    public BaseReadAdapter(List<ReadBean3> list) {
        super(list);
        //添加布局样式
        addItemStyles(new BaseReadAdapter.CoverViewHolder());
        addItemStyles(new BaseReadAdapter.EndCoverViewHolder());
        addItemStyles(new BaseReadAdapter.LockContentViewHolder());
    }

    /**
     * Detaches the recycled item view from any parent it still has before the base class handles
     * recycling, so the view is free to be attached again.
     */
    @Override
    public void onViewRecycled(RViewHolder holder) {
        // 在 View 被回收的时候调用，解除引用对象的关联
        if (holder.itemView != null && holder.itemView.getParent() != null) {
            ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
        }
        super.onViewRecycled(holder);
    }

    /**
     * A View can have only one parent, so the ad is detached from any earlier container first;
     * otherwise addView would throw IllegalStateException. The container is stretched to full
     * width, its background is cleared, and the ad is centered horizontally at its natural size.
     */
    public void setAdView(NativeAdView adView, int position) {
        if (adView != null && flAdsCyView != null) {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            flAdsCyView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            flAdsCyView.setBackground(null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            flAdsCyView.addView(adView, params);
        }
    }

    public void clearMap() {
        if (adMap != null) {
            adMap.clear();
        }
    }

    /**
     * Each page rebinds, so card elevation and title visibility follow the new mode at once.
     */
    public void setScrollType(int scrollType) {
        this.scrollType = scrollType;
        clearMap();
        notifyDataSetChanged();
    }

    /**
     * The index is not kept. Colors come from ReadThemeEnum.getReadTheme() at bind time, so
     * clearing the ad map and rebinding every page is enough to apply the current theme.
     */
    public void setColorIndex(int colorIndex) {
        clearMap();
        notifyDataSetChanged();
    }

    /**
     * The user is stored and the map is cleared even when null, but pages rebind only for a
     * non-null user. With null, pages keep their old balance text until something else refreshes
     * them.
     */
    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfoBean = userInfo;
        clearMap();
        if (userInfoBean != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns early when the value is unchanged, to avoid a needless full rebind.
     */
    public void setAdUnlockEnabled(boolean enable) {
        if (enable == adUnlockEnabled) {
            return;
        }
        adUnlockEnabled = enable;
        notifyDataSetChanged();
    }


    /**
     * 移除广告视图
     */
    public void removeAdsView() {
        for (Integer key : adMap.keySet()) {
            ((ViewGroup) adMap.get(key)).removeAllViews();
        }
        if (flAdsCyView != null) {
            flAdsCyView.removeAllViews();
        }
    }

    /**
     * Read during every locked-page bind, so pages bound before this call have no subscription
     * section until they rebind.
     */
    public void bindReaderSubscribeHolder(ReaderSubscribeHolder readerSubscribeHolder) {
        this.readerSubscribeHolder = readerSubscribeHolder;
    }

    /**
     * Bind before locked pages are shown. Observers are registered with whatever holder is set at
     * the time a price view is first bound.
     */
    public void bindReaderH5UnlockHolder(ReaderAdUnlockHolder readerAdUnlockHolder) {
        this.readerAdUnlockHolder = readerAdUnlockHolder;
    }

    public void setOnContentListener(OnContentListener onContentListener) {
        this.onContentListener = onContentListener;
    }

    public void setOnControlListener(OnControlListener onControlListener) {
        this.onControlListener = onControlListener;
    }

    public void setOnChangePageListener(OnChangePageListener onChangePageListener) {
        this.onChangePageListener = onChangePageListener;
    }

    public void setOnLimitedTimeSubListener(OnLimitedTimeSubListener onLimitedTimeSubListener) {
        this.onLimitedTimeSubListener = onLimitedTimeSubListener;
    }

    /**
     * Both callbacks come from locked pages and receive that page's chapter: the unlock button
     * triggers onUnlockClick and the gift button triggers onTaskClick.
     */
    public interface OnControlListener {
        void onUnlockClick(ChapterDetailsBean chapterDetailsBean);

        void onTaskClick(ChapterDetailsBean chapterDetailsBean);
    }

    public interface OnChangePageListener {
        void onChangePage(int totalPage, int index);
    }

    /**
     * Called after a subscription item's countdown ends, once the adapter has already been told to
     * rebind all pages.
     */
    public interface OnLimitedTimeSubListener {
        void onCountDownFinished();
    }

    /**
     * 封面
     */
    private class CoverViewHolder implements RViewItem<ReadBean3> {

        /**
         * Claims only items whose page type is 2.
         */
        @Override
        public boolean isItemView(ReadBean3 item, int position) {
            if(item.getPageType() == 2){
                return true;
            }
            return false;
        }

        @Override
        public int getItemLayout() {
            return R.layout.layout_read_cover;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        /**
         * Every bind restyles the cover from the current theme and scroll mode and reattaches the
         * content listener, so a recycled cover view never keeps earlier colors.
         */
        @Override
        public void convert(RViewHolder viewHolder, ReadBean3 data, int position) {
            CardView reContent = viewHolder.getView(R.id.reContent);
            ImageView ivCover = viewHolder.getView(R.id.ivCover);
            ReaderCoverView clBg = viewHolder.getView(R.id.clBg);
            TextView tvWelcome = viewHolder.getView(R.id.tvWelcome);
            TextView tvDes = viewHolder.getView(R.id.tvDes);
            // Elevation is set in pixels, so 10dp is converted by density; at density 3 the card
            // gets 30px, and in scroll mode 0 it gets none.
            if (scrollType == 0) {
                reContent.setCardElevation(0);
            } else {
                reContent.setCardElevation(10f * reContent.getResources().getDisplayMetrics().density);
            }
            reContent.setBackgroundColor(ContextCompat.getColor(reContent.getContext(), ReadThemeEnum.getReadTheme().getBackgroundColor()));
            tvWelcome.setText(data.getBookName());
            tvWelcome.setTextColor(ContextCompat.getColor(tvWelcome.getContext(), ReadThemeEnum.getReadTheme().getStatusTextColor()));
            tvDes.setTextColor(ContextCompat.getColor(tvWelcome.getContext(), ReadThemeEnum.getReadTheme().getDesTextColor()));
            // CenterCrop runs before RoundedCorners, so the 12-pixel corners are cut from the
            // cropped bitmap that fills the view. DiskCacheStrategy.ALL stores both the source
            // image and the transformed result.
            Glide.with(ivCover).load(data.getCoverUrl()).transform(new CenterCrop(), new RoundedCorners(12)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCover);
            clBg.setOnContentTextListener(onContentListener);
        }
    }

    /**
     * 封底
     */
    private class EndCoverViewHolder implements RViewItem<ReadBean3> {

        /**
         * Claims only items whose page type is 3.
         */
        @Override
        public boolean isItemView(ReadBean3 item, int position) {
            if(item.getPageType() == 3){
                return true;
            }
            return false;
        }

        @Override
        public int getItemLayout() {
            return R.layout.layout_read_cover_end;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(RViewHolder viewHolder, ReadBean3 data, int position) {
            TextView tvUpdateStatus = viewHolder.getView(R.id.tvUpdateStatus);
            TextView tvDes = viewHolder.getView(R.id.tvDes);

            ReaderCoverView clBg = viewHolder.getView(R.id.clBg);
            // An update status of 1 selects the finished-book strings; any other value, including
            // 0, selects the still-updating strings.
            if (data.getUpdateStatus() == 1) {
                tvUpdateStatus.setText(R.string.read_end_title_end);
                tvDes.setText(R.string.read_end_content_end);
            } else {
                tvUpdateStatus.setText(R.string.read_end_title_updating);
                tvDes.setText(R.string.read_end_content_updating);
            }
            tvUpdateStatus.setTextColor(ContextCompat.getColor(tvUpdateStatus.getContext(), ReadThemeEnum.getReadTheme().getStatusTextColor()));
            tvDes.setTextColor(ContextCompat.getColor(tvUpdateStatus.getContext(), ReadThemeEnum.getReadTheme().getDesTextColor()));
            clBg.setOnContentTextListener(onContentListener);
        }
    }

    /**
     * Style for page type 1: a chapter page whose content is locked. It draws the page text,
     * price, balance, unlock button, ad-unlock or task button, and optionally the subscription
     * offers.
     */
    private class LockContentViewHolder implements RViewItem<ReadBean3> {

        @Override
        public boolean isItemView(ReadBean3 item, int position) {
            if(item.getPageType() == 1){
                return true;
            }
            return false;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_reader_lock_itme;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(RViewHolder viewHolder, ReadBean3 data, int position) {

            CardView reContent = viewHolder.getView(R.id.reContent);
            LinearLayout llUnlock = viewHolder.getView(R.id.llUnlock);
            LinearLayout llDes = viewHolder.getView(R.id.llDes);
            LinearLayout llDash = viewHolder.getView(R.id.llDash);
            ImageView ivLock = viewHolder.getView(R.id.ivLock);
            LockParentView clLock = viewHolder.getView(R.id.clLock);
            clLock.setOnContentListener(onContentListener);

            ImageView ivEmpty = viewHolder.getView(R.id.ivEmpty);
            ImageView ivLockBg = viewHolder.getView(R.id.ivLockBg);
            TextView tvDes = viewHolder.getView(R.id.tvDes);
            TextView tvYe = viewHolder.getView(R.id.tvYe);
            TextView tvPrice = viewHolder.getView(R.id.tvPrice);
            TextView tvName = viewHolder.getView(R.id.tvName);
            ImageView ivTask = viewHolder.getView(R.id.ivTask);
            TextView tvAdFreeLabel = viewHolder.getView(R.id.tvAdFreeLabel);
            View lineDash1 = viewHolder.getView(R.id.lineDash1);
            View lineDash2 = viewHolder.getView(R.id.lineDash2);
            // The gift button follows adUnlockEnabled on each bind, so toggling that flag and
            // rebinding shows or hides it.
            ivTask.setVisibility(adUnlockEnabled ? View.VISIBLE : View.GONE);

            Glide.with(ivTask).load(R.mipmap.liwu).into(ivTask);

            RelativeLayout re_title = viewHolder.getView(R.id.reTitle);
            // Unlike the cover, this page is raised only in scroll mode 2. Modes 0 and 1 both give
            // a flat card.
            if (scrollType != 2) {
                reContent.setCardElevation(0);
            } else {
                reContent.setCardElevation(10f * reContent.getResources().getDisplayMetrics().density);
            }
            re_title.setVisibility(scrollType == 0 ? View.GONE : View.VISIBLE);

            ContentTextView contentTextView = viewHolder.getView(R.id.contentTextView);
            contentTextView.setPageInfo(data.getPageInfo());

            tvName.setText((data.getChapterDetailsBean().getTitle()));
            // Despite its name, this ends up as the chapter price. It starts at balance + 1 (or 1
            // with no user), so if the price text cannot be parsed the chapter counts as
            // unaffordable. For example, balance 50 with price "abc" gives 51, so the entry is
            // hidden, while price "30" gives 30 and it stays visible.
            int userCoin = (userInfoBean != null ? userInfoBean.getCoin() : 0) + 1;
            try {
                userCoin = Integer.parseInt(data.getChapterDetailsBean().getTotal_coin());
            } catch (Exception e) {
            }
            // 不能看广告解锁且金币不足时隐藏解锁入口
            boolean showMepLock = true;
            // Hiding applies only when ad unlock is off and the user is known. With a null user,
            // the entry always stays visible.
            if(!adUnlockEnabled){
                if(userInfoBean != null && userInfoBean.getCoin() < userCoin){
                    showMepLock = false;
                }
            }
            // INVISIBLE rather than GONE keeps the hidden parts' space, so the page layout does
            // not shift when the unlock entry disappears.
            tvYe.setVisibility(showMepLock ? View.VISIBLE : View.INVISIBLE);
            llUnlock.setVisibility(showMepLock ? View.VISIBLE : View.INVISIBLE);
            llDes.setVisibility(showMepLock ? View.VISIBLE : View.INVISIBLE);
            llDash.setVisibility(showMepLock ? View.VISIBLE : View.INVISIBLE);
            // Set again on each bind so that a recycled view reports the chapter it now shows, not
            // an earlier one.
            ivTask.setOnClickListener(v -> {
                if (onControlListener != null) {
                    onControlListener.onTaskClick(data.getChapterDetailsBean());
                }
            });

            // The unlock button's look is reset on every bind, whatever the theme. This overwrites
            // any state left on a recycled view.
            llUnlock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_bg));
            ivLock.setImageResource(R.mipmap.icon_white_lock);
            tvPrice.setTextColor(ContextCompat.getColor(App.getContext(), R.color.white));
            // Read page background 3 selects a white label and the faded dash line. The two dash
            // lines use inverted conditions but end up with the same drawable.
            tvAdFreeLabel.setTextColor(ContextCompat.getColor(App.getContext(), ReadConfigManager.getInstance().getReadPageBg() != 3 ? R.color.color_333333 : R.color.white));
            lineDash1.setBackgroundResource(ReadConfigManager.getInstance().getReadPageBg() == 3 ? R.drawable.dash_line_d2d2d2_alpha_20 : R.drawable.dash_line_d2d2d2);
            lineDash2.setBackgroundResource(ReadConfigManager.getInstance().getReadPageBg() != 3 ? R.drawable.dash_line_d2d2d2 : R.drawable.dash_line_d2d2d2_alpha_20);
            // Shows the raw total_coin string followed by a space, without parsing it, so an
            // unparseable price still appears as text.
            tvDes.setText(data.getChapterDetailsBean().getTotal_coin() + " ");
            tvPrice.setText(tvDes.getContext().getString(R.string.now_unlock));
            // With the holder present, the button label and lock icon depend on the chapter's
            // ad-unlock state. The chapter is stored under the ivLock id tag so the shared
            // observer can find it later.
            if (readerAdUnlockHolder != null) {
                tvPrice.setText(readerAdUnlockHolder.getUnlockBtnName(data.getChapterDetailsBean()));
                ivLock.setVisibility(readerAdUnlockHolder.isAdUnlock(data.getChapterDetailsBean()) ? View.GONE : View.VISIBLE);
                ivLock.setTag(R.id.ivLock, data.getChapterDetailsBean());
                // The tag marks that an observer is already registered for this recycled price
                // view. Without it, every rebind would add another observer to the holder. The
                // observer writes into the views captured at first registration, using the chapter
                // currently bound to them.
                if (tvPrice.getTag() == null) {
                    ReaderAdUnlockHolder.MissionStatusObserver observer = new ReaderAdUnlockHolder.MissionStatusObserver() {
                        @Override
                        public void onMissionStatusChanged(ChapterDetailsBean chapterDetailsBean) {
                            try {
                                ChapterDetailsBean boundChapter = (ChapterDetailsBean) ivLock.getTag(R.id.ivLock);
                                tvPrice.setText(readerAdUnlockHolder.getUnlockBtnName(boundChapter));
                                ivLock.setVisibility(readerAdUnlockHolder.isAdUnlock(boundChapter) ? View.GONE : View.VISIBLE);
                            } catch (Exception e) {
                                // 忽略异常，防止因为 UI 更新失败导致应用崩溃
                            }
                        }
                    };
                    // The observer is registered first and then stored as the tag. The non-null
                    // tag stops later binds of this view from registering a second observer.
                    readerAdUnlockHolder.addMissionStatusObserver(observer);
                    tvPrice.setTag(observer);
                }
            }


            // Balance text is refreshed only when a user is set; otherwise a recycled view keeps
            // whatever balance it showed before.
            if (userInfoBean != null) {
                tvYe.setText(tvYe.getContext().getString(R.string.My_Balance) + ": " + userInfoBean.getCoin() + " " + tvYe.getResources().getString(R.string.Coins));
            }
            // The empty-state drawable and backgrounds are reapplied from the current theme on
            // each bind, matching how the cover pages take their colors.
            ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), ReadThemeEnum.getReadTheme().getEmptyDrawable()));
            ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), ReadThemeEnum.getReadTheme().getBackgroundColor()));

            reContent.setBackgroundColor(ContextCompat.getColor(reContent.getContext(), ReadThemeEnum.getReadTheme().getBackgroundColor()));

            // Rebound on every bind so a click reports the current page's chapter.
            llUnlock.setOnClickListener(v -> {
                if (onControlListener != null) {
                    onControlListener.onUnlockClick(data.getChapterDetailsBean());
                }
            });

            // The starting visibility comes from the holder's synchronous empty check: an empty
            // product list shows the spacer and hides the offers. If the remote config enables VIP
            // subscriptions, the asynchronous product callback then fills the list and forces the
            // offers visible.
            if (readerSubscribeHolder != null) {
                ReaderSubscribeView readerSubscribeView = viewHolder.getView(R.id.readerSubscribeView);
                View viewSpace = viewHolder.getView(R.id.viewSpace);
                ViewGroup clSubscribe = viewHolder.getView(R.id.clSubscribe);
                clSubscribe.setVisibility(readerSubscribeHolder.isProductListEmptySync() ? View.GONE : View.VISIBLE);
                viewSpace.setVisibility(readerSubscribeHolder.isProductListEmptySync() ? View.VISIBLE : View.GONE);
                AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();
                // A null config or a disabled flag means products are never requested, so the
                // visibility from the synchronous check stays in place.
                if (advertsConfig != null && advertsConfig.isVip_subscription_enabled()) {
                    readerSubscribeHolder.getProductList(new ReaderSubscribeHolder.OnProductListListener() {
                        @Override
                        public void onProductList(List<ProductBean> productDetailsList) {
                            initSubscriptionItems(readerSubscribeView, productDetailsList);
                            clSubscribe.setVisibility(View.VISIBLE);
                            viewSpace.setVisibility(View.GONE);
                        }
                    });
                }
            }

        }

        /**
         * Rebuilds the offer list from scratch. A null or empty list returns before
         * removeAllViews, so any existing items stay on screen. Sizes are given in dp; at density
         * 2 each item is 150px tall with 30px side margins and a 20px top margin.
         */
        private void initSubscriptionItems(ViewGroup viewGroup, List<ProductBean> productDetailsList) {
            if (productDetailsList == null || productDetailsList.isEmpty()) {
                return;
            }
            viewGroup.removeAllViews();
            DisplayMetrics displayMetrics = viewGroup.getContext().getResources().getDisplayMetrics();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (75 * displayMetrics.density));
            layoutParams.leftMargin = (int) (15 * displayMetrics.density);
            layoutParams.rightMargin = (int) (15 * displayMetrics.density);
            layoutParams.topMargin = (int) (10 * displayMetrics.density);
            // True when at least one product is unexpired. Its negation is passed to
            // setProductInfo for each item added.
            boolean hasActiveSub = productDetailsList.stream().anyMatch(it -> !it.isExpired());
            for (ProductBean productDetails : productDetailsList) {
                if (productDetails.isExpired()) {
                    continue;
                }
                // Inflating with a null root drops the XML root's layout params. Each item gets
                // the shared layoutParams through addView instead.
                SubscriptionItemView2 subscriptionItemView = (SubscriptionItemView2) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_subscription_item2, null);
                subscriptionItemView.setProductInfo(productDetails, !hasActiveSub);
                subscriptionItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The product is read back from the item's tag, which is set before
                            // the item is added. If the purchase fails or is canceled, the whole
                            // list is rebuilt from the same products so the items return to their
                            // idle state. Exceptions thrown while starting the purchase are
                            // swallowed.
                            readerSubscribeHolder.subscribeNow((ProductBean) subscriptionItemView.getTag(), new PurchaseProcessor.OnPurchaseListener() {
                                @Override
                                public void onPurchaseStart() {

                                }

                                @Override
                                public void onPurchaseSuccess() {

                                }

                                @Override
                                public void onPurchaseFails(int errorCode, String message) {
                                    // post runs the rebuild later on the view's UI thread rather
                                    // than inside the purchase callback.
                                    viewGroup.post(() -> {
                                        initSubscriptionItems(viewGroup, productDetailsList);
                                    });
                                }

                                @Override
                                public void onPurchaseCancel() {
                                    viewGroup.post(() -> {
                                        initSubscriptionItems(viewGroup, productDetailsList);
                                    });
                                }
                            });
                            // The container's tag records the last product the user tapped.
                            viewGroup.setTag(productDetails);
                            viewGroup.invalidate();
                            viewGroup.requestLayout();
                        } catch (Exception e) {
                        }
                    }
                });
                // When an item's countdown ends, every page is rebound first so offers are
                // redrawn, and only then is the listener notified.
                subscriptionItemView.setFinishCountAction(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                        if (onLimitedTimeSubListener != null) {
                            onLimitedTimeSubListener.onCountDownFinished();
                        }
                    }
                });
                // The click handler relies on this tag to know which product to buy.
                subscriptionItemView.setTag(productDetails);
                viewGroup.addView(subscriptionItemView, layoutParams);
                viewGroup.invalidate();
            }
            viewGroup.requestLayout();
        }

    }

}

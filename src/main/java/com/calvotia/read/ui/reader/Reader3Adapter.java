/*
 * Binds the reader's pages to a RecyclerView: each ReadBean3 page is drawn by one of ten item
 * styles, picked from the page's pageType and the adapter-wide bookType, with book type 1008
 * further split on whether the page carries wait-free info. Setters such as setBookType,
 * setScrollType, setColorIndex, setUserInfo and setActivityInfo store state that every bind reads,
 * and most of them call notifyDataSetChanged so visible pages are rebuilt with it. Binding text
 * pages records the current ad container, and binding lock pages records the unlock button and
 * price line, in shared fields. setAdView, removeAdsView and showGuideDialog act on those fields,
 * so they only take effect after a matching page has been bound. Taps on bound pages go to the
 * OnControlListener, and in page-flip mode each bind reports the current page to the
 * OnChangePageListener.
 */
package com.calvotia.read.ui.reader;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.gms.ads.nativead.NativeAdView;
import app.util.DensityUtils;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.model.entity.ActivityInfoBean;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.ProductInfoBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.entity.WaitFreeInfoBean;
import com.calvotia.read.ui.adapter.PayInfoAdapter;
import com.calvotia.read.ui.dialog.ReaderGuideDialog;
import com.calvotia.read.ui.reader.provider.ChapterProvider;
import com.calvotia.read.ui.widget.DmDowntimeView;
import com.calvotia.read.ui.widget.SmoothScrollLayout;
import com.calvotia.read.utils.IntentUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Reader3Adapter extends RViewAdapter<ReadBean3> {

    /**
     * onControlListener is read when a click fires, so setting it after pages are bound still
     * reaches their taps, and a null listener turns each tap into a no-op. onContentListener and
     * onChangePageListener are read during binding, so a change to either reaches a page only when
     * that page is bound again.
     */
    private OnContentListener onContentListener;
    private OnControlListener onControlListener;
    private OnChangePageListener onChangePageListener;

    /**
     * Products for the inline pay panel. Each lock or discount page that shows the panel builds a
     * fresh PayInfoAdapter over whatever list this field holds at bind time.
     */
    private List<ProductInfoBean> productInfoBeans;

    private Map<Integer, PayInfoAdapter> payInfoAdapterMap = new HashMap<>();

    /**
     * Current user. isShowPayInfo and the balance line on lock pages read it; while it is null the
     * pay panel stays off and the balance text is left as it was.
     */
    private UserInfoBean userInfoBean;

    /**
     * Unlock button of the most recently bound lock page. All six lock styles assign it, so with
     * several lock pages bound the last bind wins. showReaderGuideDialog takes its context and
     * screen position from this view, so the field stays null until a lock page has been bound.
     */
    private LinearLayout llUnlock01;

    /**
     * Price line of the most recently bound lock page. The 1006 lock style does not assign it, so
     * after only 1006 pages it is still null and showGuideDialog returns without doing anything.
     */
    private TextView tvDes01;

    /**
     * Selects the lock or text style for each page. The isItemView checks compare it with the
     * values 1005 through 1010. It stays 1005 until setBookType is called.
     */
    private int bookType = 1005;

    /**
     * Banner height in pixels for lock pages, computed by setActivityInfo. It is applied only
     * while activityInfoBean has a cover, so its value when there is no cover is never used.
     */
    private int activityHeight = 0;
    /**
     * Theme index for text pages and both cover pages. Values 0 to 3 select a palette; any other
     * value leaves the colours from an earlier bind in place. Lock pages ignore this field and
     * read ReadConfigManager again on every bind.
     */
    private int colorIndex = ReadConfigManager.getInstance().getReadPageBg();

    /**
     * 0 is page-flip mode and any other value is scroll mode. It decides page heights, ad and
     * chapter-end margins, the visibility of the title and bottom bars, and whether onChangePage
     * fires during a bind.
     */
    private int scrollType;

    /**
     * Ad slot of the most recently bound text page that has an ad. setAdView puts the native ad
     * here, so the ad always lands in whichever ad page was bound last.
     */
    private FrameLayout flAdsCyView;

    /**
     * The reference is fixed at construction. Each bind reads the recharge panel style and the
     * unlock-chapter option from it.
     */
    private final AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();
    /**
     * Ad slots keyed by adapter position, recorded the first time an ad page at that position is
     * bound. removeAdsView empties every slot in it, and clearMap forgets them so the next binds
     * record their current slots.
     */
    private final Map<Integer, FrameLayout> adMap = new HashMap<>();
    /**
     * Decides whether text pages show the banner slot in scroll mode. It is read once, when the
     * adapter is created.
     */
    private final boolean isShowBanner= AdvertsConfigManager.getInstance().isAdsOpen(5);

    /**
     * Colours of the chapter-end ornament: gray for themes 0 and 3, yellow for theme 1, green for
     * theme 2.
     */
    private final int grayColor = Color.parseColor("#D2D2D2");
    private final int yellowColor = Color.parseColor("#DFD4BA");
    private final int greenColor = Color.parseColor("#B0D4AB");

    /**
     * Promotion shown on lock pages. When it has a cover, every lock style shows the cover image
     * in place of the sawtooth view. Click handlers read this field at tap time, so a tap follows
     * the latest value.
     */
    private ActivityInfoBean activityInfoBean;

    /**
     * Set by the opening cover page binder to its image view; Glide loads the book cover through
     * this field.
     */
    private ImageView ivCover;

    /**
     * Created on the first showReaderGuideDialog call and reused on every later call.
     */
    private ReaderGuideDialog readerGuideDialog;

    /**
     * The isItemView checks of the registered styles never overlap. pageType 0 goes to the text
     * style, or to the ChangDu style for book type 1010. pageTypes 2 and 3 go to the opening and
     * closing covers. pageType 1 goes to the lock style matching bookType, with 1008 split on
     * wait-free info. A pageType 1 page under book type 1010 matches none of them.
     */
    public Reader3Adapter(List<ReadBean3> mDatas) {
        super(mDatas);

        addItemStyles(new ContentViewHolder());
        addItemStyles(new LockContentViewHolder());

        addItemStyles(new CoverViewHolder());

        addItemStyles(new DiscountLockContentViewHolder());

        addItemStyles(new FreeLockContentViewHolder());

        addItemStyles(new DmEndLockContentViewHolder());

        addItemStyles(new EndCoverViewHolder());

        addItemStyles(new DmLockContentViewHolder());

        addItemStyles(new AdsLockContentViewHolder());

        addItemStyles(new ChangDuViewHolder());
    }

    /**
     * The dialog is placed from the recorded unlock button and price line, so until a lock page
     * has supplied both, this call silently does nothing.
     */
    public void showGuideDialog(ChapterDetailsBean chapterDetailsBean) {
        if (llUnlock01 == null || tvDes01 == null) {
            return;
        }
        showReaderGuideDialog(chapterDetailsBean);
    }

    /**
     * Moves the native ad into the latest ad slot. The ad is first detached from its current
     * parent, because a view can have only one parent and addView throws IllegalStateException
     * otherwise. That parent is cast to FrameLayout, so the ad must only ever sit in FrameLayouts.
     * If no ad page has been bound yet, nothing happens.
     */
    public void setAdView(final NativeAdView adView, int chapterId) {
        if (adView == null) {
            return;
        }
        if (flAdsCyView != null) {
            if (adView.getParent() != null) {
                ((FrameLayout) adView.getParent()).removeView(adView);
            }
            flAdsCyView.addView(adView);
        }
    }

    /**
     * A new book type changes which style every page matches, so all items are rebound.
     */
    public void setBookType(int bookType) {
        this.bookType = bookType;
        notifyDataSetChanged();
    }

    /**
     * Stores the list, but rebinds only for book types 1005 and 1007 and only when the list is
     * non-null. Those are the two styles that build a pay panel. For other types, or a null list,
     * the value just waits for the next bind.
     */
    public void setProductInfoBeans(List<ProductInfoBean> productInfoBeans) {
        this.productInfoBeans = productInfoBeans;
        if (bookType == 1005 || bookType == 1007) {
            if (productInfoBeans != null) {
                payInfoAdapterMap.clear();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Precomputes the banner height as the cover's height-to-width ratio times the screen width
     * minus DensityUtils.dip2px(30.0F). It does not rebind, so lock pages already on screen keep
     * their old banner until they are bound again.
     */
    public void setActivityInfo(ActivityInfoBean activityInfoBean) {
        this.activityInfoBean = activityInfoBean;
        if (activityInfoBean != null && activityInfoBean.getCover() != null) {
            int screenWidth = App.getContext().getResources().getDisplayMetrics().widthPixels;
            // The float cast keeps the ratio fractional; integer division would give 0 for a 300
            // px high, 600 px wide cover. A cover width of 0 gives Infinity or NaN here, which the
            // int cast below turns into Integer.MAX_VALUE or 0.
            float rate = (float) activityInfoBean.getCover().getHeight() / activityInfoBean.getCover().getWidth();
            // Example: a 1080 px wide screen, dip2px returning 90 and a 600 wide, 300 high cover
            // give rate 0.5 and a height of (1080 - 90) * 0.5 = 495 px.
            activityHeight = (int) ((screenWidth - DensityUtils.dip2px(30.0F)) * rate);
        }
    }

    /**
     * adMap records a position's slot only on that position's first ad bind. Clearing it before a
     * full rebind lets every position record the slot it is bound to afterwards.
     */
    public void clearMap() {
        if (adMap != null) {
            adMap.clear();
        }
        if (payInfoAdapterMap != null && payInfoAdapterMap.size() > 0) {
            payInfoAdapterMap.clear();
        }
    }

    /**
     * Heights and margins depend on the scroll mode and are set during binding. So the recorded
     * slots are dropped and every page is rebound.
     */
    public void setScrollType(int scrollType) {
        this.scrollType = scrollType;
        clearMap();
        notifyDataSetChanged();
    }

    /**
     * Colours are applied during binding, so a change needs a full rebind. Lock pages still take
     * their theme from ReadConfigManager, not from this value.
     */
    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
        clearMap();
        notifyDataSetChanged();
    }

    /**
     * Decides whether lock pages swap the unlock button for the inline product list. It returns
     * true only when both a chapter and a user are known and the user's coins and bonus are each
     * below the chapter's totals. A null chapter or null user gives false.
     */
    private boolean isShowPayInfo(ChapterDetailsBean chapterDetailsBean) {
        int myCoins = 0;
        int myBonus = 0;
        if (chapterDetailsBean != null) {
            if (userInfoBean != null) {
                myCoins = userInfoBean.getCoin();
                // Bonus and the chapter totals are held as strings. Integer.parseInt throws
                // NumberFormatException for null or non-integer text, and that exception
                // propagates out of the bind that called this method.
                myBonus = Integer.parseInt(userInfoBean.getBonus());

                int coinAmount = Integer.parseInt(chapterDetailsBean.getTotal_coin());
                int bonusAmount = Integer.parseInt(chapterDetailsBean.getTotal_bonus());

                // Example: 50 coins and bonus "20" against totals "60" and "30" give 50 < 60 and
                // 20 < 30, so the result is true and the panel shows. With 70 coins the first test
                // fails and the plain unlock button stays.
                return myCoins < coinAmount && myBonus < bonusAmount;
            }
        }
        return false;
    }

    /**
     * Always forgets the recorded ad slots, but rebinds only for a non-null user. Setting null
     * therefore leaves the current balance text on screen.
     */
    public void setUserInfo(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        clearMap();
        if (this.userInfoBean != null) {
            payInfoAdapterMap.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Empties every ad slot recorded in adMap, plus the latest slot. The slots stay referenced, so
     * a later setAdView can fill flAdsCyView again.
     */
    public void removeAdsView() {
        for (int key : adMap.keySet()) {
            FrameLayout frameLayout = adMap.get(key);
            frameLayout.removeAllViews();
        }
        if (flAdsCyView != null) {
            flAdsCyView.removeAllViews();
        }
    }

    /**
     * Each callback receives the ChapterDetailsBean of the page whose view was tapped; the bean is
     * captured when that page is bound.
     */
    public interface OnControlListener {
        void onTaskClick(ChapterDetailsBean chapterDetailsBean);

        void onUnlockClick(ChapterDetailsBean chapterDetailsBean);

        void onUnlockSkipClick(ChapterDetailsBean chapterDetailsBean);

        /**
         * Only the ad-unlock button of book type 1009 pages fires this callback. It passes the
         * page bean and null for all three view arguments.
         */
        void onAdsUnlockClick(ChapterDetailsBean chapterDetailsBean, ReadBean3 pageView, ImageView view, TextView tvTime, ProgressBar imageView);

        /**
         * Fired by a product tapped in the inline pay panel. onShowMorePayInfoClick comes from
         * that panel's more button, and onUnlockDmClick from the first-chapter button of 1008
         * wait-free pages.
         */
        void onPayInfoClick(ProductInfoBean productInfoBean, ChapterDetailsBean chapterDetailsBean);

        void onShowMorePayInfoClick(ChapterDetailsBean chapterDetailsBean);

        void onUnlockDmClick(ChapterDetailsBean chapterDetailsBean, WaitFreeInfoBean waitFreeInfoBean);
    }

    /**
     * Fired only in page-flip mode, on each bind, by every page style except the two covers.
     * pageIndex is zero-based; the text page shows it plus one.
     */
    public interface OnChangePageListener {
        void onChangePage(int pageIndex, int totalPage);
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

    /**
     * Text page for every book type except 1010. It draws the page text and the chapter-end
     * ornament, plus an optional in-page ad slot. In scroll mode it also shows a title bar, and a
     * bottom bar with the page number and banner.
     */
    private class ContentViewHolder implements RViewItem<ReadBean3> {
        @Override
        public int getItemLayout() {
            return R.layout.adapter_reader_itme;
        }

        @Override
        public boolean isItemView(ReadBean3 data, int position) {
            return data.getPageType() == 0 && bookType != 1010;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        /**
         * Every view property that depends on the page is set on each call. The holder's views are
         * recycled between pages, so anything left unset would keep the previous page's value.
         */
        @Override
        public void convert(final RViewHolder holder, final ReadBean3 bean, final int position) {

            final CardView reContent = holder.getView(R.id.reContent);
            final LinearLayout llBg = holder.getView(R.id.llBg);
            final ImageView ivLineLeft = holder.getView(R.id.ivLineLeft);
            final ImageView ivIcon = holder.getView(R.id.ivIcon);
            final ImageView ivLineRight = holder.getView(R.id.ivLineRight);
            TextView tvName = holder.getView(R.id.tvName);
            TextView tvPageIndex = holder.getView(R.id.tvPageIndex);
            RelativeLayout reTitle = holder.getView(R.id.reTitle);

            FrameLayout flAdView = holder.getView(R.id.flAdView);

            ContentTextView contentTextView = holder.getView(R.id.contentTextView);
            // Hands the laid-out page to the custom text view; the remaining steps size and
            // decorate the views around it.
            contentTextView.setPageInfo(bean.getPageInfo());
            llBg.setVisibility(bean.isChapterEnd() ? View.VISIBLE : View.GONE);
            final FrameLayout flAdView01 = holder.getView(R.id.flAdView01);
            LinearLayout llBottom = holder.getView(R.id.llBottom);

            ImageView ivTask = holder.getView(R.id.ivTask);
            // Glide reloads the task icon on every bind. A tap forwards this page's chapter to
            // onTaskClick.
            Glide.with(ivTask).load(R.mipmap.liwu).into(ivTask);

            ivTask.setOnClickListener(v -> {
                if (onControlListener != null) {
                    onControlListener.onTaskClick(bean.getChapterDetailsBean());
                }
            });

            // The ornament's top margin is the page's content height. Scroll mode adds the
            // provider's top padding; page-flip mode does not. E.g. content height 900 and
            // paddingTop 60 give 960 when scrolling and 900 when flipping.
            if (bean.isChapterEnd()) {
                if (scrollType != 0) {//滚动方式
                    ((FrameLayout.LayoutParams) llBg.getLayoutParams()).topMargin = bean.getPageContentHeight() + ChapterProvider.getInstance().paddingTop;
                } else {//翻页方式
                    ((FrameLayout.LayoutParams) llBg.getLayoutParams()).topMargin = bean.getPageContentHeight();
                }
            }
            // An ad page makes its slot the target of setAdView and records it under its position.
            // The slot's top margin is the page's ad offset, minus the top padding in page-flip
            // mode. E.g. adsTop 700 and paddingTop 60 give 640 when flipping and 700 when
            // scrolling.
            if (bean.isAds()) {
                flAdsCyView = flAdView01;
                if (adMap.get(position) == null) {
                    adMap.put(position, flAdView01);
                }
                if (scrollType == 0) {
                    ((FrameLayout.LayoutParams) flAdView01.getLayoutParams()).topMargin = bean.getAdsTop() - ChapterProvider.getInstance().paddingTop;
                } else {
                    ((FrameLayout.LayoutParams) flAdView01.getLayoutParams()).topMargin = bean.getAdsTop();
                }
            }

            // Page-flip mode fixes the card height at the provider's visibleHeight minus the
            // page's getNoVHeight. Pages of the first chapter add the top padding back. E.g.
            // visibleHeight 1800, noVHeight 120 and paddingTop 60 give 1740 for a first-chapter
            // page and 1680 otherwise.
            if (scrollType == 0) {
                if (bean.isFirstChapter()) {
                    reContent.getLayoutParams().height = (ChapterProvider.getInstance().visibleHeight - bean.getNoVHeight()) + ChapterProvider.getInstance().paddingTop;
                } else {
                    reContent.getLayoutParams().height = (ChapterProvider.getInstance().visibleHeight - bean.getNoVHeight());
                }
                contentTextView.setDrawTop(false);

                // Page-flip mode reports page changes from the bind itself, so the listener learns
                // about a page whenever the RecyclerView binds it.
                if (onChangePageListener != null) {
                    onChangePageListener.onChangePage(bean.getPageIndex(), bean.getTotalPageCount());
                }
            } else {
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so in scroll mode the card takes its
                // height from its parent. The text view is also told to draw its top.
                reContent.getLayoutParams().height = -1;
                contentTextView.setDrawTop(true);
            }

            // Ornament colours follow the theme field. For values outside 0 to 3 the recycled view
            // keeps the colours of its last bind.
            if (bean.isChapterEnd()) {
                if (colorIndex == 0) {
                    ivLineLeft.setBackgroundColor(grayColor);
                    ivLineRight.setBackgroundColor(grayColor);
                    ivIcon.setImageResource(R.mipmap.icon_book_gray);
                } else if (colorIndex == 1) {
                    ivLineLeft.setBackgroundColor(yellowColor);
                    ivLineRight.setBackgroundColor(yellowColor);
                    ivIcon.setImageResource(R.mipmap.icon_book_yellow);
                } else if (colorIndex == 2) {
                    ivLineLeft.setBackgroundColor(greenColor);
                    ivLineRight.setBackgroundColor(greenColor);
                    ivIcon.setImageResource(R.mipmap.icon_book_green);
                } else if (colorIndex == 3) {
                    ivLineLeft.setBackgroundColor(grayColor);
                    ivLineRight.setBackgroundColor(grayColor);
                    ivIcon.setImageResource(R.mipmap.icon_book_gray);
                }
            }
            reTitle.setVisibility(scrollType == 0 ? View.GONE : View.VISIBLE);

            // Both branches hide the bottom bar in page-flip mode. The banner slot shows only when
            // banners are enabled and the reader is scrolling.
            if (isShowBanner) {
                llBottom.setVisibility(scrollType == 0 ? View.GONE : View.VISIBLE);
                flAdView.setVisibility(scrollType == 0 ? View.GONE : View.VISIBLE);
            } else {
                llBottom.setVisibility(scrollType == 0 ? View.GONE : View.VISIBLE);
                flAdView.setVisibility(View.GONE);
            }
            // pageIndex is zero-based, so index 2 of 10 pages reads 3/10.
            tvPageIndex.setText((bean.getPageIndex() + 1) + "/" + bean.getTotalPageCount());

            tvName.setText(bean.getChapterDetailsBean().getTitle());
            // Pages without an ad hide the in-page slot, so a recycled view does not keep an
            // earlier page's slot on screen.
            flAdView01.setVisibility(bean.isAds() ? View.VISIBLE : View.GONE);
            contentTextView.setOnContentTextListener(onContentListener);
        }
    }

    /**
     * Lock page for book type 1005. It shows the chapter's opening text under a lock panel. The
     * panel offers unlock buttons, or, in any panel style other than 0, the inline product list
     * when the user cannot afford the chapter.
     */
    private class LockContentViewHolder implements RViewItem<ReadBean3> {
        @Override
        public int getItemLayout() {
            return R.layout.adapter_reader_lock_itme;
        }

        @Override
        public boolean isItemView(ReadBean3 data, int position) {
            return data.getPageType() == 1 && bookType == 1005;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(final RViewHolder holder, final ReadBean3 bean, final int position) {
            LinearLayout llChapterLock = holder.getView(R.id.llChapterLock);
            LinearLayout llBtn = holder.getView(R.id.llBtn);
            LinearLayout llPayInfo = holder.getView(R.id.llPayInfo);
            final RecyclerView rvPayInfo = holder.getView(R.id.rvPayInfo);
            final ImageView ivMorePayInfo = holder.getView(R.id.ivMorePayInfo);
            RelativeLayout reChapterLock = holder.getView(R.id.reChapterLock);
            LinearLayout llUnlock = holder.getView(R.id.llUnlock);
            ImageView ivLock = holder.getView(R.id.ivLock);
            final LockParentView clLock = holder.getView(R.id.clLock);
            clLock.setOnContentListener(onContentListener);
            ImageView ivEmpty = holder.getView(R.id.ivEmpty);
            ImageView ivLockBg = holder.getView(R.id.ivLockBg);
            TextView tvDes = holder.getView(R.id.tvDes);
            SmoothScrollLayout sawtooth = holder.getView(R.id.sawtooth);
            TextView tvYe = holder.getView(R.id.tvYe);
            TextView tvChapterLockDes = holder.getView(R.id.tvChapterLockDes);
            TextView tvPrice = holder.getView(R.id.tvPrice);
            TextView tvName = holder.getView(R.id.tvName);

            ImageView ivTask = holder.getView(R.id.ivTask);
            Glide.with(ivTask).load(R.mipmap.liwu).into(ivTask);
            RelativeLayout reTitle = holder.getView(R.id.reTitle);
            reTitle.setVisibility(scrollType == 0 ? View.GONE : View.VISIBLE);
            ContentTextView contentTextView = holder.getView(R.id.contentTextView);
            contentTextView.setPageInfo(bean.getPageInfo());
            tvName.setText(bean.getChapterDetailsBean().getTitle());
            // Records this page's unlock button and price line for the reader guide.
            llUnlock01 = llUnlock;
            tvDes01 = tvDes;

            ivTask.setOnClickListener(v -> {
                if (onControlListener != null) {
                    onControlListener.onTaskClick(bean.getChapterDetailsBean());
                }
            });

            ImageView ivCover = holder.getView(R.id.ivCover);

            // When the promotion has a cover, the banner takes the sawtooth view's place. The
            // cover gets the precomputed height and is loaded with Glide, and the sawtooth is
            // hidden and destroyed if isRun reports it running. Without a cover, the banner is
            // hidden and the sawtooth shown again.
            if (activityInfoBean != null && activityInfoBean.getCover() != null) {
                ivCover.getLayoutParams().height = activityHeight;
                if (ivCover.getVisibility() != View.VISIBLE) {
                    ivCover.setVisibility(View.VISIBLE);
                }
                if (sawtooth.getVisibility() == View.VISIBLE) {
                    sawtooth.setVisibility(View.GONE);
                }
                if (sawtooth.isRun()) {
                    sawtooth.destroy();
                }
                Glide.with(ivCover).load(activityInfoBean.getCover().getUrl()).into(ivCover);
            } else {
                if (ivCover.getVisibility() == View.VISIBLE) {
                    ivCover.setVisibility(View.GONE);
                }
                if (sawtooth.getVisibility() != View.VISIBLE) {
                    sawtooth.setVisibility(View.VISIBLE);
                }
            }

            // Panel style 0 always uses the button layout. If the unlock-chapter option is enabled
            // and the book type is not 1006, a second button shows its chapter count. The single
            // unlock button then switches to r45_fe12a4_storke_bg with a red lock and red price
            // text. Otherwise only the single button remains, with r45_fe12a4_bg and a white lock
            // and text.
            if (advertsConfig.getReader_recharge_panel_style() == 0) {
                if (llPayInfo.getVisibility() == View.VISIBLE) {
                    llPayInfo.setVisibility(View.GONE);
                }
                if (llBtn.getVisibility() == View.GONE) {
                    llBtn.setVisibility(View.VISIBLE);
                }
                if (advertsConfig != null) { //显示解锁x章节的btn
                    if (advertsConfig.getUnlock_chapter() != null && advertsConfig.getUnlock_chapter().isEnable()) {
                        if (bookType != 1006) {
                            reChapterLock.setVisibility(View.VISIBLE);
                            llChapterLock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_bg));
                            llUnlock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_storke_bg));
                            //透明图标
                            ivLock.setImageResource(R.mipmap.icon_red_lock);
                            //更改down_shelf_unlock_single字体颜色为红色
                            tvPrice.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_fe12a4));//color/color_fe12a4
                            tvChapterLockDes.setText(String.format(tvDes.getContext().getString(R.string.unlock_chapter_des), advertsConfig.getUnlock_chapter().getCount() + ""));
                        } else {
                            reChapterLock.setVisibility(View.GONE);
                            llUnlock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_bg));
                            //透明图标
                            ivLock.setImageResource(R.mipmap.icon_white_lock);
                            //更改down_shelf_unlock_single字体颜色为白色
                            tvPrice.setTextColor(ContextCompat.getColor(App.getContext(), R.color.white));
                        }
                    } else {
                        reChapterLock.setVisibility(View.GONE);
                        llUnlock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_bg));
                        //透明图标
                        ivLock.setImageResource(R.mipmap.icon_white_lock);
                        //更改down_shelf_unlock_single字体颜色为白色
                        tvPrice.setTextColor(ContextCompat.getColor(App.getContext(), R.color.white));
                    }
                }
            } else {
                // In other panel styles, the product list replaces the buttons only when
                // isShowPayInfo finds both balances too low. Otherwise the same button layout as
                // style 0 is used.
                if (isShowPayInfo(bean.getChapterDetailsBean())) {
                    if (llPayInfo.getVisibility() == View.GONE) {
                        llPayInfo.setVisibility(View.VISIBLE);
                    }
                    if (llBtn.getVisibility() == View.VISIBLE) {
                        llBtn.setVisibility(View.GONE);
                    }

                    // The horizontal layout manager is attached only once per recycled view. The
                    // null check skips it on every later bind.
                    if (rvPayInfo.getLayoutManager() == null) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rvPayInfo.getContext());
                        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        rvPayInfo.setLayoutManager(linearLayoutManager);
                    }

                    // Every bind creates a new PayInfoAdapter over the current product list, so
                    // setProductInfoBeans' rebind is what refreshes the panel. A tap passes the
                    // chosen product and this page's chapter to onPayInfoClick.
                    PayInfoAdapter payInfoAdapter = new PayInfoAdapter(productInfoBeans);
                    rvPayInfo.setAdapter(payInfoAdapter);
                    payInfoAdapter.setOnItemClickListener(t -> {
                        if (onControlListener != null) {
                            onControlListener.onPayInfoClick(t, bean.getChapterDetailsBean());
                        }
                    });

                    ivMorePayInfo.setOnClickListener(v -> {
                        if (onControlListener != null) {
                            onControlListener.onShowMorePayInfoClick(bean.getChapterDetailsBean());
                        }
                    });

                } else {
                    llPayInfo.setVisibility(View.GONE);
                    llBtn.setVisibility(View.VISIBLE);
                    if (advertsConfig != null && advertsConfig.getUnlock_chapter() != null && advertsConfig.getUnlock_chapter().isEnable()) {
                        if (bookType != 1006) {
                            reChapterLock.setVisibility(View.VISIBLE);
                            llChapterLock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_bg));
                            llUnlock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_storke_bg));
                            //透明图标
                            ivLock.setImageResource(R.mipmap.icon_red_lock);
                            //更改down_shelf_unlock_single字体颜色为红色
                            tvPrice.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_fe12a4));//color/color_fe12a4
                            tvChapterLockDes.setText(String.format(tvDes.getContext().getString(R.string.unlock_chapter_des), advertsConfig.getUnlock_chapter().getCount() + ""));
                        } else {
                            reChapterLock.setVisibility(View.GONE);
                            llUnlock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_bg));
                            //透明图标
                            ivLock.setImageResource(R.mipmap.icon_white_lock);
                            //更改down_shelf_unlock_single字体颜色为白色
                            tvPrice.setTextColor(ContextCompat.getColor(App.getContext(), R.color.white));
                        }
                    } else {
                        reChapterLock.setVisibility(View.GONE);
                        llUnlock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_bg));
                        //透明图标
                        ivLock.setImageResource(R.mipmap.icon_white_lock);
                        //更改down_shelf_unlock_single字体颜色为白色
                        tvPrice.setTextColor(ContextCompat.getColor(App.getContext(), R.color.white));
                    }
                }
            }

            // The price line formats the chapter's total coin and bonus strings into
            // coins_or_bonus_des. The button text carries the chapter's idx through
            // unlock_to_chapter_des.
            tvDes.setText(String.format(tvDes.getContext().getString(R.string.coins_or_bonus_des), bean.getChapterDetailsBean().getTotal_coin(), bean.getChapterDetailsBean().getTotal_bonus()));

            tvPrice.setText(String.format(tvDes.getContext().getString(R.string.unlock_to_chapter_des), bean.getChapterDetailsBean().getIdx() + ""));

            // The balance is written only when the user is known. Otherwise the recycled view
            // keeps its previous balance text.
            if (userInfoBean != null) {
                tvYe.setText(String.format(tvYe.getContext().getString(R.string.my_balance_des), userInfoBean.getCoin() + "", userInfoBean.getBonus()));
            }

            // This local shadows the colorIndex field, so lock pages use the theme stored in
            // ReadConfigManager at bind time. The more button is styled only for panel style 1,
            // and theme 3 gives it the gray arrow.
            int colorIndex = ReadConfigManager.getInstance().getReadPageBg();
            if (colorIndex == 0) {
                sawtooth.setBackgroundResource(R.mipmap.recharge_bg);
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.white_gradient));
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.white));
                if (advertsConfig.getReader_recharge_panel_style() == 1) {
                    ivMorePayInfo.setBackground(ContextCompat.getDrawable(ivMorePayInfo.getContext(), R.drawable.r6_tb_white_bg));
                    ivMorePayInfo.setImageResource(R.mipmap.icon_arrow_right);
                }
            } else if (colorIndex == 1) {
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.f2e9d6_gradient));
                sawtooth.setBackgroundResource(R.mipmap.recharge_y_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_f2e9d6));
                if (advertsConfig.getReader_recharge_panel_style() == 1) {
                    ivMorePayInfo.setBackground(ContextCompat.getDrawable(ivMorePayInfo.getContext(), R.drawable.r6_tb_f2e9d6_bg));
                    ivMorePayInfo.setImageResource(R.mipmap.icon_arrow_right);
                }
            } else if (colorIndex == 2) {
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.cae4c7_gradient));
                sawtooth.setBackgroundResource(R.mipmap.recharge_g_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_cae4c7));
                if (advertsConfig.getReader_recharge_panel_style() == 1) {
                    ivMorePayInfo.setBackground(ContextCompat.getDrawable(ivMorePayInfo.getContext(), R.drawable.r6_tb_cae4c7_bg));
                    ivMorePayInfo.setImageResource(R.mipmap.icon_arrow_right);
                }
            } else if (colorIndex == 3) {
                sawtooth.setBackgroundResource(R.mipmap.recharge_b_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_141414));
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.black_gradient));
                if (advertsConfig.getReader_recharge_panel_style() == 1) {
                    ivMorePayInfo.setBackground(ContextCompat.getDrawable(ivMorePayInfo.getContext(), R.drawable.r6_tb_333333_bg));
                    ivMorePayInfo.setImageResource(R.mipmap.icon_arrow_right_gray);
                }
            }
            if (scrollType == 0) {
                if (onChangePageListener != null) {
                    onChangePageListener.onChangePage(bean.getPageIndex(), bean.getTotalPageCount());
                }
            }

            // llChapterLock, the multi-chapter button, reports onUnlockSkipClick. llUnlock reports
            // onUnlockClick.
            llChapterLock.setOnClickListener(v -> {
                if (onControlListener != null) {
                    onControlListener.onUnlockSkipClick(bean.getChapterDetailsBean());
                }
            });
            llUnlock.setOnClickListener(v -> {
                if (onControlListener != null) {
                    onControlListener.onUnlockClick(bean.getChapterDetailsBean());
                }
            });
            // The link is read from the field at tap time. After setActivityInfo(null), a tap does
            // nothing even while an old banner is still visible.
            ivCover.setOnClickListener(v -> {
                if (activityInfoBean != null) {
                    IntentUtils.jumpPage(ivCover.getContext(), activityInfoBean.getLink());
                }
            });
        }

    }

    /**
     * Lock page for book type 1007, with a time-limited discount. It follows the 1005 lock page
     * but has no multi-chapter button. It adds a discount text, the struck-through original price
     * and the discounted totals.
     */
    private class DiscountLockContentViewHolder implements RViewItem<ReadBean3> {
        @Override
        public int getItemLayout() {
            return R.layout.adapter_reader_lock_discount_itme;
        }

        @Override
        public boolean isItemView(ReadBean3 data, int position) {
            // The 1007 counterpart of the 1005 lock style; both share the pay panel logic driven
            // by isShowPayInfo.
            return data.getPageType() == 1 && bookType == 1007;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(final RViewHolder holder, final ReadBean3 bean, final int position) {
            TextView tvDiscountDes = holder.getView(R.id.tvDiscountDes);
            LinearLayout llBtn = holder.getView(R.id.llBtn);
            LinearLayout llPayInfo = holder.getView(R.id.llPayInfo);
            final RecyclerView rvPayInfo = holder.getView(R.id.rvPayInfo);
            final ImageView ivMorePayInfo = holder.getView(R.id.ivMorePayInfo);
            TextView tvDiscountLabel = holder.getView(R.id.tvDiscountLabel);
            LinearLayout llUnlock = holder.getView(R.id.llUnlock);
            ImageView ivLock = holder.getView(R.id.ivLock);
            final LockParentView clLock = holder.getView(R.id.clLock);
            clLock.setOnContentListener(onContentListener);
            ImageView ivEmpty = holder.getView(R.id.ivEmpty);
            ImageView ivLockBg = holder.getView(R.id.ivLockBg);
            TextView tvDes = holder.getView(R.id.tvDes);
            SmoothScrollLayout sawtooth = holder.getView(R.id.sawtooth);
            TextView tvYe = holder.getView(R.id.tvYe);
            TextView tvPrice = holder.getView(R.id.tvPrice);
            TextView tvName = holder.getView(R.id.tvName);
            RelativeLayout reTitle = holder.getView(R.id.reTitle);
            reTitle.setVisibility(scrollType == 0 ? View.GONE : View.VISIBLE);

            ContentTextView contentTextView = holder.getView(R.id.contentTextView);

            ImageView ivTask = holder.getView(R.id.ivTask);
            Glide.with(ivTask).load(R.mipmap.liwu).into(ivTask);

            contentTextView.setPageInfo(bean.getPageInfo());
            tvName.setText(bean.getChapterDetailsBean().getTitle());
            // Records the unlock button and price line for the reader guide, exactly as the 1005
            // page does.
            llUnlock01 = llUnlock;
            tvDes01 = tvDes;

            ivTask.setOnClickListener(v -> {
                if (onControlListener != null) {
                    onControlListener.onTaskClick(bean.getChapterDetailsBean());
                }
            });

            ImageView ivCover = holder.getView(R.id.ivCover);

            if (activityInfoBean != null && activityInfoBean.getCover() != null) {
                ivCover.getLayoutParams().height = activityHeight;
                if (ivCover.getVisibility() != View.VISIBLE) {
                    ivCover.setVisibility(View.VISIBLE);
                }
                if (sawtooth.getVisibility() == View.VISIBLE) {
                    sawtooth.setVisibility(View.GONE);
                }
                if (sawtooth.isRun()) {
                    sawtooth.destroy();
                }
                Glide.with(ivCover).load(activityInfoBean.getCover().getUrl()).into(ivCover);
            } else {
                if (ivCover.getVisibility() == View.VISIBLE) {
                    ivCover.setVisibility(View.GONE);
                }
                if (sawtooth.getVisibility() != View.VISIBLE) {
                    sawtooth.setVisibility(View.VISIBLE);
                }
            }

            TextView tvDiscountCoins = holder.getView(R.id.tvDiscountCoins);
            TextView tvDiscountBonus = holder.getView(R.id.tvDiscountBonus);

            String discountStr = tvDiscountDes.getContext().getString(R.string.discount_off);
            // The discount text fills the discount_off format with the percentage; a discount of
            // 30 is passed in as "30%". A page without a discount bean gets an empty string.
            String strContent = bean.getTimeLimitedDiscountBean() != null ? String.format(discountStr, bean.getTimeLimitedDiscountBean().getDiscount() + "%") : "";
            // Style 0 puts the discount text in tvDiscountDes and hides the label. Other styles
            // put it in tvDiscountLabel when the product list is shown, and fall back to
            // tvDiscountDes when the user can afford the chapter.
            if (advertsConfig.getReader_recharge_panel_style() == 0) {
                if (tvDiscountLabel.getVisibility() == View.VISIBLE) {
                    tvDiscountLabel.setVisibility(View.GONE);
                }
                if (llPayInfo.getVisibility() == View.VISIBLE) {
                    llPayInfo.setVisibility(View.GONE);
                }
                if (llBtn.getVisibility() == View.GONE) {
                    llBtn.setVisibility(View.VISIBLE);
                }
                tvDiscountDes.setText(strContent);
            } else {
                if (isShowPayInfo(bean.getChapterDetailsBean())) {
                    if (tvDiscountLabel.getVisibility() == View.GONE) {
                        tvDiscountLabel.setVisibility(View.VISIBLE);
                    }
                    tvDiscountLabel.setText(strContent);
                    if (llPayInfo.getVisibility() == View.GONE) {
                        llPayInfo.setVisibility(View.VISIBLE);
                    }
                    if (llBtn.getVisibility() == View.VISIBLE) {
                        llBtn.setVisibility(View.GONE);
                    }

                    if (rvPayInfo.getLayoutManager() == null) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rvPayInfo.getContext());
                        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        rvPayInfo.setLayoutManager(linearLayoutManager);
                    }

                    PayInfoAdapter payInfoAdapter = new PayInfoAdapter(productInfoBeans);
                    rvPayInfo.setAdapter(payInfoAdapter);
                    payInfoAdapter.setOnItemClickListener(t -> {
                        if (onControlListener != null) {
                            onControlListener.onPayInfoClick(t, bean.getChapterDetailsBean());
                        }
                    });

                    ivMorePayInfo.setOnClickListener(v -> {
                        if (onControlListener != null) {
                            onControlListener.onShowMorePayInfoClick(bean.getChapterDetailsBean());
                        }
                    });

                } else {
                    tvDiscountLabel.setVisibility(View.GONE);
                    llPayInfo.setVisibility(View.GONE);
                    llBtn.setVisibility(View.VISIBLE);
                    tvDiscountDes.setText(strContent);
                }
            }

            // With a discount, tvDes shows the original coin and bonus totals struck through,
            // while tvDiscountCoins and tvDiscountBonus show the current totals. setFlags replaces
            // all paint flags with strike-through plus anti-aliasing; the comparison skips the
            // call when the flags already match.
            if (bookType == 1007 && bean.getTimeLimitedDiscountBean() != null) {
                if (tvDes.getPaint().getFlags() != (Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG)) {
                    tvDes.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                tvDiscountBonus.setText(bean.getChapterDetailsBean().getTotal_bonus());
                tvDiscountCoins.setText(bean.getChapterDetailsBean().getTotal_coin());
                tvDes.setText(String.format(tvDes.getContext().getString(R.string.coins_or_bonus_des), bean.getChapterDetailsBean().getOriginal_total_coin(), bean.getChapterDetailsBean().getOriginal_total_bonus()));

            }

            // The button text carries the chapter's idx, as on the other paid lock pages.
            tvPrice.setText(String.format(tvDes.getContext().getString(R.string.unlock_to_chapter_des), bean.getChapterDetailsBean().getIdx() + ""));

            if (userInfoBean != null) {
                tvYe.setText(String.format(tvYe.getContext().getString(R.string.my_balance_des), userInfoBean.getCoin() + "", userInfoBean.getBonus()));
            }

            // The theme comes from ReadConfigManager, as on the 1005 page. Here the more button is
            // styled for every panel style, not just style 1.
            int colorIndex = ReadConfigManager.getInstance().getReadPageBg();
            if (colorIndex == 0) {
                sawtooth.setBackgroundResource(R.mipmap.recharge_bg);
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.white_gradient));
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.white));
                ivMorePayInfo.setBackground(ContextCompat.getDrawable(ivMorePayInfo.getContext(), R.drawable.r6_tb_white_bg));
                ivMorePayInfo.setImageResource(R.mipmap.icon_arrow_right);
            } else if (colorIndex == 1) {
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.f2e9d6_gradient));
                sawtooth.setBackgroundResource(R.mipmap.recharge_y_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_f2e9d6));
                ivMorePayInfo.setBackground(ContextCompat.getDrawable(ivMorePayInfo.getContext(), R.drawable.r6_tb_f2e9d6_bg));
                ivMorePayInfo.setImageResource(R.mipmap.icon_arrow_right);
            } else if (colorIndex == 2) {
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.cae4c7_gradient));
                sawtooth.setBackgroundResource(R.mipmap.recharge_g_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_cae4c7));
                ivMorePayInfo.setBackground(ContextCompat.getDrawable(ivMorePayInfo.getContext(), R.drawable.r6_tb_cae4c7_bg));
                ivMorePayInfo.setImageResource(R.mipmap.icon_arrow_right);
            } else if (colorIndex == 3) {
                sawtooth.setBackgroundResource(R.mipmap.recharge_b_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_141414));
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.black_gradient));
                ivMorePayInfo.setBackground(ContextCompat.getDrawable(ivMorePayInfo.getContext(), R.drawable.r6_tb_333333_bg));
                ivMorePayInfo.setImageResource(R.mipmap.icon_arrow_right_gray);
            }
            if (scrollType == 0) {
                if (onChangePageListener != null) {
                    onChangePageListener.onChangePage(bean.getPageIndex(), bean.getTotalPageCount());
                }
            }
            llUnlock.setOnClickListener(v -> {
                if (onControlListener != null) {
                    onControlListener.onUnlockClick(bean.getChapterDetailsBean());
                }
            });

            ivCover.setOnClickListener(v -> {
                if (activityInfoBean != null) {
                    IntentUtils.jumpPage(ivCover.getContext(), activityInfoBean.getLink());
                }
            });
        }

    }

    /**
     * Lock page for book type 1006. It has no price line, pay panel or multi-chapter button, only
     * one unlock button and the balance. The button text comes from free_unlock_to_chapter_des.
     */
    private class FreeLockContentViewHolder implements RViewItem<ReadBean3> {
        @Override
        public int getItemLayout() {
            return R.layout.adapter_reader_lock_free_itme;
        }

        @Override
        public boolean isItemView(ReadBean3 data, int position) {
            // Only the 1006 pages reach this style. The other lock styles' book-type checks treat
            // 1006 as the case without the multi-chapter button.
            return data.getPageType() == 1 && bookType == 1006;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(final RViewHolder holder, final ReadBean3 bean, final int position) {
            LinearLayout llUnlock = holder.getView(R.id.llUnlock);
            ImageView ivLock = holder.getView(R.id.ivLock);
            final LockParentView clLock = holder.getView(R.id.clLock);
            clLock.setOnContentListener(onContentListener);
            ImageView ivEmpty = holder.getView(R.id.ivEmpty);
            ImageView ivLockBg = holder.getView(R.id.ivLockBg);
            SmoothScrollLayout sawtooth = holder.getView(R.id.sawtooth);
            TextView tvYe = holder.getView(R.id.tvYe);
            TextView tvPrice = holder.getView(R.id.tvPrice);
            TextView tvName = holder.getView(R.id.tvName);
            RelativeLayout reTitle = holder.getView(R.id.reTitle);
            reTitle.setVisibility(scrollType == 0 ? View.GONE : View.VISIBLE);
            ContentTextView contentTextView = holder.getView(R.id.contentTextView);
            ImageView ivTask = holder.getView(R.id.ivTask);
            Glide.with(ivTask).load(R.mipmap.liwu).into(ivTask);
            contentTextView.setPageInfo(bean.getPageInfo());
            tvName.setText(bean.getChapterDetailsBean().getTitle());
            // Only the unlock button is recorded. tvDes01 keeps an earlier lock page's price line,
            // or stays null, in which case showGuideDialog does nothing.
            llUnlock01 = llUnlock;

            ivTask.setOnClickListener(v -> {
                if (onControlListener != null) {
                    onControlListener.onTaskClick(bean.getChapterDetailsBean());
                }
            });

            ImageView ivCover = holder.getView(R.id.ivCover);

            if (activityInfoBean != null && activityInfoBean.getCover() != null) {
                ivCover.getLayoutParams().height = activityHeight;
                if (ivCover.getVisibility() != View.VISIBLE) {
                    ivCover.setVisibility(View.VISIBLE);
                }
                if (sawtooth.getVisibility() == View.VISIBLE) {
                    sawtooth.setVisibility(View.GONE);
                }
                if (sawtooth.isRun()) {
                    sawtooth.destroy();
                }
                Glide.with(ivCover).load(activityInfoBean.getCover().getUrl()).into(ivCover);
            } else {
                if (ivCover.getVisibility() == View.VISIBLE) {
                    ivCover.setVisibility(View.GONE);
                }
                if (sawtooth.getVisibility() != View.VISIBLE) {
                    sawtooth.setVisibility(View.VISIBLE);
                }
            }

            // The button text fills free_unlock_to_chapter_des with the chapter's idx.
            tvPrice.setText(String.format(tvPrice.getContext().getString(R.string.free_unlock_to_chapter_des), bean.getChapterDetailsBean().getIdx() + ""));

            if (userInfoBean != null) {
                tvYe.setText(String.format(tvYe.getContext().getString(R.string.my_balance_des), userInfoBean.getCoin() + "", userInfoBean.getBonus()));
            }

            // Theme handling matches the other lock pages, minus the pay panel styling this layout
            // lacks.
            int colorIndex = ReadConfigManager.getInstance().getReadPageBg();
            if (colorIndex == 0) {
                sawtooth.setBackgroundResource(R.mipmap.recharge_bg);
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.white_gradient));
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.white));
            } else if (colorIndex == 1) {
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.f2e9d6_gradient));
                sawtooth.setBackgroundResource(R.mipmap.recharge_y_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_f2e9d6));
            } else if (colorIndex == 2) {
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.cae4c7_gradient));
                sawtooth.setBackgroundResource(R.mipmap.recharge_g_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_cae4c7));
            } else if (colorIndex == 3) {
                sawtooth.setBackgroundResource(R.mipmap.recharge_b_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_141414));
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.black_gradient));
            }
            if (scrollType == 0) {
                if (onChangePageListener != null) {
                    onChangePageListener.onChangePage(bean.getPageIndex(), bean.getTotalPageCount());
                }
            }
            llUnlock.setOnClickListener(v -> {
                if (onControlListener != null) {
                    onControlListener.onUnlockClick(bean.getChapterDetailsBean());
                }
            });

            ivCover.setOnClickListener(v -> {
                if (activityInfoBean != null) {
                    IntentUtils.jumpPage(ivCover.getContext(), activityInfoBean.getLink());
                }
            });
        }

    }

    /**
     * Lock page for book type 1008 when the page has no wait-free info. It reuses the 1005 layout
     * and button logic without the pay panel.
     */
    private class DmEndLockContentViewHolder implements RViewItem<ReadBean3> {
        @Override
        public int getItemLayout() {
            return R.layout.adapter_reader_lock_itme;
        }

        @Override
        public boolean isItemView(ReadBean3 data, int position) {
            // Paired with DmLockContentViewHolder, which takes the 1008 pages that do carry
            // wait-free info; together they cover every 1008 lock page.
            return data.getPageType() == 1 && bookType == 1008 && data.getWaitFreeInfoBean() == null;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(final RViewHolder holder, final ReadBean3 bean, final int position) {
            LinearLayout llChapterLock = holder.getView(R.id.llChapterLock);
            RelativeLayout reChapterLock = holder.getView(R.id.reChapterLock);
            LinearLayout llUnlock = holder.getView(R.id.llUnlock);
            ImageView ivLock = holder.getView(R.id.ivLock);
            final LockParentView clLock = holder.getView(R.id.clLock);
            clLock.setOnContentListener(onContentListener);
            ImageView ivEmpty = holder.getView(R.id.ivEmpty);
            ImageView ivLockBg = holder.getView(R.id.ivLockBg);
            TextView tvDes = holder.getView(R.id.tvDes);
            SmoothScrollLayout sawtooth = holder.getView(R.id.sawtooth);
            TextView tvYe = holder.getView(R.id.tvYe);
            TextView tvChapterLockDes = holder.getView(R.id.tvChapterLockDes);
            TextView tvPrice = holder.getView(R.id.tvPrice);
            TextView tvName = holder.getView(R.id.tvName);

            RelativeLayout reTitle = holder.getView(R.id.reTitle);
            reTitle.setVisibility(scrollType == 0 ? View.GONE : View.VISIBLE);
            ContentTextView contentTextView = holder.getView(R.id.contentTextView);
            ImageView ivTask = holder.getView(R.id.ivTask);
            Glide.with(ivTask).load(R.mipmap.liwu).into(ivTask);
            contentTextView.setPageInfo(bean.getPageInfo());
            tvName.setText(bean.getChapterDetailsBean().getTitle());
            llUnlock01 = llUnlock;
            tvDes01 = tvDes;

            ivTask.setOnClickListener(v -> {
                if (onControlListener != null) {
                    onControlListener.onTaskClick(bean.getChapterDetailsBean());
                }
            });

            ImageView ivCover = holder.getView(R.id.ivCover);

            if (activityInfoBean != null && activityInfoBean.getCover() != null) {
                ivCover.getLayoutParams().height = activityHeight;
                if (ivCover.getVisibility() != View.VISIBLE) {
                    ivCover.setVisibility(View.VISIBLE);
                }
                if (sawtooth.getVisibility() == View.VISIBLE) {
                    sawtooth.setVisibility(View.GONE);
                }
                if (sawtooth.isRun()) {
                    sawtooth.destroy();
                }
                Glide.with(ivCover).load(activityInfoBean.getCover().getUrl()).into(ivCover);
            } else {
                if (ivCover.getVisibility() == View.VISIBLE) {
                    ivCover.setVisibility(View.GONE);
                }
                if (sawtooth.getVisibility() != View.VISIBLE) {
                    sawtooth.setVisibility(View.VISIBLE);
                }
            }

            tvDes.setText(String.format(tvDes.getContext().getString(R.string.coins_or_bonus_des), bean.getChapterDetailsBean().getTotal_coin(), bean.getChapterDetailsBean().getTotal_bonus()));

            // Same multi-chapter switch as the 1005 page. This style only matches book type 1008,
            // so whenever the option is enabled the bookType != 1006 test picks the two-button
            // layout.
            if (advertsConfig != null && advertsConfig.getUnlock_chapter() != null && advertsConfig.getUnlock_chapter().isEnable()) {
                if (bookType != 1006) {
                    reChapterLock.setVisibility(View.VISIBLE);
                    llChapterLock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_bg));
                    llUnlock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_storke_bg));
                    //透明图标
                    ivLock.setImageResource(R.mipmap.icon_red_lock);
                    //更改down_shelf_unlock_single字体颜色为红色
                    tvPrice.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_fe12a4));//color/color_fe12a4
                    tvChapterLockDes.setText(String.format(tvDes.getContext().getString(R.string.unlock_chapter_des), advertsConfig.getUnlock_chapter().getCount() + ""));
                } else {
                    reChapterLock.setVisibility(View.GONE);
                    llUnlock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_bg));
                    //透明图标
                    ivLock.setImageResource(R.mipmap.icon_white_lock);
                    //更改down_shelf_unlock_single字体颜色为白色
                    tvPrice.setTextColor(ContextCompat.getColor(App.getContext(), R.color.white));
                }
            } else {
                reChapterLock.setVisibility(View.GONE);
                llUnlock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_bg));
                //透明图标
                ivLock.setImageResource(R.mipmap.icon_white_lock);
                //更改down_shelf_unlock_single字体颜色为白色
                tvPrice.setTextColor(ContextCompat.getColor(App.getContext(), R.color.white));
            }

            tvPrice.setText(String.format(tvDes.getContext().getString(R.string.unlock_to_chapter_des), bean.getChapterDetailsBean().getIdx() + ""));

            if (userInfoBean != null) {
                tvYe.setText(String.format(tvYe.getContext().getString(R.string.my_balance_des), userInfoBean.getCoin() + "", userInfoBean.getBonus()));
            }

            int colorIndex = ReadConfigManager.getInstance().getReadPageBg();
            if (colorIndex == 0) {
                sawtooth.setBackgroundResource(R.mipmap.recharge_bg);
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.white_gradient));
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.white));
            } else if (colorIndex == 1) {
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.f2e9d6_gradient));
                sawtooth.setBackgroundResource(R.mipmap.recharge_y_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_f2e9d6));
            } else if (colorIndex == 2) {
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.cae4c7_gradient));
                sawtooth.setBackgroundResource(R.mipmap.recharge_g_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_cae4c7));
            } else if (colorIndex == 3) {
                sawtooth.setBackgroundResource(R.mipmap.recharge_b_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_141414));
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.black_gradient));
            }
            if (scrollType == 0) {
                if (onChangePageListener != null) {
                    onChangePageListener.onChangePage(bean.getPageIndex(), bean.getTotalPageCount());
                }
            }
            llChapterLock.setOnClickListener(v -> {
                if (onControlListener != null) {
                    onControlListener.onUnlockSkipClick(bean.getChapterDetailsBean());
                }
            });
            llUnlock.setOnClickListener(v -> {
                if (onControlListener != null) {
                    onControlListener.onUnlockClick(bean.getChapterDetailsBean());
                }
            });
            ivCover.setOnClickListener(v -> {
                if (activityInfoBean != null) {
                    IntentUtils.jumpPage(ivCover.getContext(), activityInfoBean.getLink());
                }
            });
        }

    }

    /**
     * Lock page for book type 1008 pages that carry wait-free info. Besides the paid unlock
     * button, it has a first-chapter button and a timer view. The flags of the page's
     * WaitFreeInfoBean decide which of these are shown.
     */
    private class DmLockContentViewHolder implements RViewItem<ReadBean3> {
        @Override
        public int getItemLayout() {
            return R.layout.adapter_reader_lock_itme_dm;
        }

        @Override
        public boolean isItemView(final ReadBean3 data, int position) {
            // Only 1008 lock pages with wait-free info match here; the same pages without it go to
            // DmEndLockContentViewHolder.
            return data.getPageType() == 1 && bookType == 1008 && data.getWaitFreeInfoBean() != null;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(final RViewHolder holder, final ReadBean3 bean, final int position) {
            LinearLayout llFirstDm = holder.getView(R.id.llFirstDm);
            final TextView tvFirstDm = holder.getView(R.id.tvFirstDm);
            TextView tvDmDowntimeTitle = holder.getView(R.id.tvDmDowntimeTitle);
            DmDowntimeView tvDmDowntimeView = holder.getView(R.id.tvDmDowntimeView);
            final TextView tvDowntime = holder.getView(R.id.tvDowntime);
            // tvDowntime starts hidden on each bind; only the gray state further down shows it
            // again.
            if (tvDowntime.getVisibility() == View.VISIBLE) {
                tvDowntime.setVisibility(View.GONE);
            }

            final LinearLayout llUnlock = holder.getView(R.id.llUnlock);
            ImageView ivLock = holder.getView(R.id.ivLock);

            final LockParentView clLock = holder.getView(R.id.clLock);
            clLock.setOnContentListener(onContentListener);
            ImageView ivEmpty = holder.getView(R.id.ivEmpty);
            ImageView ivLockBg = holder.getView(R.id.ivLockBg);
            final TextView tvDes = holder.getView(R.id.tvDes);
            SmoothScrollLayout sawtooth = holder.getView(R.id.sawtooth);
            TextView tvYe = holder.getView(R.id.tvYe);
            TextView tvPrice = holder.getView(R.id.tvPrice);
            TextView tvName = holder.getView(R.id.tvName);
            RelativeLayout reTitle = holder.getView(R.id.reTitle);
            reTitle.setVisibility(scrollType == 0 ? View.GONE : View.VISIBLE);
            ContentTextView contentTextView = holder.getView(R.id.contentTextView);
            ImageView ivTask = holder.getView(R.id.ivTask);
            Glide.with(ivTask).load(R.mipmap.liwu).into(ivTask);
            contentTextView.setPageInfo(bean.getPageInfo());
            tvName.setText(bean.getChapterDetailsBean().getTitle());
            llUnlock01 = llUnlock;
            tvDes01 = tvDes;

            ivTask.setOnClickListener(v -> {
                if (onControlListener != null) {
                    onControlListener.onTaskClick(bean.getChapterDetailsBean());
                }
            });

            ImageView ivCover = holder.getView(R.id.ivCover);

            if (activityInfoBean != null && activityInfoBean.getCover() != null) {
                ivCover.getLayoutParams().height = activityHeight;
                if (ivCover.getVisibility() != View.VISIBLE) {
                    ivCover.setVisibility(View.VISIBLE);
                }
                if (sawtooth.getVisibility() == View.VISIBLE) {
                    sawtooth.setVisibility(View.GONE);
                }
                if (sawtooth.isRun()) {
                    sawtooth.destroy();
                }
                Glide.with(ivCover).load(activityInfoBean.getCover().getUrl()).into(ivCover);
            } else {
                if (ivCover.getVisibility() == View.VISIBLE) {
                    ivCover.setVisibility(View.GONE);
                }
                if (sawtooth.getVisibility() != View.VISIBLE) {
                    sawtooth.setVisibility(View.VISIBLE);
                }
            }
            // The paid button's text carries the chapter's idx. The price line is filled later,
            // inside the wait-free block.
            tvPrice.setText(String.format(tvDes.getContext().getString(R.string.unlock_to_chapter_des), bean.getChapterDetailsBean().getIdx() + ""));


            if (userInfoBean != null) {
                tvYe.setText(String.format(tvYe.getContext().getString(R.string.my_balance_des), userInfoBean.getCoin() + "", userInfoBean.getBonus()));
            }

            int colorIndex = ReadConfigManager.getInstance().getReadPageBg();
            if (colorIndex == 0) {
                sawtooth.setBackgroundResource(R.mipmap.recharge_bg);
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.white_gradient));
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.white));
            } else if (colorIndex == 1) {
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.f2e9d6_gradient));
                sawtooth.setBackgroundResource(R.mipmap.recharge_y_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_f2e9d6));
            } else if (colorIndex == 2) {
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.cae4c7_gradient));
                sawtooth.setBackgroundResource(R.mipmap.recharge_g_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_cae4c7));
            } else if (colorIndex == 3) {
                sawtooth.setBackgroundResource(R.mipmap.recharge_b_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_141414));
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.black_gradient));
            }
            if (scrollType == 0) {
                if (onChangePageListener != null) {
                    onChangePageListener.onChangePage(bean.getPageIndex(), bean.getTotalPageCount());
                }
            }

            llUnlock.setOnClickListener(v -> {
                if (onControlListener != null) {
                    onControlListener.onUnlockClick(bean.getChapterDetailsBean());
                }
            });

            // The first-chapter button forwards both the chapter and the wait-free info to
            // onUnlockDmClick.
            llFirstDm.setOnClickListener(v -> {
                if (onControlListener != null) {
                    onControlListener.onUnlockDmClick(bean.getChapterDetailsBean(), bean.getWaitFreeInfoBean());
                }
            });

            ivCover.setOnClickListener(v -> {
                if (activityInfoBean != null) {
                    IntentUtils.jumpPage(ivCover.getContext(), activityInfoBean.getLink());
                }
            });

            // The flag blocks below run in a fixed order and set the same views, so when several
            // flags are true the later block wins for each view it touches. For example,
            // alreadyOpenDowntime > 0 together with needGrayDowntime ends with the timer hidden
            // and a gray first-chapter button. When no flag is true, the views keep what a
            // previous bind left.
            if (bean.getWaitFreeInfoBean() != null) {

                tvDes.setText(String.format(tvDes.getContext().getString(R.string.coins_or_bonus_des), bean.getChapterDetailsBean().getTotal_coin(), bean.getChapterDetailsBean().getTotal_bonus()));
                // tvFirstDm names the first free chapter through getFirstIdx; needReadNoClick may
                // write the same text again further down.
                tvFirstDm.setText(String.format(tvFirstDm.getContext().getString(R.string.free_unlock_chapter), bean.getWaitFreeInfoBean().getFirstIdx() + ""));

                // First-lock state: both buttons and the price line are visible, the timer and its
                // title are hidden, and the first-chapter button uses r45_fe12a4_bg.
                if (bean.getWaitFreeInfoBean().isFirstLock()) {
                    llFirstDm.setVisibility(View.VISIBLE);//首章解锁显示
                    llUnlock.setVisibility(View.VISIBLE);//解锁<章显示
                    tvDes.setVisibility(View.VISIBLE);//显示章节价格
                    tvDmDowntimeView.setVisibility(View.GONE);//隐藏停留时间view
                    tvDmDowntimeTitle.setVisibility(View.GONE);//停留时间文字
                    llFirstDm.setBackgroundResource(R.drawable.r45_fe12a4_bg);
                    if (tvDowntime.getVisibility() == View.VISIBLE) {
                        tvDowntime.setVisibility(View.GONE);
                    }
                }

                // Can-unlock state: only the first-chapter button is left. The price line is set
                // INVISIBLE rather than GONE, so it still keeps its space in the layout.
                if (bean.getWaitFreeInfoBean().isDmCanLock()) { //显示点击解锁首章
                    llFirstDm.setVisibility(View.VISIBLE);
                    //隐藏解锁<章
                    llUnlock.setVisibility(View.GONE);
                    tvDes.setVisibility(View.INVISIBLE);
                    tvDmDowntimeView.setVisibility(View.GONE);//隐藏停留时间view
                    tvDmDowntimeTitle.setVisibility(View.GONE);//停留时间文字
                    llFirstDm.setBackgroundResource(R.drawable.r45_fe12a4_bg);
                    if (tvDowntime.getVisibility() == View.VISIBLE) {
                        tvDowntime.setVisibility(View.GONE);
                    }
                }

                // Open-timer state: the same visible set and background as the first-lock state.
                if (bean.getWaitFreeInfoBean().isNeedOpenDowntime()) {
                    tvDmDowntimeView.setVisibility(View.GONE);//隐藏停留时间view
                    tvDmDowntimeTitle.setVisibility(View.GONE);//停留时间文字
                    //显示解锁<章
                    llUnlock.setVisibility(View.VISIBLE);
                    llFirstDm.setVisibility(View.VISIBLE);
                    tvDes.setVisibility(View.VISIBLE);//显示章节价格
                    //恢复颜色
                    llFirstDm.setBackgroundResource(R.drawable.r45_fe12a4_bg);
                    if (tvDowntime.getVisibility() == View.VISIBLE) {
                        tvDowntime.setVisibility(View.GONE);
                    }
                }

                // Timer running: the timer view and its title replace the first-chapter button.
                // This block does not touch the price line or the button background, so they stay
                // as earlier blocks set them.
                if (bean.getWaitFreeInfoBean().getAlreadyOpenDowntime() > 0) { //展示停留时间view
                    //显示解锁<章
                    llUnlock.setVisibility(View.VISIBLE);
                    llFirstDm.setVisibility(View.GONE);
                    tvDmDowntimeView.setVisibility(View.VISIBLE);
                    tvDmDowntimeTitle.setVisibility(View.VISIBLE);
                    if (tvDowntime.getVisibility() == View.VISIBLE) {
                        tvDowntime.setVisibility(View.GONE);
                    }
                }

                // Gray state: the first-chapter button comes back with the r45_d8d8d8_bg
                // background, and tvDowntime is shown.
                if (bean.getWaitFreeInfoBean().isNeedGrayDowntime()) { //显示停留时间灰色
                    tvDmDowntimeView.setVisibility(View.GONE);//隐藏停留时间view
                    tvDmDowntimeTitle.setVisibility(View.GONE);//停留时间文字
                    //显示解锁<章
                    llUnlock.setVisibility(View.VISIBLE);
                    llFirstDm.setVisibility(View.VISIBLE);
                    //变成灰色
                    llFirstDm.setBackgroundResource(R.drawable.r45_d8d8d8_bg);
                    if (tvDowntime.getVisibility() != View.VISIBLE) {
                        tvDowntime.setVisibility(View.VISIBLE);
                    }
                }

                // Read-no-click state: both buttons are shown with the normal background. The
                // first-chapter text is rewritten only when the chapter has waiting_free data.
                if (bean.getWaitFreeInfoBean().isNeedReadNoClick()) { //显示点击后不可点击
                    llUnlock.setVisibility(View.VISIBLE);
                    llFirstDm.setVisibility(View.VISIBLE);
                    tvDmDowntimeView.setVisibility(View.GONE);//隐藏停留时间view
                    tvDmDowntimeTitle.setVisibility(View.GONE);//停留时间文字
                    llFirstDm.setBackgroundResource(R.drawable.r45_fe12a4_bg);
                    if (bean.getChapterDetailsBean().getWaiting_free() != null) {
                        tvFirstDm.setText(String.format(tvFirstDm.getContext().getString(R.string.free_unlock_chapter), bean.getWaitFreeInfoBean().getFirstIdx() + ""));
                    }
                    if (tvDowntime.getVisibility() == View.VISIBLE) {
                        tvDowntime.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Closing page of the book. The text depends on updateStatus, and the colours on the theme
     * field: 333333 and 666666 for themes 0 to 2, white and 999999 for theme 3.
     */
    private class EndCoverViewHolder implements RViewItem<ReadBean3> {
        @Override
        public int getItemLayout() {
            return R.layout.layout_read_cover_end;
        }

        @Override
        public boolean isItemView(ReadBean3 data, int position) {
            return data.getPageType() == 3;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(RViewHolder holder, ReadBean3 bean, int position) {
            TextView tvUpdateStatus = holder.getView(R.id.tvUpdateStatus);
            TextView tvDes = holder.getView(R.id.tvDes);
            ReaderCoverView clBg = holder.getView(R.id.clBg);

            // updateStatus 1 selects the finished-book texts; any other value selects the
            // still-updating texts.
            if (bean.getUpdateStatus() == 1) {
                tvUpdateStatus.setText(R.string.the_end);
                tvDes.setText(R.string.the_book_is_over_thank_you_for_reading);
            } else {
                tvUpdateStatus.setText(R.string.updating);
                tvDes.setText(R.string.it_s_more_exciting_later_let_s_see_again_tomorrow);
            }

            // Uses the adapter's theme field, not ReadConfigManager, so this page follows
            // setColorIndex; values outside 0 to 3 leave the old colours.
            if (colorIndex == 0) {
                tvUpdateStatus.setTextColor(ContextCompat.getColor(tvUpdateStatus.getContext(), R.color.color_333333));
                tvDes.setTextColor(ContextCompat.getColor(tvUpdateStatus.getContext(), R.color.color_666666));
            } else if (colorIndex == 1) {
                tvUpdateStatus.setTextColor(ContextCompat.getColor(tvUpdateStatus.getContext(), R.color.color_333333));
                tvDes.setTextColor(ContextCompat.getColor(tvUpdateStatus.getContext(), R.color.color_666666));
            } else if (colorIndex == 2) {
                tvUpdateStatus.setTextColor(ContextCompat.getColor(tvUpdateStatus.getContext(), R.color.color_333333));
                tvDes.setTextColor(ContextCompat.getColor(tvUpdateStatus.getContext(), R.color.color_666666));
            } else if (colorIndex == 3) {
                tvUpdateStatus.setTextColor(ContextCompat.getColor(tvUpdateStatus.getContext(), R.color.white));
                tvDes.setTextColor(ContextCompat.getColor(tvUpdateStatus.getContext(), R.color.color_999999));
            }
            clBg.setOnContentTextListener(onContentListener);
        }
    }

    /**
     * Opening page of the book, with its name and cover image. Like the closing page, it takes its
     * text colours from the theme field.
     */
    private class CoverViewHolder implements RViewItem<ReadBean3> {
        @Override
        public int getItemLayout() {
            return R.layout.layout_read_cover;
        }

        @Override
        public boolean isItemView(ReadBean3 data, int position) {
            return data.getPageType() == 2;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(RViewHolder holder, ReadBean3 bean, int position) {
            ImageView ivCover = holder.getView(R.id.ivCover);
            ReaderCoverView clBg = holder.getView(R.id.clBg);
            TextView tvWelcome = holder.getView(R.id.tvWelcome);
            TextView tvDes = holder.getView(R.id.tvDes);
            tvWelcome.setText(bean.getBookName());

            if (colorIndex == 0) {
                tvWelcome.setTextColor(ContextCompat.getColor(tvWelcome.getContext(), R.color.color_333333));
                tvDes.setTextColor(ContextCompat.getColor(tvWelcome.getContext(), R.color.color_666666));
            } else if (colorIndex == 1) {
                tvWelcome.setTextColor(ContextCompat.getColor(tvWelcome.getContext(), R.color.color_333333));
                tvDes.setTextColor(ContextCompat.getColor(tvWelcome.getContext(), R.color.color_666666));
            } else if (colorIndex == 2) {
                tvWelcome.setTextColor(ContextCompat.getColor(tvWelcome.getContext(), R.color.color_333333));
                tvDes.setTextColor(ContextCompat.getColor(tvWelcome.getContext(), R.color.color_666666));
            } else if (colorIndex == 3) {
                tvWelcome.setTextColor(ContextCompat.getColor(tvWelcome.getContext(), R.color.white));
                tvDes.setTextColor(ContextCompat.getColor(tvWelcome.getContext(), R.color.color_999999));
            }

            // The image view is also stored in the adapter field, and the cover is loaded through
            // it. Glide applies a centre crop, then 12 px rounded corners; DiskCacheStrategy.ALL
            // caches both the downloaded and the transformed image.
            Reader3Adapter.this.ivCover = ivCover;
            Glide.with(Reader3Adapter.this.ivCover).load(bean.getCoverUrl())
                    .transform(new CenterCrop(), new RoundedCorners(12))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(Reader3Adapter.this.ivCover);
            clBg.setOnContentTextListener(onContentListener);
        }

    }

    /**
     * Text page used instead of ContentViewHolder for book type 1010. It binds the same layout
     * with the same margin, height, ad and ornament rules, but sets no page number and leaves the
     * bottom bar untouched.
     */
    private class ChangDuViewHolder implements RViewItem<ReadBean3> {
        @Override
        public int getItemLayout() {
            return R.layout.adapter_reader_itme;
        }

        @Override
        public boolean isItemView(ReadBean3 data, int position) {
            // Exactly complements ContentViewHolder's check on bookType, so each pageType 0 page
            // matches one of the two.
            return data.getPageType() == 0 && bookType == 1010;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(final RViewHolder holder, final ReadBean3 bean, final int position) {

            final CardView reContent = holder.getView(R.id.reContent);
            final LinearLayout llBg = holder.getView(R.id.llBg);
            final ImageView ivLineLeft = holder.getView(R.id.ivLineLeft);
            final ImageView ivIcon = holder.getView(R.id.ivIcon);
            final ImageView ivLineRight = holder.getView(R.id.ivLineRight);
            TextView tvName = holder.getView(R.id.tvName);
            RelativeLayout reTitle = holder.getView(R.id.reTitle);

            FrameLayout flAdView = holder.getView(R.id.flAdView);

            ContentTextView contentTextView = holder.getView(R.id.contentTextView);
            contentTextView.setPageInfo(bean.getPageInfo());
            llBg.setVisibility(bean.isChapterEnd() ? View.VISIBLE : View.GONE);
            final FrameLayout flAdView01 = holder.getView(R.id.flAdView01);

            ImageView ivTask = holder.getView(R.id.ivTask);
            Glide.with(ivTask).load(R.mipmap.liwu).into(ivTask);

            ivTask.setOnClickListener(v -> {
                if (onControlListener != null) {
                    onControlListener.onTaskClick(bean.getChapterDetailsBean());
                }
            });

            // Same chapter-end margin rule as the other text page: the top padding is added only
            // in scroll mode.
            if (bean.isChapterEnd()) {
                if (scrollType != 0) {//滚动方式
                    ((FrameLayout.LayoutParams) llBg.getLayoutParams()).topMargin = bean.getPageContentHeight() + ChapterProvider.getInstance().paddingTop;
                } else {//翻页方式
                    ((FrameLayout.LayoutParams) llBg.getLayoutParams()).topMargin = bean.getPageContentHeight();
                }
            }
            if (bean.isAds()) {
                flAdsCyView = flAdView01;
                if (adMap.get(position) == null) {
                    adMap.put(position, flAdView01);
                }
                if (scrollType == 0) {
                    ((FrameLayout.LayoutParams) flAdView01.getLayoutParams()).topMargin = bean.getAdsTop() - ChapterProvider.getInstance().paddingTop;
                } else {
                    ((FrameLayout.LayoutParams) flAdView01.getLayoutParams()).topMargin = bean.getAdsTop();
                }
            }

            // Same page-flip height rule as the other text page; first-chapter pages add the top
            // padding back.
            if (scrollType == 0) {
                if (bean.isFirstChapter()) {
                    reContent.getLayoutParams().height = (ChapterProvider.getInstance().visibleHeight - bean.getNoVHeight()) + ChapterProvider.getInstance().paddingTop;
                } else {
                    reContent.getLayoutParams().height = (ChapterProvider.getInstance().visibleHeight - bean.getNoVHeight());
                }

                contentTextView.setDrawTop(false);

                if (onChangePageListener != null) {
                    onChangePageListener.onChangePage(bean.getPageIndex(), bean.getTotalPageCount());
                }

            } else {
                reContent.getLayoutParams().height = -1;
                contentTextView.setDrawTop(true);
            }

            if (bean.isChapterEnd()) {
                if (colorIndex == 0) {
                    ivLineLeft.setBackgroundColor(grayColor);
                    ivLineRight.setBackgroundColor(grayColor);
                    ivIcon.setImageResource(R.mipmap.icon_book_gray);
                } else if (colorIndex == 1) {
                    ivLineLeft.setBackgroundColor(yellowColor);
                    ivLineRight.setBackgroundColor(yellowColor);
                    ivIcon.setImageResource(R.mipmap.icon_book_yellow);
                } else if (colorIndex == 2) {
                    ivLineLeft.setBackgroundColor(greenColor);
                    ivLineRight.setBackgroundColor(greenColor);
                    ivIcon.setImageResource(R.mipmap.icon_book_green);
                } else if (colorIndex == 3) {
                    ivLineLeft.setBackgroundColor(grayColor);
                    ivLineRight.setBackgroundColor(grayColor);
                    ivIcon.setImageResource(R.mipmap.icon_book_gray);
                }
            }
            reTitle.setVisibility(scrollType == 0 ? View.GONE : View.VISIBLE);

            // The banner slot shows only when banners are enabled and the reader is scrolling.
            if (isShowBanner) {
                flAdView.setVisibility(scrollType == 0 ? View.GONE : View.VISIBLE);
            } else {
                flAdView.setVisibility(View.GONE);
            }

            tvName.setText(bean.getChapterDetailsBean().getTitle());
            flAdView01.setVisibility(bean.isAds() ? View.VISIBLE : View.GONE);
            contentTextView.setOnContentTextListener(onContentListener);
        }
    }

    /**
     * Lock page for book type 1009. llAdsUnlock, which reports onAdsUnlockClick, sits alongside
     * the usual unlock button, with the shared banner and theme handling.
     */
    private class AdsLockContentViewHolder implements RViewItem<ReadBean3> {
        @Override
        public int getItemLayout() {
            return R.layout.adapter_reader_lock_itme_ads;
        }

        @Override
        public boolean isItemView(ReadBean3 data, int position) {
            // Only book type 1009 lock pages reach this style, the only one that fires
            // onAdsUnlockClick.
            return data.getPageType() == 1 && bookType == 1009;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(final RViewHolder holder, final ReadBean3 bean, final int position) {
            LinearLayout llAdsUnlock = holder.getView(R.id.llAdsUnlock);
            LinearLayout llUnlock = holder.getView(R.id.llUnlock);
            ImageView ivLock = holder.getView(R.id.ivLock);
            final LockParentView clLock = holder.getView(R.id.clLock);
            clLock.setOnContentListener(onContentListener);
            ImageView ivEmpty = holder.getView(R.id.ivEmpty);
            ImageView ivLockBg = holder.getView(R.id.ivLockBg);
            TextView tvDes = holder.getView(R.id.tvDes);
            SmoothScrollLayout sawtooth = holder.getView(R.id.sawtooth);
            TextView tvYe = holder.getView(R.id.tvYe);
            TextView tvPrice = holder.getView(R.id.tvPrice);
            TextView tvName = holder.getView(R.id.tvName);
            RelativeLayout reTitle = holder.getView(R.id.reTitle);
            reTitle.setVisibility(scrollType == 0 ? View.GONE : View.VISIBLE);
            ContentTextView contentTextView = holder.getView(R.id.contentTextView);
            ImageView ivTask = holder.getView(R.id.ivTask);
            Glide.with(ivTask).load(R.mipmap.liwu).into(ivTask);
            contentTextView.setPageInfo(bean.getPageInfo());
            tvName.setText(bean.getChapterDetailsBean().getTitle());
            llUnlock01 = llUnlock;
            tvDes01 = tvDes;

            ivTask.setOnClickListener(v -> {
                if (onControlListener != null) {
                    onControlListener.onTaskClick(bean.getChapterDetailsBean());
                }
            });

            ImageView ivCover = holder.getView(R.id.ivCover);

            if (activityInfoBean != null && activityInfoBean.getCover() != null) {
                ivCover.getLayoutParams().height = activityHeight;
                if (ivCover.getVisibility() != View.VISIBLE) {
                    ivCover.setVisibility(View.VISIBLE);
                }
                if (sawtooth.getVisibility() == View.VISIBLE) {
                    sawtooth.setVisibility(View.GONE);
                }
                if (sawtooth.isRun()) {
                    sawtooth.destroy();
                }
                Glide.with(ivCover).load(activityInfoBean.getCover().getUrl()).into(ivCover);
            } else {
                if (ivCover.getVisibility() == View.VISIBLE) {
                    ivCover.setVisibility(View.GONE);
                }
                if (sawtooth.getVisibility() != View.VISIBLE) {
                    sawtooth.setVisibility(View.VISIBLE);
                }
            }

            tvDes.setText(String.format(tvDes.getContext().getString(R.string.coins_or_bonus_des), bean.getChapterDetailsBean().getTotal_coin(), bean.getChapterDetailsBean().getTotal_bonus()));

            tvPrice.setText(String.format(tvDes.getContext().getString(R.string.unlock_to_chapter_des), bean.getChapterDetailsBean().getIdx() + ""));

            if (userInfoBean != null) {
                tvYe.setText(String.format(tvYe.getContext().getString(R.string.my_balance_des), userInfoBean.getCoin() + "", userInfoBean.getBonus()));
            }

            int colorIndex = ReadConfigManager.getInstance().getReadPageBg();
            if (colorIndex == 0) {
                sawtooth.setBackgroundResource(R.mipmap.recharge_bg);
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.white_gradient));
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.white));
            } else if (colorIndex == 1) {
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.f2e9d6_gradient));
                sawtooth.setBackgroundResource(R.mipmap.recharge_y_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_f2e9d6));
            } else if (colorIndex == 2) {
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.cae4c7_gradient));
                sawtooth.setBackgroundResource(R.mipmap.recharge_g_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_cae4c7));
            } else if (colorIndex == 3) {
                sawtooth.setBackgroundResource(R.mipmap.recharge_b_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_141414));
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.black_gradient));
            }
            if (scrollType == 0) {
                if (onChangePageListener != null) {
                    onChangePageListener.onChangePage(bean.getPageIndex(), bean.getTotalPageCount());
                }
            }

            // The three view arguments of onAdsUnlockClick are null from this page, so a listener
            // reached from here must not rely on them.
            llAdsUnlock.setOnClickListener(v -> {
                if (onControlListener != null) {
                    onControlListener.onAdsUnlockClick(bean.getChapterDetailsBean(), bean, null, null, null);
                }
            });
            llUnlock.setOnClickListener(v -> {
                if (onControlListener != null) {
                    onControlListener.onUnlockClick(bean.getChapterDetailsBean());
                }
            });
            ivCover.setOnClickListener(v -> {
                if (activityInfoBean != null) {
                    IntentUtils.jumpPage(ivCover.getContext(), activityInfoBean.getLink());
                }
            });
        }
    }

    /**
     * On first use, builds the guide dialog from the recorded unlock button's context and the
     * on-screen Y positions of the unlock button and price line. It then sets the reader-guide
     * flag in DataManager to true and shows the dialog. Later calls reuse the dialog, so its
     * chapter and positions stay those of the first call.
     */
    private void showReaderGuideDialog(ChapterDetailsBean chapterDetailsBean) {
        if (readerGuideDialog == null) {
            readerGuideDialog = new ReaderGuideDialog(llUnlock01.getContext());
            readerGuideDialog.setChapterDetailsBean(chapterDetailsBean);
            readerGuideDialog.setCancelable(false);
            // getLocationOnScreen fills the array with x then y, and only y is passed on. The view
            // must already be laid out, or both values are 0.
            int[] location = new int[2];
            llUnlock01.getLocationOnScreen(location);
            readerGuideDialog.setBtn01Top(location[1]);

            int[] location03 = new int[2];
            tvDes01.getLocationOnScreen(location03);
            readerGuideDialog.setBtn03Top(location03[1]);
        }
        DataManager.getInstance().setReaderGuide(true);
        readerGuideDialog.show();
    }

    /**
     * Before the holder goes back to the pool, its item view is detached from any parent it still
     * has. A reused holder's view then has no parent when it is added again. The superclass
     * handling runs afterwards.
     */
    @Override
    public void onViewRecycled(RViewHolder holder) {
        if (holder.itemView != null) {
            if (holder.itemView.getParent() != null) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
        }
        super.onViewRecycled(holder);
    }
}

/*
 * Binds ReadBean items for a novel reader into three row kinds chosen by scroll type:
 * continuous-scroll pages drawn by Read2View, a flip-mode row hosting a ReadView, and a themed
 * chapter divider. Scroll rows can show a paywall with a scrolling recharge notice. Either mode
 * can show a native ad, which loadUniAd requests and MyNativeAdLoadedListener places: in flip mode
 * into a container attached to the ReadView, in scroll mode on the next bind of a page with an ad
 * slot. Fields such as readView, smoothScrollLayout and flAdViewChapter keep the views of the most
 * recently bound rows, so setters, ad callbacks and destroy act on those. ReadView events and row
 * clicks reach the host through OnReadListener.
 */
package com.calvotia.read.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.ReadBean;
import com.calvotia.read.model.entity.RechargeNoticeBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.ui.activity.WebViewActivity;
import com.calvotia.read.ui.dialog.ReaderGuideDialog;
import com.calvotia.read.ui.widget.ReadView;
import com.calvotia.read.ui.widget.SmoothScrollLayout;
import com.calvotia.read.ui.widget.read.PageInfo;
import com.calvotia.read.ui.widget.read.Read2View;
import com.calvotia.read.ui.widget.read.ReaderConfig;
import com.calvotia.read.ui.widget.read.RvReadView;

import java.lang.ref.WeakReference;
import java.util.List;

public class Reader2Adapter extends RViewAdapter<ReadBean> {

    /**
     * Layout for the flip-mode ad container. It is created once, at full screen width and 400 px
     * tall, on the first native ad load in flip mode; after that only its topMargin changes.
     */
    private FrameLayout.LayoutParams params;
    /**
     * Top margin for the flip-mode ad container. It stays 500 px until a page with an ad slot
     * reports its start Y.
     */
    private int top = 500;
    /**
     * ReadView of the most recently bound flip row; null before any flip bind and after destroy.
     */
    private ReadView readView;

    /**
     * Callbacks to the host. The flip-mode ReadView events are relayed one to one, while the pay
     * and top-bar calls also come from clicks on scroll rows.
     */
    public interface OnReadListener {
        void onChapterTitle(ChapterDetailsBean chapterBean, boolean isShow);
        void onChapterChange(ChapterDetailsBean chapterBean);
        void onRefreshUserInfo();
        void onPageChange(PageInfo pageInfo, boolean isHaveNextPage, boolean isHavePrevPage);
        void onLoadCurrChapterSuccess(List<PageInfo> pageInfos, ChapterDetailsBean chapterBean);
        void onLoadNextChapterSuccess(List<PageInfo> pageInfos, ChapterDetailsBean chapterBean);
        void onLoadPrevChapterSuccess(List<PageInfo> pageInfos, ChapterDetailsBean chapterBean);
        void onPayClick(ChapterDetailsBean chapterBean);
        void onPayChaptersClick(ChapterDetailsBean chapterBean);

        void onShowHideTopBar();
    }

    private OnReadListener onReadListener;

    /**
     * Set when a flip page with an ad slot becomes current, and cleared after the next page
     * animation ends, so an ad refresh is considered only once for each such page.
     */
    private PageInfo nextPageInfo;
    /**
     * Time in milliseconds of the last ad request started after a page animation. The value 0 lets
     * the first check pass at once.
     */
    private long adsRefreshTime = 0;

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    private boolean isShowMenu;

    public void setShowMenu(boolean showMenu) {
        isShowMenu = showMenu;
        // Applied only if a flip row has already been bound.
        if (readView != null) {
            readView.setShowMenu(showMenu);
        }
    }

    /**
     * Recharge-notice scroller of the most recently bound locked scroll row. setPayNotice fills it
     * and destroy stops it.
     */
    private SmoothScrollLayout smoothScrollLayout;

    private int prevRecordCount = 0;

    /**
     * isLoadingAdapter guards setPayNotice against re-entry while it rebuilds the notice list.
     * isLoading is true while a native ad request is in flight, and either ad listener clears it.
     */
    private boolean isLoadingAdapter = false;
    private boolean isLoading = false;

    /**
     * Stores the page color resource and theme index used by later binds. Only scroll mode (type
     * 1) rebinds every row at once; other modes pick up the values on their next bind.
     */
    public void setPageBg(int type, int resId, int colorIndex) {
        this.colorId = resId;
        this.colorIndex = colorIndex;
        this.scrollModel = type;
        if (type == 1) {
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps the notice records shown in the current paywall scroller. It returns early when a swap
     * is already running, when no list is given, or when no locked row has been bound yet.
     */
    public void setPayNotice(List<RechargeNoticeBean.RecordDTO> recordDTOList, String pageName) {
        if (isLoadingAdapter || recordDTOList == null || smoothScrollLayout == null) {
            return;
        }

        isLoadingAdapter = true;

        // Stops the scroller before its data changes. With an empty list it is not resumed and
        // stays stopped.
        smoothScrollLayout.destroy();

        if (recordDTOList != null && recordDTOList.size() > 0) {
            prevRecordCount = recordDTOList.size();
            // The first call creates the adapter from the list. Later calls clear the existing
            // records and insert the new ones, announcing both changes from index 0. For example,
            // 3 old and 5 new records give a removal of 3 at 0, then an insertion of 5 at 0.
            if (smoothScrollLayout.getAdapter() == null) {
                RechargeNoticeAdapter rechargeNoticeAdapter = new RechargeNoticeAdapter(recordDTOList);
                smoothScrollLayout.setAdapter(rechargeNoticeAdapter);
            } else if (smoothScrollLayout.getAdapter() instanceof RechargeNoticeAdapter) {
                RechargeNoticeAdapter adapter = (RechargeNoticeAdapter) smoothScrollLayout.getAdapter();
                if (adapter.mDatas != null && adapter.mDatas.size() > 0) {
                    smoothScrollLayout.removeAllViews();
                    int removedCount = adapter.mDatas.size();
                    adapter.mDatas.clear();
                    adapter.notifyItemRangeRemoved(0, removedCount);
                }
                adapter.mDatas.addAll(recordDTOList);
                adapter.notifyItemRangeInserted(0, recordDTOList.size());
            }

            smoothScrollLayout.resume();
        }

        isLoadingAdapter = false;
    }


    /**
     * Display mode set by the host. The value 1 is continuous scroll, where content rebinds on
     * change and ads attach when a row binds; any other value takes the flip path for ads.
     */
    private int scrollModel;

    private final Activity activity;
    private final RvReadView rvReadView;
    private final ReaderConfig readerConfig;
    private UserInfoBean userInfoBean;

    /**
     * Theme index 0 to 3 that selects row backgrounds. Any other value leaves a recycled view's
     * previous background in place.
     */
    private int colorIndex;
    private int colorId;

    /**
     * Divider line colors, parsed once at construction.
     */
    private final int grayColor;
    private final int yellowColor;
    private final int greenColor;

    private final AdvertsConfig advertsConfig;

    private final AdvertsConfig.AdvertsDTO advertsDTO;

    /**
     * Screen height in pixels, used as the row height of a chapter whose price is not "0".
     */
    private final int screenHeight;

    /**
     * The context must be an Activity, since it is cast here and later used to inflate ad views
     * and check lifecycle state. Reader config, user info, theme and ad settings are read once,
     * and the three row kinds are registered so RViewAdapter can pick one by each item's scroll
     * type.
     */
    public Reader2Adapter(List<ReadBean> data, Context context, RvReadView readView) {
        super(data);

        activity = (Activity) context;

        this.rvReadView = readView;
        readerConfig = ReadConfigManager.getInstance().getConfig();
        userInfoBean = UserInfoManager.getInstance().getUserInfoBean();

        colorIndex = ReadConfigManager.getInstance().getPageBg();

        grayColor = Color.parseColor("#D2D2D2");
        yellowColor = Color.parseColor("#DFD4BA");
        greenColor = Color.parseColor("#B0D4AB");

        advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();

        advertsDTO = AdvertsConfigManager.getInstance().getAdvertsDTO(3);

        screenHeight = App.getContext().getResources().getDisplayMetrics().heightPixels;
        addItemStyles(new ScrollViewHolder());
        addItemStyles(new FlipViewHolder());
        addItemStyles(new DividerViewHolder());
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;

        // Only scroll mode rebinds here, because its locked rows show the balance taken from this
        // bean.
        if (scrollModel == 1) {
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the banner and, when a flip ReadView exists, moves the banner into that ReadView's
     * banner slot. The banner is first detached from its current FrameLayout parent, because a
     * view can have only one parent.
     */
    public void setAdView(AdView adView) {
        this.adView = adView;

        if (readView != null && adView != null) {
            if (adView.getParent() != null) {
                ((FrameLayout) adView.getParent()).removeView(adView);
            }
            readView.addChildView(adView, ReadView.ChildInPage.ADS_BANNER);
        }
    }

    public void setScrollModel(int scrollModel) {
        this.scrollModel = scrollModel;
    }

    public void setOnReadListener(OnReadListener onReadListener) {
        this.onReadListener = onReadListener;
    }

    /**
     * The current native ad and its inflated view, both replaced on each load and released in
     * destroy. adView is the banner set through setAdView.
     */
    private NativeAd unifiedNativeAd;
    private FrameLayout flAdViewChapter;
    private NativeAdView nativeAdView;
    private AdView adView;

    public SmoothScrollLayout getSawtooth() {
        return smoothScrollLayout;
    }

    /**
     * Computes a scroll row's height. A null page gives 0, and a chapter priced other than "0"
     * takes the full screen height. Otherwise the height is the sum of the shown lines' heights
     * plus Read2View's top padding; for example, three 40 px lines with 30 px padding give 150.
     * For rows after the first, a trailing line of type 4 or 5 is removed from the PageInfo's own
     * list before summing, so later calls see the shortened list.
     */
    private float getMeasureHeight(PageInfo pageInfo, Read2View read2View, ChapterDetailsBean chapterDetailsBean, int position) {
        if (pageInfo == null) {
            return 0;
        }

        if (chapterDetailsBean != null && !chapterDetailsBean.getPrice().equals("0")) {
            return screenHeight;
        }

        int showLineHeight = 0;
        if (pageInfo != null && pageInfo.getShowLines() != null && pageInfo.getShowLines().size() > 0) {
            if (position > 0) {
                if (pageInfo.getShowLines().get(pageInfo.getShowLines().size() - 1).lineType == 4 || pageInfo.getShowLines().get(pageInfo.getShowLines().size() - 1).lineType == 5) {
                    pageInfo.getShowLines().remove(pageInfo.getShowLines().size() - 1);
                }
            }
            for (int i = 0; i < pageInfo.getShowLines().size(); i++) {
                showLineHeight += pageInfo.getShowLines().get(i).lineHeight;
            }
        }

        return showLineHeight + read2View.getPaddingTopHeight();
    }

    /**
     * Scroll-mode row (scroll type 1): a Read2View page with an optional paywall and ad slot.
     */
    class ScrollViewHolder implements RViewItem<ReadBean> {
        @Override
        public boolean isItemView(ReadBean item, int position) {
            return item.getScrollType() == 1;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_scroll_read;
        }

        @Override
        public void convert(RViewHolder holder, ReadBean item, int position) {
            RelativeLayout reContent = holder.getView(R.id.reContent);
            ConstraintLayout clLock = holder.getView(R.id.clLock);
            ImageView ivEmpty = holder.getView(R.id.ivEmpty);
            ImageView ivLockBg = holder.getView(R.id.ivLockBg);
            TextView tvPrice = holder.getView(R.id.tvPrice);
            TextView tvYe = holder.getView(R.id.tvYe);
            LinearLayout llUnlock = holder.getView(R.id.llUnlock);
            SmoothScrollLayout sawtooth = holder.getView(R.id.sawtooth);
            RelativeLayout reChapterLock = holder.getView(R.id.reChapterLock);
            LinearLayout llChapterLock = holder.getView(R.id.llChapterLock);
            ImageView ivLock = holder.getView(R.id.ivLock);
            TextView tvChapterLockDes = holder.getView(R.id.tvChapterLockDes);
            TextView tvDes = holder.getView(R.id.tvDes);
            ImageView ivDoubt = holder.getView(R.id.ivDoubt);
            Read2View read2View = holder.getView(R.id.readView2);
            read2View.setReadView(rvReadView);

            ViewGroup.LayoutParams layoutParams = read2View.getLayoutParams();
            // The height is written into the existing layout params before the page info is handed
            // to the view.
            layoutParams.height = (int) getMeasureHeight(item.getPageInfo(), read2View, item.getChapterDetailsBean(), position);

            // Each bind overwrites this field, so it holds the ad container of the last bound
            // scroll row, which destroy later empties.
            flAdViewChapter = holder.getView(R.id.flAdView);

            read2View.setPageInfo(item.getPageInfo());

            read2View.setPageColor(colorId);

            sawtooth.setTag(item.getChapterId());

            llUnlock.setOnClickListener(v -> {
                if (onReadListener != null) {
                    onReadListener.onPayClick(item.getChapterDetailsBean());
                }
            });

            // The background follows colorIndex; a value outside 0 to 3 keeps whatever the
            // recycled view had before.
            if (colorIndex == 0) {
                reContent.setBackgroundColor(ContextCompat.getColor(reContent.getContext(), R.color.white));
            } else if (colorIndex == 1){
                reContent.setBackgroundColor(ContextCompat.getColor(reContent.getContext(), R.color.color_f2e9d6));
            } else if (colorIndex == 2){
                reContent.setBackgroundColor(ContextCompat.getColor(reContent.getContext(), R.color.color_cae4c7));
            } else if (colorIndex == 3){
                reContent.setBackgroundColor(ContextCompat.getColor(reContent.getContext(), R.color.color_141414));
            }

            llChapterLock.setOnClickListener(v -> {
                if (onReadListener != null) {
                    onReadListener.onPayChaptersClick(item.getChapterDetailsBean());
                }
            });

            // A locked row records its scroller, unlock button and description, so setPayNotice
            // and the guide dialog act on the newest locked row. It then styles the paywall.
            if (item.isLock()) {
                smoothScrollLayout = sawtooth;
                llUnlock01 = llUnlock;
                tvDes01 = tvDes;
                clLock.setVisibility(View.VISIBLE);

                // When the unlock_chapter setting is enabled, a second button for several chapters
                // is shown, with the configured count in its text, and the single-chapter button
                // switches to an outline style. Otherwise only the filled single button is shown.
                if (advertsConfig != null && advertsConfig.getUnlock_chapter() != null && advertsConfig.getUnlock_chapter().isEnable()) {
                    reChapterLock.setVisibility(View.VISIBLE);
                    llChapterLock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_bg));
                    llUnlock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_storke_bg));
                    ivLock.setImageResource(R.mipmap.icon_red_lock);
                    tvPrice.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_fe12a4));
                    tvChapterLockDes.setText(String.format(tvChapterLockDes.getContext().getString(R.string.unlock_chapter_des), advertsConfig.getUnlock_chapter().getCount() + ""));
                } else {
                    reChapterLock.setVisibility(View.GONE);
                    llUnlock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_bg));
                    ivLock.setImageResource(R.mipmap.icon_white_lock);
                    tvPrice.setTextColor(ContextCompat.getColor(App.getContext(), R.color.white));
                }

                // The price text uses the chapter's idx; the description uses its total coins and
                // bonus.
                tvPrice.setText(String.format(tvPrice.getContext().getString(R.string.unlock_to_chapter_des), item.getChapterDetailsBean().getIdx() + ""));
                tvDes.setText(String.format(tvDes.getContext().getString(R.string.coins_or_bonus_des), item.getChapterDetailsBean().getTotal_coin() + "", item.getChapterDetailsBean().getTotal_bonus()));

                ivDoubt.setOnClickListener(v -> WebViewActivity.openWebView(ivDoubt.getContext(), "https://h5.app.example/#/about"));

                // The balance is set only when user info is present; otherwise a recycled view
                // keeps its last text.
                if (userInfoBean != null) {
                    tvYe.setText(String.format(tvYe.getContext().getString(R.string.my_balance_des), userInfoBean.getCoin() + "", userInfoBean.getBonus()));
                }

                // The paywall artwork follows the saved page background, read from
                // ReadConfigManager at bind time rather than from colorIndex.
                int readPageBg = ReadConfigManager.getInstance().getPageBg();
                if (readPageBg == 0) {
                    sawtooth.setBackgroundResource(R.mipmap.recharge_bg);
                    ivEmpty.setBackground(ContextCompat.getDrawable(read2View.getContext(), R.drawable.white_gradient));
                    ivLockBg.setBackgroundColor(ContextCompat.getColor(read2View.getContext(), R.color.white));
                } else if (readPageBg == 1) {
                    ivEmpty.setBackground(ContextCompat.getDrawable(read2View.getContext(), R.drawable.f2e9d6_gradient));
                    sawtooth.setBackgroundResource(R.mipmap.recharge_y_bg);
                    ivLockBg.setBackgroundColor(ContextCompat.getColor(read2View.getContext(), R.color.color_f2e9d6));
                } else if (readPageBg == 2) {
                    ivEmpty.setBackground(ContextCompat.getDrawable(read2View.getContext(), R.drawable.cae4c7_gradient));
                    sawtooth.setBackgroundResource(R.mipmap.recharge_g_bg);
                    ivLockBg.setBackgroundColor(ContextCompat.getColor(read2View.getContext(), R.color.color_cae4c7));
                } else if (readPageBg == 3) {
                    sawtooth.setBackgroundResource(R.mipmap.recharge_b_bg);
                    ivLockBg.setBackgroundColor(ContextCompat.getColor(read2View.getContext(), R.color.color_141414));
                    ivEmpty.setBackground(ContextCompat.getDrawable(read2View.getContext(), R.drawable.black_gradient));
                }
            } else {
                // Unlocked rows hide the paywall and stop their scroller, which may still be
                // running from an earlier locked bind of the recycled view.
                clLock.setVisibility(View.GONE);
                sawtooth.destroy();
            }

            // For a page with an ad slot, the container is placed 20 px above the slot's start;
            // for example, adsStartY 800 gives topMargin 780. The loaded ad view is then moved
            // into this row's container.
            if (item.getPageInfo().getChildInPage() == ReadView.ChildInPage.ADS_PAGE) {
                flAdViewChapter.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) flAdViewChapter.getLayoutParams()).topMargin = item.getPageInfo().getAdsStartY() - 20;
                if (nativeAdView != null) {
                    flAdViewChapter.removeView(nativeAdView);
                    // After removal from this container, the view is added here only if no other
                    // container holds it. Otherwise it is just detached from that other container.
                    if (nativeAdView.getParent() == null) {
                        flAdViewChapter.addView(nativeAdView);
                    } else {
                        ((FrameLayout) nativeAdView.getParent()).removeView(nativeAdView);
                    }
                }
            } else {
                // Other pages hide the container and drop the ad view from it.
                flAdViewChapter.setVisibility(View.GONE);
                if (flAdViewChapter != null) {
                    flAdViewChapter.removeView(nativeAdView);
                }
            }

            // Tapping anywhere on the row asks the host to toggle the top bar.
            holder.getConvertView().setOnClickListener(v -> {
                if (onReadListener != null) {
                    onReadListener.onShowHideTopBar();
                }
            });
        }


        @Override
        public boolean openClick() {
            return false;
        }
    }

    private FrameLayout flAdViewChapter01;
    private LinearLayout llUnlock01;
    private TextView tvDes01;
    private ReaderGuideDialog readerGuideDialog;

    /**
     * Flip-mode row (scroll types 2 and 3) hosting a ReadView that paginates and animates page
     * turns itself.
     */
    class FlipViewHolder implements RViewItem<ReadBean> {
        @Override
        public boolean isItemView(ReadBean item, int position) {
            return item.getScrollType() == 2 || item.getScrollType() == 3;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_flip_read;
        }

        @Override
        public void convert(RViewHolder holder, ReadBean item, int position) {
            // The newest bound ReadView replaces the field, which ad placement, setShowMenu and
            // destroy all use.
            readView = holder.getView(R.id.readView);

            readView.setEffect(item.getEffect(readView.getContext()));

            // Re-attaches the stored banner to this ReadView.
            setAdView(adView);

            readView.setOnReadListener(new ReadView.OnReadListener() {

                @Override
                public void onChapterTitle(ChapterDetailsBean chapterBean, boolean isShow) {
                    if (onReadListener != null) onReadListener.onChapterTitle(chapterBean, isShow);
                }

                @Override
                public void onShowHideTopBar() {
                    if (onReadListener != null) onReadListener.onShowHideTopBar();
                }

                @Override
                public void onChapterChange(ChapterDetailsBean chapterBean) {
                    if (onReadListener != null) onReadListener.onChapterChange(chapterBean);
                }

                @Override
                public void onRefreshUserInfo() {
                    if (onReadListener != null) onReadListener.onRefreshUserInfo();
                }

                @Override
                public void onPageChange(PageInfo currentPageInfo, boolean isHaveNextPage, boolean isHavePrevPage) {
                    if (currentPageInfo == null) return;

                    if (onReadListener != null) {
                        onReadListener.onPageChange(currentPageInfo, isHaveNextPage, isHavePrevPage);
                    }

                    // When the current page has an ad slot, its Y is recorded as the container
                    // margin for future ad loads. The page is also marked for the end-of-animation
                    // check, and the current container moves at once.
                    if (currentPageInfo.getChildInPage() == ReadView.ChildInPage.ADS_PAGE) {
                        top = currentPageInfo.getAdsStartY();
                        nextPageInfo = currentPageInfo;
                        setAdsParams(currentPageInfo.getAdsStartY());
                    }
                }

                // Runs after a page-turn animation. It proceeds only when an ad page was just
                // reached and the ad setting's is_show flag is on. It then requests a new native
                // ad if none is loading and more than 300 whole seconds have passed since the last
                // request. For example, with the last request at 10000 ms, a call at 310999 ms
                // gives 300 s and does nothing, while 311000 ms gives 301 s and reloads.
                // nextPageInfo is cleared either way.
                @Override
                public void onEndAnimationCallback() {
                    if (!(nextPageInfo != null && advertsDTO != null && advertsDTO.isIs_show())) {
                        return;
                    }

                    long interval = System.currentTimeMillis() - adsRefreshTime;

                    long time = interval / 1000;

                    // reload the native ad at most once every 300 seconds
                    if (!isLoading && time > 300) {
                        // The timestamp is set before the request, so a failed request also waits
                        // out the interval.
                        adsRefreshTime = System.currentTimeMillis();
                        loadUniAd(scrollModel, false);
                    }

                    nextPageInfo = null;
                }

                @Override
                public void onLoadCurrChapterSuccess(List<PageInfo> listData, ChapterDetailsBean currChapterBean) {
                    if (onReadListener != null) onReadListener.onLoadCurrChapterSuccess(listData, currChapterBean);
                }

                @Override
                public void onLoadNextChapterSuccess(List<PageInfo> listData, ChapterDetailsBean nextChapterBean) {
                    if (onReadListener != null) onReadListener.onLoadNextChapterSuccess(listData, nextChapterBean);
                }

                @Override
                public void onLoadPrevChapterSuccess(List<PageInfo> listData, ChapterDetailsBean prevChapterBean) {
                    if (onReadListener != null) onReadListener.onLoadPrevChapterSuccess(listData, prevChapterBean);
                }
            });

            readView.setContent(item.getChapterDetailsBean(), item.getPageIndex(), item.getPageInfos(), item.getShowLines());
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

    /**
     * Starts one native ad request. The mode is recorded first, even when the method returns
     * early. The request is skipped when there is no activity, when a request is pending, or when
     * a bottom view is present outside scroll mode. isLoading stays true until
     * MyNativeAdLoadedListener finishes placing the ad or MyAdListener reports a failure.
     */
    public void loadUniAd(int type, boolean hasBottomView) {
        scrollModel = type;

        if (activity == null || isLoading || (type != 1 && hasBottomView)) {
            return;
        }

        isLoading = true;

        AdLoader.Builder builder = new AdLoader.Builder(activity.getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Both callbacks hold the adapter through weak references, so a pending request does not
        // keep the adapter, or the activity it references, reachable.
        builder.forNativeAd(new MyNativeAdLoadedListener(Reader2Adapter.this));

        AdListener adListener = new MyAdListener(Reader2Adapter.this);

        builder.withAdListener(adListener);

        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * 原生广告适配1
     */
    static class MyNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
        private final WeakReference<Reader2Adapter> weakReference;

        public MyNativeAdLoadedListener(Reader2Adapter reader2Adapter) {
            weakReference = new WeakReference<>(reader2Adapter);
        }

        /**
         * Places a freshly loaded native ad, or discards it when the adapter has been collected or
         * its activity is gone.
         */
        @Override
        public void onNativeAdLoaded(NativeAd unifiedNativeAd2) {
            Reader2Adapter reader2Adapter = weakReference.get();
            if (reader2Adapter == null || reader2Adapter.activity == null) {
                return;
            }
            // Activity.isDestroyed exists only from API 17, so older versions count as alive. When
            // the activity is destroyed, finishing or changing configuration, both the old and the
            // new ad are destroyed and nothing is shown.
            boolean isAlive = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !reader2Adapter.isDestroyed();
            if (!isAlive || reader2Adapter.isFinishing() || reader2Adapter.isChangingConfigurations()) {
                if (reader2Adapter.unifiedNativeAd != null) {
                    reader2Adapter.unifiedNativeAd.destroy();
                    reader2Adapter.unifiedNativeAd = null;
                }
                unifiedNativeAd2.destroy();
                return;
            }

            // The previous ad and its view are destroyed, and the view detached, before the new
            // ones replace them.
            if (reader2Adapter.unifiedNativeAd != null) {
                reader2Adapter.unifiedNativeAd.destroy();
            }


            if (reader2Adapter.nativeAdView != null) {
                if (reader2Adapter.nativeAdView.getParent() != null) {
                    ((FrameLayout) reader2Adapter.nativeAdView.getParent()).removeView(reader2Adapter.nativeAdView);
                }
                reader2Adapter.nativeAdView.destroy();
            }

            reader2Adapter.unifiedNativeAd = unifiedNativeAd2;
            // Inflated without a parent. It is attached below in flip mode, or on the next
            // scroll-row bind in scroll mode.
            reader2Adapter.nativeAdView = (NativeAdView) reader2Adapter.activity.getLayoutInflater().inflate(R.layout.layout_chapter_paragraph_ads, null);
            reader2Adapter.populateUnifiedNativeAdView(reader2Adapter.unifiedNativeAd, reader2Adapter.nativeAdView);

            // In flip mode the ad container is built once, positioned at top and attached to the
            // ReadView's ad-page slot. It is then emptied and receives the new ad view.
            if (reader2Adapter.scrollModel != 1) {
                if (reader2Adapter.params == null) {
                    reader2Adapter.params = new FrameLayout.LayoutParams(reader2Adapter.activity.getResources().getDisplayMetrics().widthPixels, 400);
                }

                if (reader2Adapter.flAdViewChapter01 == null) {
                    reader2Adapter.flAdViewChapter01 = (FrameLayout) LayoutInflater.from(reader2Adapter.activity).inflate(R.layout.layout_chapter_paragraph_content, null).findViewById(R.id.flAdView);
                }

                if (reader2Adapter.flAdViewChapter01 != null) {
                    reader2Adapter.params.topMargin = reader2Adapter.top;
                    reader2Adapter.flAdViewChapter01.setLayoutParams(reader2Adapter.params);
                }

                if (reader2Adapter.readView != null) {
                    if (reader2Adapter.flAdViewChapter01.getParent() != null) {
                        ((ViewGroup) reader2Adapter.flAdViewChapter01.getParent()).removeView(reader2Adapter.flAdViewChapter01);
                    }

                    reader2Adapter.readView.addChildView(reader2Adapter.flAdViewChapter01, ReadView.ChildInPage.ADS_PAGE);

                    reader2Adapter.flAdViewChapter01.removeAllViews();

                    // The next page is redrawn only when no page turn is animating.
                    if (!reader2Adapter.readView.isAnimation()) {
                        reader2Adapter.readView.refreshNextPage();
                    }

                    reader2Adapter.flAdViewChapter01.addView(reader2Adapter.nativeAdView);
                }
            }

            reader2Adapter.isLoading = false;
        }
    }

    /**
     * Moves the flip container to a new top margin. It has no effect until the first flip-mode ad
     * load has created the container and its params.
     */
    private void setAdsParams(int top) {
        if (flAdViewChapter01 != null && params != null) {
            params.topMargin = top;
            flAdViewChapter01.setLayoutParams(params);
        }
    }

    /**
     * 原生广告适配2
     */
    static class MyAdListener extends AdListener {
        private final WeakReference<Reader2Adapter> weakReference;

        public MyAdListener(Reader2Adapter reader2Adapter) {
            weakReference = new WeakReference<>(reader2Adapter);
        }

        /**
         * Clears the in-flight flag, so the next end-of-animation check or loadUniAd call can
         * retry.
         */
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            Reader2Adapter reader2Adapter = weakReference.get();
            if (reader2Adapter == null) {
                return;
            }
            reader2Adapter.isLoading = false;
        }
    }

    /**
     * Each of these three checks returns false when there is no activity.
     */
    public boolean isDestroyed() {
        return activity != null && activity.isDestroyed();
    }

    public boolean isFinishing() {
        return activity != null && activity.isFinishing();
    }

    public boolean isChangingConfigurations() {
        return activity != null && activity.isChangingConfigurations();
    }

    /**
     * The media view is registered before setNativeAd, as the Mobile Ads SDK expects asset views
     * to be in place when the ad is bound. The image is scaled to fit inside the view.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.adMedia));
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        adView.getMediaView().setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);

        adView.setNativeAd(nativeAd);
    }


    /**
     * Chapter divider row (scroll type 7), themed by colorIndex. Theme 3 reuses theme 0's gray
     * lines and icon on a dark background.
     */
    class DividerViewHolder implements RViewItem<ReadBean> {
        @Override
        public boolean isItemView(ReadBean item, int position) {
            return item.getScrollType() == 7;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_divider;
        }

        @Override
        public void convert(RViewHolder holder, ReadBean item, int position) {
            ImageView ivLineLeft = holder.getView(R.id.ivLineLeft);
            ImageView ivIcon = holder.getView(R.id.ivIcon);
            ImageView ivLineRight = holder.getView(R.id.ivLineRight);
            LinearLayout llBg = holder.getView(R.id.llBg);

            if (colorIndex == 0) {
                ivLineLeft.setBackgroundColor(grayColor);
                ivLineRight.setBackgroundColor(grayColor);
                ivIcon.setImageResource(R.mipmap.icon_book_gray);
                llBg.setBackgroundColor(ContextCompat.getColor(llBg.getContext(), R.color.white));
            } else if (colorIndex == 1) {
                ivLineLeft.setBackgroundColor(yellowColor);
                ivLineRight.setBackgroundColor(yellowColor);
                ivIcon.setImageResource(R.mipmap.icon_book_yellow);
                llBg.setBackgroundColor(ContextCompat.getColor(llBg.getContext(), R.color.color_f2e9d6));
            } else if (colorIndex == 2) {
                ivLineLeft.setBackgroundColor(greenColor);
                ivLineRight.setBackgroundColor(greenColor);
                ivIcon.setImageResource(R.mipmap.icon_book_green);
                llBg.setBackgroundColor(ContextCompat.getColor(llBg.getContext(), R.color.color_cae4c7));
            } else if (colorIndex == 3) {
                ivLineLeft.setBackgroundColor(grayColor);
                ivLineRight.setBackgroundColor(grayColor);
                ivIcon.setImageResource(R.mipmap.icon_book_gray);
                llBg.setBackgroundColor(ContextCompat.getColor(llBg.getContext(), R.color.color_141414));
            }
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

    /**
     * Removes child views and destroys the ad views and native ad. It tears down the ReadView only
     * when that view has children, then stops the recharge scroller. Clearing the references means
     * a later flip-mode ad load has no ReadView to attach to. Resetting adsRefreshTime lets the
     * first eligible page turn afterwards request an ad at once.
     */
    public void destroy() {
        if (flAdViewChapter != null && flAdViewChapter.getChildCount() > 0) {
            flAdViewChapter.removeAllViews();
        }

        if (readView != null && readView.getChildCount() > 0) {
            readView.removeAllViews();
            readView.destroy();
        }

        if (flAdViewChapter01 != null && flAdViewChapter01.getChildCount() > 0) {
            flAdViewChapter01.removeAllViews();
        }

        if (nativeAdView != null) {
            nativeAdView.destroy();
        }

        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
        }

        readView = null;
        flAdViewChapter01 = null;
        nativeAdView = null;
        unifiedNativeAd = null;
        flAdViewChapter = null;
        adsRefreshTime = 0;

        if (smoothScrollLayout != null) {
            smoothScrollLayout.destroy();
        }
    }

    public ReadView getReadView() {
        return readView;
    }

    /**
     * Shows the guide only after a locked scroll row has been bound, since the dialog is
     * positioned from that row's unlock button and description.
     */
    public void showGuideDialog(ChapterDetailsBean chapterDetailsBean) {
        if (llUnlock01 != null && tvDes01 != null) {
            showReaderGuideDialog(chapterDetailsBean);
        }
    }

    /**
     * The dialog is built once. The chapter and the screen Y positions from getLocationOnScreen
     * are captured on the first show, and later calls reuse them. Every show records in
     * DataManager that the reader guide was shown.
     */
    private void showReaderGuideDialog(ChapterDetailsBean chapterDetailsBean) {
        if (readerGuideDialog == null) {
            readerGuideDialog = new ReaderGuideDialog(llUnlock01.getContext());
            readerGuideDialog.setChapterDetailsBean(chapterDetailsBean);
            readerGuideDialog.setCancelable(false);

            int[] location01 = new int[2];
            llUnlock01.getLocationOnScreen(location01);
            readerGuideDialog.setBtn01Top(location01[1]);

            int[] location03 = new int[2];
            tvDes01.getLocationOnScreen(location03);
            readerGuideDialog.setBtn03Top(location03[1]);
        }
        DataManager.getInstance().setReaderGuide(true);
        readerGuideDialog.show();
    }
}

/*
 * Binds each page of a paged book reader to one of ten layouts and fills in its text, theme
 * colours, ad slots and unlock controls. Each ReadBean3 is matched by its page type and by the
 * adapter-wide bookType: type 0 is a text page, 1 a locked page whose variant depends on bookType
 * (and, for 1008, on whether wait-free info is present), 2 the opening cover and 3 the closing
 * page. Setters such as setColorIndex, setScrollType, setUserInfo and setProductInfoBeans store
 * shared state that every convert reads, then force a full rebind. Each convert also records its
 * last bound ad container and unlock views in adapter fields, which setAdView, removeAdsView and
 * showGuideDialog later use, so those calls only take effect after a matching page has been bound.
 * Taps are forwarded to an OnControlListener, and content gestures to an OnContentListener.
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
import com.google.android.gms.ads.AdView;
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

/**
 * Adapter over ReadBean3 pages that registers one RViewItem per layout; each item's isItemView
 * claims the pages it handles, and its convert fills the recycled views from the page plus the
 * shared fields below.
 */
public class VpReader3Adapter extends RViewAdapter<ReadBean3> {
    /**
     * Set in the constructor from advert entry 3; stays false when that entry is missing.
     */
    private boolean isAds = false;
    /**
     * Starts at 1005, so until setBookType is called, locked pages go to LockContentViewHolder and
     * text pages go to ContentViewHolder rather than ChangDuViewHolder.
     */
    private int bookType = 1005;
    private Map<Integer, PayInfoAdapter> payInfoAdapterMap=new HashMap<>();
    /**
     * Kept by reference and passed to every new PayInfoAdapter built on locked pages of types 1005
     * and 1007; setProductInfoBeans replaces it.
     */
    private List<ProductInfoBean> productInfoBeans;
    private ActivityInfoBean activityInfoBean;
    /**
     * Pixel height for the activity cover image on locked pages, computed in setActivityInfo;
     * stays 0 until a cover with a size has been supplied.
     */
    private int activityHeight=0;

    /**
     * Rebinds every page so each one is matched again against the isItemView predicates; for
     * example, switching from 1005 to 1006 moves locked pages from the paid layout to the
     * free-unlock layout.
     */
    public void setBookType(int bookType) {
        this.bookType = bookType;
        notifyDataSetChanged();
    }

    private AdView bannerAdView;
    /**
     * Theme index from 0 to 3 that picks card and text colours; it starts from the saved reader
     * background. A value outside 0..3 matches no branch, so a recycled view keeps whatever
     * colours it had before.
     */
    private int colorIndex = ReadConfigManager.getInstance().getReadPageBg();
    /**
     * Captured once when the adapter is built; the unlock-chapter entry and the recharge panel
     * style used by the locked layouts both come from this object.
     */
    private final AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();
    private final int height = App.getContext().getResources().getDisplayMetrics().heightPixels;
    /**
     * Ad containers of text pages, keyed by adapter position; a position keeps the first container
     * registered for it until clearMap empties the map, and removeAdsView clears each one's
     * children.
     */
    private final Map<Integer, FrameLayout> adMap = new HashMap<>();
    /**
     * Evaluated once at construction; it decides whether the banner slot flAdView is shown on
     * every text page.
     */
    private final boolean isShowBanner = AdvertsConfigManager.getInstance().isAdsOpen(5);
    /**
     * Used for the chapter-end divider lines under colorIndex 0 and 3; yellowColor and greenColor
     * serve indexes 1 and 2.
     */
    private final int grayColor = Color.parseColor("#D2D2D2");
    private final int yellowColor = Color.parseColor("#DFD4BA");
    private final int greenColor = Color.parseColor("#B0D4AB");
    private NativeAdView nativeAdView;
    /**
     * Ad container of the most recently bound text page that carries an ad; setAdView attaches the
     * native ad here, so it always targets the last such page bound.
     */
    private FrameLayout flAdsCyView;
    private OnContentListener onContentListener;
    private ImageView ivCover;
    /**
     * Unlock button and price text of the most recently bound locked page; showReaderGuideDialog
     * reads their screen positions to place its highlights.
     */
    private LinearLayout llUnlock01;
    private TextView tvDes01;
    /**
     * 0 hides the title bar on locked pages; any other value shows it.
     */
    private int scrollType;
    /**
     * Created on the first showReaderGuideDialog call and then reused.
     */
    private ReaderGuideDialog readerGuideDialog;
    /**
     * Supplies the coin and bonus balance for isShowPayInfo and for the balance line on locked
     * pages; while it is null, the pay panel is never chosen and the balance text is not touched.
     */
    private UserInfoBean userInfoBean;
    private OnControlListener onControlListener;

    public void setOnContentListener(OnContentListener onContentListener) {
        this.onContentListener = onContentListener;
    }

    /**
     * Does nothing until some locked page has been bound and has set both fields;
     * FreeLockContentViewHolder sets only llUnlock01, so binding free pages alone never enables
     * the dialog.
     */
    public void showGuideDialog(ChapterDetailsBean chapterDetailsBean) {
        if (llUnlock01 != null && tvDes01 != null) {
            showReaderGuideDialog(chapterDetailsBean);
        }
    }

    /**
     * Stores the ad and, if a text page with an ad slot has already been bound, moves the ad into
     * that slot. Pages bound later only update flAdsCyView and never add the ad themselves, so a
     * fresh slot stays empty until this method is called again.
     */
    public void setAdView(NativeAdView nativeAdView, int pageIndex) {
        this.nativeAdView = nativeAdView;
        if (nativeAdView == null)
            return;
        if (flAdsCyView != null) {
            // A View can have only one parent, and addView throws IllegalStateException for a
            // child that is still attached, so the ad is detached from its previous slot first;
            // the cast expects that slot to be a FrameLayout.
            if (nativeAdView.getParent() != null) {
                FrameLayout viewGroup = (FrameLayout) nativeAdView.getParent();
                viewGroup.removeView(nativeAdView);
            }
            flAdsCyView.addView(nativeAdView);
        }
    }

    /**
     * Scales the cover to the screen width minus dip2px(30), keeping its aspect ratio. For
     * example, with a 1080 px screen, dip2px(30) = 90 and a 600x300 cover: (1080 - 90) * (300 /
     * 600) = 495 px. A zero width gives an infinite ratio, which the int cast turns into
     * Integer.MAX_VALUE, or 0 when both sides are zero. No rebind happens here; pages pick the
     * value up on their next convert.
     */
    public void setActivityInfo(ActivityInfoBean activityInfoBean) {
        this.activityInfoBean = activityInfoBean;
        // With a null bean or cover, activityHeight keeps its previous value; the locked layouts
        // then hide the cover anyway, because they test the same condition.
        if (activityInfoBean != null && activityInfoBean.getCover()!=null)
            activityHeight= (int) ((((App.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(30)))) * ((float) activityInfoBean.getCover().getHeight() / (float) activityInfoBean.getCover().getWidth()));
    }

    /**
     * Forgets the registered ad containers and pay adapters so the next rebind registers fresh
     * ones; it does not empty the containers' contents, which is done by removeAdsView.
     */
    public void clearMap() {
        if (adMap != null)
            adMap.clear();
        if(payInfoAdapterMap!=null&&payInfoAdapterMap.size()>0)
            payInfoAdapterMap.clear();
    }

    /**
     * Only bookTypes 1005 and 1007 build PayInfoAdapter from this list, so only those trigger a
     * rebind; a null list is stored but changes nothing on screen until another rebind happens.
     */
    public void setProductInfoBeans(List<ProductInfoBean> productInfoBeans) {
        this.productInfoBeans = productInfoBeans;
        if ((bookType == 1005||bookType == 1007)&& productInfoBeans != null) {
            clearMap();
            notifyDataSetChanged();
        }
    }

    /**
     * Decides whether a locked page shows the product panel (rvPayInfo) instead of the plain
     * unlock buttons: true when the user can afford the chapter with neither coins nor bonus. It
     * returns false when either the chapter or the user is missing.
     */
    private boolean isShowPayInfo(ChapterDetailsBean chapterDetailsBean){
        if(chapterDetailsBean!=null&&userInfoBean!=null){
            int coins= userInfoBean.getCoin();
            // Bonus and both chapter totals arrive as strings; a null or non-numeric value makes
            // Integer.parseInt throw NumberFormatException out of convert.
            int bonus= Integer.parseInt(userInfoBean.getBonus());
            int totalCoin= Integer.parseInt(chapterDetailsBean.getTotal_coin());
            int totalBonus=Integer.parseInt(chapterDetailsBean.getTotal_bonus());
            // True only when coins < totalCoin and bonus < totalBonus. Example: coins 50, bonus
            // 20, chapter 60 coins or 30 bonus gives true, so the panel is shown; raising coins to
            // 60 (or bonus to 30) gives false, and the plain buttons are shown.
            return !(coins >= totalCoin || bonus >= totalBonus);
        }
        return false;
    }

    /**
     * Stores the title-bar mode and rebinds everything, clearing the ad registrations first so
     * each text page registers its container again.
     */
    public void setScrollType(int scrollType) {
        this.scrollType = scrollType;
        clearMap();
        notifyDataSetChanged();
    }

    /**
     * Registers every page layout; the isItemView predicates never overlap (page types 2 and 3 are
     * single layouts, type 0 splits on bookType 1010, type 1 on distinct bookTypes), so
     * registration order does not decide which one wins. A type 1 page with a bookType outside
     * 1005 to 1009 is claimed by none of them.
     */
    public VpReader3Adapter(List<ReadBean3> readBeans) {
        super(readBeans);
        // Reads only whether advert entry 3 is shown; a missing entry leaves isAds at false.
        AdvertsConfig.AdvertsDTO advertsDTO = AdvertsConfigManager.getInstance().getAdvertsDTO(3);
        if (advertsDTO != null) {
            isAds = advertsDTO.isIs_show();
        }
        addItemStyles(new CoverViewHolder());
        addItemStyles(new ContentViewHolder());
        addItemStyles(new LockContentViewHolder());
        addItemStyles(new DmLockContentViewHolder());
        addItemStyles(new DmEndLockContentViewHolder());
        addItemStyles(new FreeLockContentViewHolder());
        addItemStyles(new DiscountLockContentViewHolder());
        addItemStyles(new EndCoverViewHolder());
        addItemStyles(new AdsLockContentViewHolder());
        addItemStyles(new ChangDuViewHolder());

    }

    /**
     * Stores the theme index and rebinds; card and text colours follow this value, while the
     * lock-area backgrounds in the locked layouts read the saved reader background from
     * ReadConfigManager at bind time.
     */
    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
        clearMap();
        notifyDataSetChanged();
    }

    /**
     * Always drops the ad registrations but only rebinds for a non-null user, so clearing the user
     * leaves the current pages showing the old balance until something else rebinds them.
     */
    public void setUserInfo(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        clearMap();
        if (this.userInfoBean != null)
            notifyDataSetChanged();
    }

    /**
     * Empties every registered ad container and the current one; the containers themselves stay
     * registered, so a later setAdView can refill the current slot.
     */
    public void removeAdsView() {
        for (Integer key : adMap.keySet()) {
            FrameLayout viewGroup = adMap.get(key);
            viewGroup.removeAllViews();
        }
        if (flAdsCyView != null) {
            flAdsCyView.removeAllViews();
        }
    }

    /**
     * Listener for taps on gift, unlock, pay-panel and cover views; each handler checks it for
     * null at tap time, so it can be set after pages are bound.
     */
    public void setOnControlListener(OnControlListener onControlListener) {
        this.onControlListener = onControlListener;
    }

    /*普通章节*/
    private class ContentViewHolder implements RViewItem<ReadBean3> {

        @Override
        public int getItemLayout() {
            return R.layout.adapter_reader_itme3;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public boolean isItemView(ReadBean3 item, int position) {
            // Text pages for every bookType except 1010, which ChangDuViewHolder takes.
            return item.getPageType() == 0 && bookType != 1010;
        }

        @Override
        public void convert(RViewHolder holder, final ReadBean3 item, int position) {
            CardView cardView = holder.getView(R.id.reContent);
            final LinearLayout llBg = holder.getView(R.id.llBg);
            final ImageView ivLineLeft = holder.getView(R.id.ivLineLeft);
            final ImageView ivIcon = holder.getView(R.id.ivIcon);
            final ImageView ivLineRight = holder.getView(R.id.ivLineRight);
            final TextView tvName = holder.getView(R.id.tvName);
            TextView tvPageIndex = holder.getView(R.id.tvPageIndex);
            FrameLayout flAdView = holder.getView(R.id.flAdView);
            final ContentTextView contentTextView = holder.getView(R.id.contentTextView);
            // The chapter-end ornament is shown only on the last page of a chapter and is hidden
            // otherwise, so a recycled view never keeps it.
            llBg.setVisibility(item.isChapterEnd() ? View.VISIBLE : View.GONE);
            FrameLayout flAdView01 = holder.getView(R.id.flAdView01);
            ImageView ivTask = holder.getView(R.id.ivTask);
            // The gift icon is reloaded on every bind; tapping it reports the page's chapter
            // through onTaskClick.
            Glide.with(ivTask)
                    .load(R.mipmap.liwu)
                    .into(ivTask);
            ivTask.setOnClickListener(v -> {
                if (onControlListener != null)
                    onControlListener.onTaskClick(item.getChapterDetailsBean());
            });
            if (item.isChapterEnd()) {
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llBg.getLayoutParams();
                // Places the ornament just below the text. For example, a content height of 1200
                // px plus a provider paddingTop of 40 px gives a top margin of 1240 px.
                layoutParams.topMargin = item.getPageContentHeight() + ChapterProvider.getInstance().paddingTop;
            }
            if (item.isAds()) {
                // This slot becomes the target for setAdView, and the position is registered only
                // the first time it is bound, so rebinding the same position keeps the container
                // first stored.
                flAdsCyView = flAdView01;
                if (adMap.get(position) == null)
                    adMap.put(position, flAdView01);
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flAdView01.getLayoutParams();
                // Moves the ad slot down to the offset the page computed for it, below the text
                // drawn above it.
                layoutParams.topMargin = item.getAdsTop();
            }
            contentTextView.setDrawTop(true);
            if (item.isChapterEnd()) {
                // The divider colour and book icon follow the theme; index 3 reuses the gray pair
                // of index 0.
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
            // Banner visibility depends only on the flag captured at construction, not on the
            // page.
            if (isShowBanner)
                flAdView.setVisibility(View.VISIBLE);
            else
                flAdView.setVisibility(View.GONE);
            contentTextView.setPageInfo(item.getPageInfo());
            // Integer addition happens before string joining, so page index 0 of 12 prints "1/12".
            tvPageIndex.setText(item.getPageIndex() + 1 + "/" + item.getTotalPageCount());
            tvName.setText(item.getChapterDetailsBean().getTitle());
            // Both states are set so a recycled view from an ad page does not keep a visible slot
            // on a page without an ad.
            flAdView01.setVisibility(item.isAds() ? View.VISIBLE : View.GONE);
            // Card background by theme: white, f2e9d6, cae4c7, or 141414 for index 3.
            if (colorIndex == 0) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.white));
            } else if (colorIndex == 1) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_f2e9d6));
            } else if (colorIndex == 2) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_cae4c7));
            } else if (colorIndex == 3) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_141414));
            }
            // Lets the text view report content gestures to the shared listener, which may be
            // replaced between binds.
            contentTextView.setOnContentTextListener(onContentListener);
        }
    }

    /*尾页*/
    private class EndCoverViewHolder implements RViewItem<ReadBean3> {

        @Override
        public int getItemLayout() {
            return R.layout.layout_read_cover_end;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public boolean isItemView(ReadBean3 item, int position) {
            // Closing page, for any bookType.
            return item.getPageType() == 3;
        }

        @Override
        public void convert(RViewHolder holder, ReadBean3 item, int position) {
            final TextView tvUpdateStatus = holder.getView(R.id.tvUpdateStatus);
            final TextView tvDes = holder.getView(R.id.tvDes);
            // An update status of 1 shows the finished-book message; any other value shows the
            // still-updating message.
            if (item.getUpdateStatus() == 1) {
                tvUpdateStatus.setText(tvUpdateStatus.getContext().getString(R.string.the_end));
                tvDes.setText(tvDes.getContext().getString(R.string.the_book_is_over_thank_you_for_reading));
            } else {
                tvUpdateStatus.setText(tvUpdateStatus.getContext().getString(R.string.updating));
                tvDes.setText(tvDes.getContext().getString(R.string.it_s_more_exciting_later_let_s_see_again_tomorrow));
            }
            ReaderCoverView clBg = holder.getView(R.id.clBg);
            // Theme colours for the closing page; only index 3 switches to light text on the
            // 141414 background.
            if (colorIndex == 0) {
                clBg.setBackgroundColor(ContextCompat.getColor(clBg.getContext(), R.color.white));
                tvUpdateStatus.setTextColor(ContextCompat.getColor(tvUpdateStatus.getContext(), R.color.color_333333));
                tvDes.setTextColor(ContextCompat.getColor(tvUpdateStatus.getContext(), R.color.color_666666));
            } else if (colorIndex == 1) {
                clBg.setBackgroundColor(ContextCompat.getColor(clBg.getContext(), R.color.color_f2e9d6));
                tvUpdateStatus.setTextColor(ContextCompat.getColor(tvUpdateStatus.getContext(), R.color.color_333333));
                tvDes.setTextColor(ContextCompat.getColor(tvUpdateStatus.getContext(), R.color.color_666666));
            } else if (colorIndex == 2) {
                clBg.setBackgroundColor(ContextCompat.getColor(clBg.getContext(), R.color.color_cae4c7));
                tvUpdateStatus.setTextColor(ContextCompat.getColor(tvUpdateStatus.getContext(), R.color.color_333333));
                tvDes.setTextColor(ContextCompat.getColor(tvUpdateStatus.getContext(), R.color.color_666666));
            } else if (colorIndex == 3) {
                clBg.setBackgroundColor(ContextCompat.getColor(clBg.getContext(), R.color.color_141414));
                tvUpdateStatus.setTextColor(ContextCompat.getColor(tvUpdateStatus.getContext(), R.color.white));
                tvDes.setTextColor(ContextCompat.getColor(tvUpdateStatus.getContext(), R.color.color_999999));
            }
            // The closing page forwards content gestures through the same listener as the text
            // pages.
            clBg.setOnContentTextListener(onContentListener);
        }

    }

    /*封面页*/
    private class CoverViewHolder implements RViewItem<ReadBean3> {

        @Override
        public int getItemLayout() {
            return R.layout.layout_read_cover3;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public boolean isItemView(ReadBean3 item, int position) {
            // Opening cover page, for any bookType.
            return item.getPageType() == 2;
        }

        @Override
        public void convert(RViewHolder holder, ReadBean3 item, int position) {
            final ImageView ivCover = holder.getView(R.id.ivCover);
            final ReaderCoverView clBg = holder.getView(R.id.clBg);
            TextView tvWelcome = holder.getView(R.id.tvWelcome);
            TextView tvDes = holder.getView(R.id.tvDes);
            // The welcome line shows the book name; tvDes keeps its layout text and only gets
            // recoloured.
            tvWelcome.setText(item.getBookName());
            if (colorIndex == 0) {
                clBg.setBackgroundColor(ContextCompat.getColor(clBg.getContext(), R.color.white));
                tvWelcome.setTextColor(ContextCompat.getColor(tvWelcome.getContext(), R.color.color_333333));
                tvDes.setTextColor(ContextCompat.getColor(tvWelcome.getContext(), R.color.color_666666));
            } else if (colorIndex == 1) {
                clBg.setBackgroundColor(ContextCompat.getColor(clBg.getContext(), R.color.color_f2e9d6));
                tvWelcome.setTextColor(ContextCompat.getColor(tvWelcome.getContext(), R.color.color_333333));
                tvDes.setTextColor(ContextCompat.getColor(tvWelcome.getContext(), R.color.color_666666));
            } else if (colorIndex == 2) {
                clBg.setBackgroundColor(ContextCompat.getColor(clBg.getContext(), R.color.color_cae4c7));
                tvWelcome.setTextColor(ContextCompat.getColor(tvWelcome.getContext(), R.color.color_333333));
                tvDes.setTextColor(ContextCompat.getColor(tvWelcome.getContext(), R.color.color_666666));
            } else if (colorIndex == 3) {
                clBg.setBackgroundColor(ContextCompat.getColor(clBg.getContext(), R.color.color_141414));
                tvWelcome.setTextColor(ContextCompat.getColor(tvWelcome.getContext(), R.color.white));
                tvDes.setTextColor(ContextCompat.getColor(tvWelcome.getContext(), R.color.color_999999));
            }
            // The adapter keeps a reference to the cover image view last bound.
            VpReader3Adapter.this.ivCover = ivCover;
            // Loads the cover cropped to fill and rounded with an 18 px radius, caching both
            // source and transformed images on disk.
            Glide.with(ivCover)
                    .load(item.getCoverUrl())
                    .transform(new CenterCrop(), new RoundedCorners(18))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover);
            clBg.setOnContentTextListener(onContentListener);
        }
    }


    /*dm锁定*/
    private class DmLockContentViewHolder implements RViewItem<ReadBean3> {

        @Override
        public int getItemLayout() {
            return R.layout.adapter_reader_lock_itme_dm_3;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public boolean isItemView(ReadBean3 item, int position) {
            // Locked page for bookType 1008 that carries wait-free info; the same bookType without
            // that info goes to DmEndLockContentViewHolder.
            return item.getPageType() == 1 && bookType == 1008&&item.getWaitFreeInfoBean()!=null;
        }

        @Override
        public void convert(RViewHolder holder, final ReadBean3 item, int position) {
            LinearLayout llFirstDm=holder.getView(R.id.llFirstDm);
            TextView tvFirstDm=holder.getView(R.id.tvFirstDm);
            TextView tvDmDowntimeTitle=holder.getView(R.id.tvDmDowntimeTitle);
            DmDowntimeView tvDmDowntimeView=holder.getView(R.id.tvDmDowntimeView);
            TextView tvDowntime=holder.getView(R.id.tvDowntime);
            // The wait timer text starts hidden on every bind; only the gray-countdown state below
            // shows it again.
            if(tvDowntime.getVisibility()==View.VISIBLE)
                tvDowntime.setVisibility(View.GONE);
            CardView cardView = holder.getView(R.id.reContent);
            LinearLayout llUnlock = holder.getView(R.id.llUnlock);
            ImageView ivLock = holder.getView(R.id.ivLock);
            LockParentView contentLock = holder.getView(R.id.clLock);
            contentLock.setOnContentListener(onContentListener);
            ImageView ivEmpty = holder.getView(R.id.ivEmpty);
            ImageView ivLockBg = holder.getView(R.id.ivLockBg);
            TextView tvDes = holder.getView(R.id.tvDes);
            SmoothScrollLayout sawtooth = holder.getView(R.id.sawtooth);
            TextView tvYe = holder.getView(R.id.tvYe);
            TextView tvPrice = holder.getView(R.id.tvPrice);
            TextView tvName = holder.getView(R.id.tvName);
            RelativeLayout reTitle = holder.getView(R.id.reTitle);
            // The title bar appears only when scrollType is not 0.
            reTitle.setVisibility(scrollType == 0 ? View.GONE : View.VISIBLE);
            final ContentTextView contentTextView = holder.getView(R.id.contentTextView);
            ImageView ivTask = holder.getView(R.id.ivTask);
            Glide.with(ivTask)
                    .load(R.mipmap.liwu)
                    .into(ivTask);
            contentTextView.setPageInfo(item.getPageInfo());
            tvName.setText(item.getChapterDetailsBean().getTitle());
            // Remembers this page's unlock button and price text as the guide dialog's anchors.
            llUnlock01 = llUnlock;
            tvDes01 = tvDes;
            ivTask.setOnClickListener(v -> {
                if (onControlListener != null)
                    onControlListener.onTaskClick(item.getChapterDetailsBean());
            });
            final ImageView ivCover = holder.getView(R.id.ivCover);
            // With an activity cover, the cover image replaces the animated sawtooth strip, and
            // any running animation is stopped; without a cover, the strip returns. Both branches
            // set both views so a recycled page stays consistent.
            if (activityInfoBean != null&&activityInfoBean.getCover()!=null) {
                ViewGroup.LayoutParams layoutParams=ivCover.getLayoutParams();
                // Uses the height precomputed by setActivityInfo so the image keeps the cover's
                // aspect ratio at full width.
                layoutParams.height=activityHeight;
                if(ivCover.getVisibility()!=View.VISIBLE)
                    ivCover.setVisibility(View.VISIBLE);
                if(sawtooth.getVisibility()==View.VISIBLE)
                    sawtooth.setVisibility(View.GONE);
                if (sawtooth.isRun()){
                    sawtooth.destroy();
                }
                Glide.with(ivCover)
                        .load(activityInfoBean.getCover().getUrl())
                        .into(ivCover);
            } else {
                if(ivCover.getVisibility()==View.VISIBLE)
                    ivCover.setVisibility(View.GONE);
                if(sawtooth.getVisibility()!=View.VISIBLE)
                    sawtooth.setVisibility(View.VISIBLE);
            }
            // Card background by theme index, as on text pages.
            if (colorIndex == 0) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.white));
            } else if (colorIndex == 1) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_f2e9d6));
            } else if (colorIndex == 2) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_cae4c7));
            } else if (colorIndex == 3) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_141414));
            }
            // This layout only ever runs for bookType 1008, so the price line always takes the
            // formatted coins-or-bonus branch.
            if (bookType == 1006) {
                tvDes.setText("");
            } else
                tvDes.setText(String.format(tvDes.getContext().getString(R.string.coins_or_bonus_des), item.getChapterDetailsBean().getTotal_coin(), item.getChapterDetailsBean().getTotal_bonus()));
            // The unlock button text carries the chapter index.
            tvPrice.setText(String.format(tvDes.getContext().getString(R.string.unlock_to_chapter_des), item.getChapterDetailsBean().getIdx() + ""));
            // The balance line is only rewritten when a user is known.
            if (userInfoBean != null)
                tvYe.setText(String.format(tvYe.getContext().getString(R.string.my_balance_des), userInfoBean.getCoin() + "", userInfoBean.getBonus()));
            // The lock-area backgrounds (sawtooth image, fade above the lock, lock panel fill)
            // follow the saved reader background read now, not colorIndex.
            int readPageBg = ReadConfigManager.getInstance().getReadPageBg();
            if (readPageBg == 0) {
                sawtooth.setBackgroundResource(R.mipmap.recharge_bg);
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.white_gradient));
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.white));
            } else if (readPageBg == 1) {
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.f2e9d6_gradient));
                sawtooth.setBackgroundResource(R.mipmap.recharge_y_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_f2e9d6));
            } else if (readPageBg == 2) {
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.cae4c7_gradient));
                sawtooth.setBackgroundResource(R.mipmap.recharge_g_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_cae4c7));
            } else if (readPageBg == 3) {
                sawtooth.setBackgroundResource(R.mipmap.recharge_b_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_141414));
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.black_gradient));
            }
            // The first-unlock button reports both the chapter and its wait-free info.
            llFirstDm.setOnClickListener(v -> {
                if (onControlListener != null)
                    onControlListener.onUnlockDmClick(item.getChapterDetailsBean(),item.getWaitFreeInfoBean());
            });
            llUnlock.setOnClickListener(v -> {
                if (onControlListener != null)
                    onControlListener.onUnlockClick(item.getChapterDetailsBean());
            });
            ivCover.setOnClickListener(v -> {
                if (activityInfoBean != null)
                    IntentUtils.jumpPage(ivCover.getContext(), activityInfoBean.getLink());
            });

            // Safe to dereference here because isItemView only accepts pages whose wait-free info
            // is present.
            tvFirstDm.setText(String.format(tvFirstDm.getContext().getString(R.string.free_unlock_chapter),item.getWaitFreeInfoBean().getFirstIdx()+""));
            // The state checks below are separate ifs applied in order, so when several flags are
            // true the later one wins; for example, isDmCanLock and getAlreadyOpenDowntime() > 0
            // together end with llFirstDm hidden and the countdown shown.
            if(item.getWaitFreeInfoBean()!=null){
                // First-lock state: both unlock buttons and the price line are shown, with the
                // pink first-unlock background and no countdown.
                if(item.getWaitFreeInfoBean().isFirstLock()){
                    llFirstDm.setVisibility(View.VISIBLE);
                    llUnlock.setVisibility(View.VISIBLE);
                    tvDes.setVisibility(View.VISIBLE);
                    tvDmDowntimeView.setVisibility(View.GONE);
                    tvDmDowntimeTitle.setVisibility(View.GONE);
                    llFirstDm.setBackgroundResource(R.drawable.r45_fe12a4_bg);
                    if(tvDowntime.getVisibility()==View.VISIBLE)
                        tvDowntime.setVisibility(View.GONE);
                }
                // Can-unlock state: only the first-unlock button is offered; the price line is set
                // to INVISIBLE so it keeps its space in the layout.
                if(item.getWaitFreeInfoBean().isDmCanLock()){
                    llFirstDm.setVisibility(View.VISIBLE);
                    llUnlock.setVisibility(View.GONE);
                    tvDes.setVisibility(View.INVISIBLE);
                    tvDmDowntimeView.setVisibility(View.GONE);
                    tvDmDowntimeTitle.setVisibility(View.GONE);
                    llFirstDm.setBackgroundResource(R.drawable.r45_fe12a4_bg);
                    if(tvDowntime.getVisibility()==View.VISIBLE)
                        tvDowntime.setVisibility(View.GONE);
                }
                // State that needs the countdown opened: both buttons are shown in pink, with no
                // countdown yet.
                if(item.getWaitFreeInfoBean().isNeedOpenDowntime()){
                    tvDmDowntimeView.setVisibility(View.GONE);
                    tvDmDowntimeTitle.setVisibility(View.GONE);
                    llUnlock.setVisibility(View.VISIBLE);
                    llFirstDm.setVisibility(View.VISIBLE);
                    tvDes.setVisibility(View.VISIBLE);
                    llFirstDm.setBackgroundResource(R.drawable.r45_fe12a4_bg);
                    if(tvDowntime.getVisibility()==View.VISIBLE)
                        tvDowntime.setVisibility(View.GONE);
                }
                // A countdown already running hides the first-unlock button and shows the
                // countdown view and title instead; tvDes keeps whatever visibility an earlier
                // branch gave it.
                if(item.getWaitFreeInfoBean().getAlreadyOpenDowntime()>0){
                    llUnlock.setVisibility(View.VISIBLE);
                    llFirstDm.setVisibility(View.GONE);
                    tvDmDowntimeView.setVisibility(View.VISIBLE);
                    tvDmDowntimeTitle.setVisibility(View.VISIBLE);
                    if(tvDowntime.getVisibility()==View.VISIBLE)
                        tvDowntime.setVisibility(View.GONE);
                }
                // Gray countdown state: the first-unlock button turns gray and the wait timer text
                // is shown, the only branch that shows it.
                if(item.getWaitFreeInfoBean().isNeedGrayDowntime()){
                    tvDmDowntimeView.setVisibility(View.GONE);
                    tvDmDowntimeTitle.setVisibility(View.GONE);
                    llUnlock.setVisibility(View.VISIBLE);
                    llFirstDm.setVisibility(View.VISIBLE);
                    llFirstDm.setBackgroundResource(R.drawable.r45_d8d8d8_bg);
                    if(tvDowntime.getVisibility()!=View.VISIBLE)
                        tvDowntime.setVisibility(View.VISIBLE);
                }
                // Read-only state: both buttons are pink and the first-unlock label is rewritten
                // only when the chapter has waiting_free data.
                if(item.getWaitFreeInfoBean().isNeedReadNoClick()){
                    llUnlock.setVisibility(View.VISIBLE);
                    llFirstDm.setVisibility(View.VISIBLE);

                    tvDmDowntimeView.setVisibility(View.GONE);
                    tvDmDowntimeTitle.setVisibility(View.GONE);

                    llFirstDm.setBackgroundResource(R.drawable.r45_fe12a4_bg);
                    if(item.getChapterDetailsBean().getWaiting_free()!=null)
                        tvFirstDm.setText(String.format(tvFirstDm.getContext().getString(R.string.free_unlock_chapter),item.getWaitFreeInfoBean().getFirstIdx()+""));
                    if(tvDowntime.getVisibility()==View.VISIBLE)
                        tvDowntime.setVisibility(View.GONE);
                }
            }
        }
    }
        /*dm锁定，结束*/
        private class DmEndLockContentViewHolder implements RViewItem<ReadBean3> {

            @Override
            public int getItemLayout() {
                return R.layout.adapter_reader_lock_itme3;
            }

            @Override
            public boolean openClick() {
                return false;
            }

            @Override
            public boolean isItemView(ReadBean3 item, int position) {
                // Locked page for bookType 1008 without wait-free info; it reuses the normal lock
                // layout.
                return item.getPageType() == 1 && bookType == 1008&&item.getWaitFreeInfoBean()==null;
            }

            @Override
            public void convert(RViewHolder holder, final ReadBean3 item, int position) {
                CardView cardView = holder.getView(R.id.reContent);
                final LinearLayout llChapterLock = holder.getView(R.id.llChapterLock);
                final RelativeLayout reChapterLock = holder.getView(R.id.reChapterLock);
                final LinearLayout llUnlock = holder.getView(R.id.llUnlock);
                ImageView ivLock = holder.getView(R.id.ivLock);
                LockParentView contentLock = holder.getView(R.id.clLock);
                contentLock.setOnContentListener(onContentListener);
                ImageView ivEmpty = holder.getView(R.id.ivEmpty);
                ImageView ivLockBg = holder.getView(R.id.ivLockBg);
                TextView tvDes = holder.getView(R.id.tvDes);
                SmoothScrollLayout sawtooth = holder.getView(R.id.sawtooth);
                TextView tvYe = holder.getView(R.id.tvYe);
                TextView tvChapterLockDes = holder.getView(R.id.tvChapterLockDes);
                TextView tvPrice = holder.getView(R.id.tvPrice);
                TextView tvName = holder.getView(R.id.tvName);
                RelativeLayout reTitle = holder.getView(R.id.reTitle);
                // Same title-bar, gift icon and anchor handling as the other locked layouts.
                reTitle.setVisibility(scrollType == 0 ? View.GONE : View.VISIBLE);
                final ContentTextView contentTextView = holder.getView(R.id.contentTextView);
                ImageView ivTask = holder.getView(R.id.ivTask);
                Glide.with(ivTask)
                        .load(R.mipmap.liwu)
                        .into(ivTask);
                contentTextView.setPageInfo(item.getPageInfo());
                tvName.setText(item.getChapterDetailsBean().getTitle());
                llUnlock01 = llUnlock;
                tvDes01 = tvDes;
                ivTask.setOnClickListener(v -> {
                    if (onControlListener != null)
                        onControlListener.onTaskClick(item.getChapterDetailsBean());
                });
                final ImageView ivCover = holder.getView(R.id.ivCover);
                // The activity cover replaces the sawtooth strip exactly as in
                // DmLockContentViewHolder.
                if (activityInfoBean != null&&activityInfoBean.getCover()!=null) {
                    ViewGroup.LayoutParams layoutParams=ivCover.getLayoutParams();
                    layoutParams.height=activityHeight;
                    if(ivCover.getVisibility()!=View.VISIBLE)
                        ivCover.setVisibility(View.VISIBLE);
                    if(sawtooth.getVisibility()==View.VISIBLE)
                        sawtooth.setVisibility(View.GONE);
                    if (sawtooth.isRun()){
                        sawtooth.destroy();
                    }
                    Glide.with(ivCover)
                            .load(activityInfoBean.getCover().getUrl())
                            .into(ivCover);
                } else {
                    if(ivCover.getVisibility()==View.VISIBLE)
                        ivCover.setVisibility(View.GONE);
                    if(sawtooth.getVisibility()!=View.VISIBLE)
                        sawtooth.setVisibility(View.VISIBLE);
                }
                tvDes.setText(String.format(tvDes.getContext().getString(R.string.coins_or_bonus_des), item.getChapterDetailsBean().getTotal_coin(), item.getChapterDetailsBean().getTotal_bonus()));
                if (colorIndex == 0) {
                    cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.white));
                } else if (colorIndex == 1) {
                    cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_f2e9d6));
                } else if (colorIndex == 2) {
                    cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_cae4c7));
                } else if (colorIndex == 3) {
                    cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_141414));
                }
                // Since this layout only serves bookType 1008, the bookType test always passes and
                // the choice rests on the unlock-chapter advert entry being present and enabled.
                if (advertsConfig != null && advertsConfig.getUnlock_chapter() != null && advertsConfig.getUnlock_chapter().isEnable() && bookType != 1006) {
                    // With the skip option, it becomes the filled pink button and the regular
                    // unlock turns into a pink outline with a red lock and pink price text.
                    reChapterLock.setVisibility(View.VISIBLE);
                    llChapterLock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_bg));
                    llUnlock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_storke_bg));
                    ivLock.setImageResource(R.mipmap.icon_red_lock);
                    tvPrice.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_fe12a4));
                    // The skip button's label includes the configured chapter count.
                    tvChapterLockDes.setText(String.format(tvDes.getContext().getString(R.string.unlock_chapter_des), advertsConfig.getUnlock_chapter().getCount() + ""));
                } else {
                    // Without the skip option, its row is hidden and the regular unlock becomes
                    // the filled button with white lock and text.
                    reChapterLock.setVisibility(View.GONE);
                    llUnlock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_bg));
                    ivLock.setImageResource(R.mipmap.icon_white_lock);
                    tvPrice.setTextColor(ContextCompat.getColor(App.getContext(), R.color.white));
                }
                tvPrice.setText(String.format(tvDes.getContext().getString(R.string.unlock_to_chapter_des), item.getChapterDetailsBean().getIdx() + ""));
                tvDes.setText(String.format(tvDes.getContext().getString(R.string.coins_or_bonus_des), item.getChapterDetailsBean().getTotal_coin(), item.getChapterDetailsBean().getTotal_bonus()));
                if (userInfoBean != null)
                    tvYe.setText(String.format(tvYe.getContext().getString(R.string.my_balance_des), userInfoBean.getCoin() + "", userInfoBean.getBonus()));
                int readPageBg = ReadConfigManager.getInstance().getReadPageBg();
                if (readPageBg == 0) {
                    sawtooth.setBackgroundResource(R.mipmap.recharge_bg);
                    ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.white_gradient));
                    ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.white));
                } else if (readPageBg == 1) {
                    ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.f2e9d6_gradient));
                    sawtooth.setBackgroundResource(R.mipmap.recharge_y_bg);
                    ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_f2e9d6));
                } else if (readPageBg == 2) {
                    ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.cae4c7_gradient));
                    sawtooth.setBackgroundResource(R.mipmap.recharge_g_bg);
                    ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_cae4c7));
                } else if (readPageBg == 3) {
                    sawtooth.setBackgroundResource(R.mipmap.recharge_b_bg);
                    ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_141414));
                    ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.black_gradient));
                }
                // The skip button reports through onUnlockSkipClick and the regular button through
                // onUnlockClick.
                llChapterLock.setOnClickListener(v -> {
                    if (onControlListener != null)
                        onControlListener.onUnlockSkipClick(item.getChapterDetailsBean());
                });
                llUnlock.setOnClickListener(v -> {
                    if (onControlListener != null)
                        onControlListener.onUnlockClick(item.getChapterDetailsBean());
                });
                ivCover.setOnClickListener(v -> {
                    if (activityInfoBean != null)
                        IntentUtils.jumpPage(ivCover.getContext(), activityInfoBean.getLink());
                });
            }
        }
        /*付费章节-普通锁章*/
        private class LockContentViewHolder implements RViewItem<ReadBean3> {

            @Override
            public int getItemLayout() {
                return R.layout.adapter_reader_lock_itme3;
            }

            @Override
            public boolean openClick() {
                return false;
            }

            @Override
            public boolean isItemView(ReadBean3 item, int position) {
                // Locked page for bookType 1005, the adapter's default.
                return item.getPageType() == 1 && bookType == 1005;
            }

            @Override
            public void convert(RViewHolder holder, final ReadBean3 item, int position) {
                LinearLayout llBtn=holder.getView(R.id.llBtn);
                LinearLayout llPayInfo=holder.getView(R.id.llPayInfo);
                RecyclerView rvPayInfo=holder.getView(R.id.rvPayInfo);
                ImageView ivMorePayInfo=holder.getView(R.id.ivMorePayInfo);

                CardView cardView = holder.getView(R.id.reContent);
                final LinearLayout llChapterLock = holder.getView(R.id.llChapterLock);
                final RelativeLayout reChapterLock = holder.getView(R.id.reChapterLock);
                final LinearLayout llUnlock = holder.getView(R.id.llUnlock);
                ImageView ivLock = holder.getView(R.id.ivLock);
                LockParentView contentLock = holder.getView(R.id.clLock);
                contentLock.setOnContentListener(onContentListener);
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
                final ContentTextView contentTextView = holder.getView(R.id.contentTextView);
                ImageView ivTask = holder.getView(R.id.ivTask);
                Glide.with(ivTask)
                        .load(R.mipmap.liwu)
                        .into(ivTask);
                contentTextView.setPageInfo(item.getPageInfo());
                tvName.setText(item.getChapterDetailsBean().getTitle());
                llUnlock01 = llUnlock;
                tvDes01 = tvDes;
                ivTask.setOnClickListener(v -> {
                    if (onControlListener != null)
                        onControlListener.onTaskClick(item.getChapterDetailsBean());
                });
                final ImageView ivCover = holder.getView(R.id.ivCover);
                if (activityInfoBean != null&&activityInfoBean.getCover()!=null) {
                    ViewGroup.LayoutParams layoutParams=ivCover.getLayoutParams();
                    layoutParams.height=activityHeight;
                    if(ivCover.getVisibility()!=View.VISIBLE)
                        ivCover.setVisibility(View.VISIBLE);
                    if(sawtooth.getVisibility()==View.VISIBLE)
                        sawtooth.setVisibility(View.GONE);
                    if (sawtooth.isRun()){
                        sawtooth.destroy();
                    }
                    Glide.with(ivCover)
                            .load(activityInfoBean.getCover().getUrl())
                            .into(ivCover);
                } else {
                    if(ivCover.getVisibility()==View.VISIBLE)
                        ivCover.setVisibility(View.GONE);
                    if(sawtooth.getVisibility()!=View.VISIBLE)
                        sawtooth.setVisibility(View.VISIBLE);
                }
                tvDes.setText(String.format(tvDes.getContext().getString(R.string.coins_or_bonus_des), item.getChapterDetailsBean().getTotal_coin(), item.getChapterDetailsBean().getTotal_bonus()));
                if (colorIndex == 0) {
                    cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.white));
                } else if (colorIndex == 1) {
                    cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_f2e9d6));
                } else if (colorIndex == 2) {
                    cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_cae4c7));
                } else if (colorIndex == 3) {
                    cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_141414));
                }
                // Panel style 0 always uses the plain buttons; any other style shows the product
                // panel when isShowPayInfo says the balance is short, and the plain buttons
                // otherwise.
                if(advertsConfig.getReader_recharge_panel_style()==0){
                    if(llPayInfo.getVisibility()==View.VISIBLE)
                        llPayInfo.setVisibility(View.GONE);
                    if(llBtn.getVisibility()==View.GONE)
                        llBtn.setVisibility(View.VISIBLE);
                    // Same skip-button choice as in DmEndLockContentViewHolder; here bookType is
                    // always 1005, so the unlock-chapter entry decides.
                    if (advertsConfig != null && advertsConfig.getUnlock_chapter() != null && advertsConfig.getUnlock_chapter().isEnable() && bookType != 1006) {
                        reChapterLock.setVisibility(View.VISIBLE);
                        llChapterLock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_bg));
                        llUnlock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_storke_bg));
                        ivLock.setImageResource(R.mipmap.icon_red_lock);
                        tvPrice.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_fe12a4));
                        tvChapterLockDes.setText(String.format(tvDes.getContext().getString(R.string.unlock_chapter_des), advertsConfig.getUnlock_chapter().getCount() + ""));
                    } else {
                        reChapterLock.setVisibility(View.GONE);
                        llUnlock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_bg));
                        ivLock.setImageResource(R.mipmap.icon_white_lock);
                        tvPrice.setTextColor(ContextCompat.getColor(App.getContext(), R.color.white));
                    }
                }else{
                    // Uses the live userInfoBean, so a setUserInfo call that raises the balance
                    // switches this page back to plain buttons on the rebind it triggers.
                    if(isShowPayInfo(item.getChapterDetailsBean())){
                        if(llPayInfo.getVisibility()==View.GONE)
                            llPayInfo.setVisibility(View.VISIBLE);
                        if(llBtn.getVisibility()==View.VISIBLE)
                            llBtn.setVisibility(View.GONE);
                        // A recycled RecyclerView keeps its layout manager, so a horizontal one is
                        // created only the first time.
                        if(rvPayInfo.getLayoutManager()==null){
                            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(rvPayInfo.getContext());
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rvPayInfo.setLayoutManager(linearLayoutManager);
                        }
                        // A fresh adapter is built on every bind from the current
                        // productInfoBeans, so a list replaced through setProductInfoBeans shows
                        // up on the next rebind.
                        PayInfoAdapter payInfoAdapter = new PayInfoAdapter(productInfoBeans);
                        rvPayInfo.setAdapter(payInfoAdapter);
                        // Product taps report both the product and the chapter so the listener can
                        // buy for that chapter.
                        payInfoAdapter.setOnItemClickListener(productInfoBean -> {
                            if (onControlListener != null)
                                onControlListener.onPayInfoClick(productInfoBean,item.getChapterDetailsBean());
                        });
                        // The arrow next to the products asks the listener to show the full
                        // product list for this chapter.
                        ivMorePayInfo.setOnClickListener(v -> {
                            if (onControlListener != null)
                                onControlListener.onShowMorePayInfoClick(item.getChapterDetailsBean());
                        });
                    }else{
                        // Set unconditionally here so a view recycled from the panel state
                        // switches back to the buttons.
                        llPayInfo.setVisibility(View.GONE);
                        llBtn.setVisibility(View.VISIBLE);
                        if (advertsConfig != null && advertsConfig.getUnlock_chapter() != null && advertsConfig.getUnlock_chapter().isEnable() && bookType != 1006) {
                            reChapterLock.setVisibility(View.VISIBLE);
                            llChapterLock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_bg));
                            llUnlock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_storke_bg));
                            ivLock.setImageResource(R.mipmap.icon_red_lock);
                            tvPrice.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_fe12a4));
                            tvChapterLockDes.setText(String.format(tvDes.getContext().getString(R.string.unlock_chapter_des), advertsConfig.getUnlock_chapter().getCount() + ""));
                        } else {
                            reChapterLock.setVisibility(View.GONE);
                            llUnlock.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_bg));
                            ivLock.setImageResource(R.mipmap.icon_white_lock);
                            tvPrice.setTextColor(ContextCompat.getColor(App.getContext(), R.color.white));
                        }
                    }
                }
                // Price and balance lines are filled in every panel state, even when the panel
                // hides them.
                tvPrice.setText(String.format(tvDes.getContext().getString(R.string.unlock_to_chapter_des), item.getChapterDetailsBean().getIdx() + ""));
                tvDes.setText(String.format(tvDes.getContext().getString(R.string.coins_or_bonus_des), item.getChapterDetailsBean().getTotal_coin(), item.getChapterDetailsBean().getTotal_bonus()));
                if (userInfoBean != null)
                    tvYe.setText(String.format(tvYe.getContext().getString(R.string.my_balance_des), userInfoBean.getCoin() + "", userInfoBean.getBonus()));
                int readPageBg = ReadConfigManager.getInstance().getReadPageBg();
                if (readPageBg == 0) {
                    sawtooth.setBackgroundResource(R.mipmap.recharge_bg);
                    ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.white_gradient));
                    ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.white));
                    // The arrow background follows the theme only for panel style 1; with other
                    // non-zero styles it keeps the layout's default.
                    if(advertsConfig.getReader_recharge_panel_style()==1) {
                        ivMorePayInfo.setBackground(ContextCompat.getDrawable(ivMorePayInfo.getContext(), R.drawable.r6_tb_white_bg));
                        ivMorePayInfo.setImageResource(R.mipmap.icon_arrow_right);
                    }
                } else if (readPageBg == 1) {
                    ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.f2e9d6_gradient));
                    sawtooth.setBackgroundResource(R.mipmap.recharge_y_bg);
                    ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_f2e9d6));
                    if(advertsConfig.getReader_recharge_panel_style()==1) {
                        ivMorePayInfo.setBackground(ContextCompat.getDrawable(ivMorePayInfo.getContext(), R.drawable.r6_tb_f2e9d6_bg));
                        ivMorePayInfo.setImageResource(R.mipmap.icon_arrow_right);
                    }
                } else if (readPageBg == 2) {
                    ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.cae4c7_gradient));
                    sawtooth.setBackgroundResource(R.mipmap.recharge_g_bg);
                    ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_cae4c7));
                    if(advertsConfig.getReader_recharge_panel_style()==1) {
                        ivMorePayInfo.setBackground(ContextCompat.getDrawable(ivMorePayInfo.getContext(), R.drawable.r6_tb_cae4c7_bg));
                        ivMorePayInfo.setImageResource(R.mipmap.icon_arrow_right);
                    }
                } else if (readPageBg == 3) {
                    sawtooth.setBackgroundResource(R.mipmap.recharge_b_bg);
                    ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_141414));
                    ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.black_gradient));
                    if(advertsConfig.getReader_recharge_panel_style()==1) {
                        ivMorePayInfo.setBackground(ContextCompat.getDrawable(ivMorePayInfo.getContext(), R.drawable.r6_tb_333333_bg));
                        ivMorePayInfo.setImageResource(R.mipmap.icon_arrow_right_gray);
                    }
                }
                // Listeners are reattached on each bind so they capture this page's chapter, not
                // that of the page the view last held.
                llChapterLock.setOnClickListener(v -> {
                    if (onControlListener != null)
                        onControlListener.onUnlockSkipClick(item.getChapterDetailsBean());
                });
                llUnlock.setOnClickListener(v -> {
                    if (onControlListener != null)
                        onControlListener.onUnlockClick(item.getChapterDetailsBean());
                });
                ivCover.setOnClickListener(v -> {
                    if (activityInfoBean != null)
                        IntentUtils.jumpPage(ivCover.getContext(), activityInfoBean.getLink());
                });
            }
        }

    /*免费章节*/
    private class FreeLockContentViewHolder implements RViewItem<ReadBean3> {

        @Override
        public int getItemLayout() {
            return R.layout.adapter_reader_lock_free_itme_3;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public boolean isItemView(ReadBean3 item, int position) {
            // Locked page for bookType 1006; it has no price text or skip button and offers only
            // the free-unlock button.
            return item.getPageType() == 1 && bookType == 1006;
        }

        @Override
        public void convert(RViewHolder holder, final ReadBean3 item, int position) {
            CardView cardView = holder.getView(R.id.reContent);
            final LinearLayout llUnlock = holder.getView(R.id.llUnlock);
            ImageView ivLock = holder.getView(R.id.ivLock);
            LockParentView contentLock = holder.getView(R.id.clLock);
            contentLock.setOnContentListener(onContentListener);
            ImageView ivEmpty = holder.getView(R.id.ivEmpty);
            ImageView ivLockBg = holder.getView(R.id.ivLockBg);
            SmoothScrollLayout sawtooth = holder.getView(R.id.sawtooth);
            TextView tvYe = holder.getView(R.id.tvYe);
            TextView tvPrice = holder.getView(R.id.tvPrice);
            TextView tvName = holder.getView(R.id.tvName);
            RelativeLayout reTitle = holder.getView(R.id.reTitle);
            reTitle.setVisibility(scrollType == 0 ? View.GONE : View.VISIBLE);
            final ContentTextView contentTextView = holder.getView(R.id.contentTextView);
            ImageView ivTask = holder.getView(R.id.ivTask);
            Glide.with(ivTask)
                    .load(R.mipmap.liwu)
                    .into(ivTask);
            contentTextView.setPageInfo(item.getPageInfo());
            tvName.setText(item.getChapterDetailsBean().getTitle());
            // Only the unlock button is recorded; tvDes01 keeps the price text of whichever other
            // locked page was bound last.
            llUnlock01 = llUnlock;
            ivTask.setOnClickListener(v -> {
                if (onControlListener != null)
                    onControlListener.onTaskClick(item.getChapterDetailsBean());
            });
            final ImageView ivCover = holder.getView(R.id.ivCover);
            if (activityInfoBean != null&&activityInfoBean.getCover()!=null) {
                ViewGroup.LayoutParams layoutParams=ivCover.getLayoutParams();
                layoutParams.height=activityHeight;
                if(ivCover.getVisibility()!=View.VISIBLE)
                    ivCover.setVisibility(View.VISIBLE);
                if(sawtooth.getVisibility()==View.VISIBLE)
                    sawtooth.setVisibility(View.GONE);
                if (sawtooth.isRun()){
                    sawtooth.destroy();
                }
                Glide.with(ivCover)
                        .load(activityInfoBean.getCover().getUrl())
                        .into(ivCover);
            } else {
                if(ivCover.getVisibility()==View.VISIBLE)
                    ivCover.setVisibility(View.GONE);
                if(sawtooth.getVisibility()!=View.VISIBLE)
                    sawtooth.setVisibility(View.VISIBLE);
            }
            if (colorIndex == 0) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.white));
            } else if (colorIndex == 1) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_f2e9d6));
            } else if (colorIndex == 2) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_cae4c7));
            } else if (colorIndex == 3) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_141414));
            }
            // The free-unlock label carries the chapter index.
            tvPrice.setText(String.format(tvPrice.getContext().getString(R.string.free_unlock_to_chapter_des), item.getChapterDetailsBean().getIdx() + ""));
            if (userInfoBean != null) {
                tvYe.setText(String.format(tvYe.getContext().getString(R.string.my_balance_des), userInfoBean.getCoin() + "", userInfoBean.getBonus()));
            }
            int readPageBg = ReadConfigManager.getInstance().getReadPageBg();
            if (readPageBg == 0) {
                sawtooth.setBackgroundResource(R.mipmap.recharge_bg);
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.white_gradient));
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.white));
            } else if (readPageBg == 1) {
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.f2e9d6_gradient));
                sawtooth.setBackgroundResource(R.mipmap.recharge_y_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_f2e9d6));
            } else if (readPageBg == 2) {
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.cae4c7_gradient));
                sawtooth.setBackgroundResource(R.mipmap.recharge_g_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_cae4c7));
            } else if (readPageBg == 3) {
                sawtooth.setBackgroundResource(R.mipmap.recharge_b_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_141414));
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.black_gradient));
            }
            // The free button reports through the same onUnlockClick as the paid pages; the
            // listener tells them apart from the chapter data.
            llUnlock.setOnClickListener(v -> {
                if (onControlListener != null)
                    onControlListener.onUnlockClick(item.getChapterDetailsBean());
            });
            ivCover.setOnClickListener(v -> {
                if (activityInfoBean != null)
                    IntentUtils.jumpPage(ivCover.getContext(), activityInfoBean.getLink());
            });
        }

    }
    /*付费章节-限定折扣*/
    private class DiscountLockContentViewHolder implements RViewItem<ReadBean3> {

        @Override
        public int getItemLayout() {
            return R.layout.adapter_reader_lock_discount_itme_3;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public boolean isItemView(ReadBean3 item, int position) {
            // Discounted lock page for bookType 1007. A missing getTimeLimitedDiscountBean()
            // leaves the discount text empty.
            return item.getPageType() == 1 && bookType == 1007;
        }

        @Override
        public void convert(RViewHolder holder, final ReadBean3 item, int position) {
            TextView tvDiscountDes=holder.getView(R.id.tvDiscountDes);
            LinearLayout llBtn=holder.getView(R.id.llBtn);
            LinearLayout llPayInfo=holder.getView(R.id.llPayInfo);
            RecyclerView rvPayInfo=holder.getView(R.id.rvPayInfo);
            ImageView ivMorePayInfo=holder.getView(R.id.ivMorePayInfo);


            CardView cardView = holder.getView(R.id.reContent);
            final LinearLayout llUnlock = holder.getView(R.id.llUnlock);
            ImageView ivLock = holder.getView(R.id.ivLock);
            LockParentView contentLock = holder.getView(R.id.clLock);
            contentLock.setOnContentListener(onContentListener);
            TextView tvDiscountLabel=holder.getView(R.id.tvDiscountLabel);
            ImageView ivEmpty = holder.getView(R.id.ivEmpty);
            ImageView ivLockBg = holder.getView(R.id.ivLockBg);
            TextView tvDes = holder.getView(R.id.tvDes);
            SmoothScrollLayout sawtooth = holder.getView(R.id.sawtooth);
            TextView tvYe = holder.getView(R.id.tvYe);
            TextView tvPrice = holder.getView(R.id.tvPrice);
            TextView tvName = holder.getView(R.id.tvName);
            RelativeLayout reTitle = holder.getView(R.id.reTitle);
            reTitle.setVisibility(scrollType == 0 ? View.GONE : View.VISIBLE);
            final ContentTextView contentTextView = holder.getView(R.id.contentTextView);
            ImageView ivTask = holder.getView(R.id.ivTask);
            Glide.with(ivTask)
                    .load(R.mipmap.liwu)
                    .into(ivTask);
            contentTextView.setPageInfo(item.getPageInfo());
            tvName.setText(item.getChapterDetailsBean().getTitle());
            llUnlock01 = llUnlock;
            tvDes01 = tvDes;
            ivTask.setOnClickListener(v -> {
                if (onControlListener != null)
                    onControlListener.onTaskClick(item.getChapterDetailsBean());
            });
            final ImageView ivCover = holder.getView(R.id.ivCover);
            if (activityInfoBean != null&&activityInfoBean.getCover()!=null) {
                ViewGroup.LayoutParams layoutParams=ivCover.getLayoutParams();
                layoutParams.height=activityHeight;
                if(ivCover.getVisibility()!=View.VISIBLE)
                    ivCover.setVisibility(View.VISIBLE);
                if(sawtooth.getVisibility()==View.VISIBLE)
                    sawtooth.setVisibility(View.GONE);
                if (sawtooth.isRun()){
                    sawtooth.destroy();
                }
                Glide.with(ivCover)
                        .load(activityInfoBean.getCover().getUrl())
                        .into(ivCover);
            } else {
                if(ivCover.getVisibility()==View.VISIBLE)
                    ivCover.setVisibility(View.GONE);
                if(sawtooth.getVisibility()!=View.VISIBLE)
                    sawtooth.setVisibility(View.VISIBLE);
            }
            final TextView tvDiscountCoins=holder.getView(R.id.tvDiscountCoins);
            final TextView tvDiscountBonus=holder.getView(R.id.tvDiscountBonus);
            // Sets the paint flags to exactly strike-through plus anti-alias, which also clears
            // any other flags, so the original price always appears crossed out; the check skips
            // the call when the flags already match.
            if (tvDes.getPaint().getFlags() != (Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG)) {
                tvDes.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }

            // The discounted totals go into their own views while tvDes shows the original totals.
            tvDiscountBonus.setText(item.getChapterDetailsBean().getTotal_bonus());
            tvDiscountCoins.setText(item.getChapterDetailsBean().getTotal_coin());
            tvDes.setText(String.format(tvDes.getContext().getString(R.string.coins_or_bonus_des), item.getChapterDetailsBean().getOriginal_total_coin(), item.getChapterDetailsBean().getOriginal_total_bonus()));
            if (colorIndex == 0) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.white));
            } else if (colorIndex == 1) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_f2e9d6));
            } else if (colorIndex == 2) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_cae4c7));
            } else if (colorIndex == 3) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_141414));
            }
            // The discount value gets a percent sign before formatting; a discount of 30 is passed
            // to discount_off as "30%".
            String discount=item.getTimeLimitedDiscountBean()!=null?String.format(tvDiscountDes.getContext().getString(R.string.discount_off),item.getTimeLimitedDiscountBean().getDiscount()+"%"):"";
            // Panel style 0 puts the discount text under the buttons and hides the panel label;
            // other styles do the same when the balance covers the price, and otherwise move the
            // text to the panel label.
            if(advertsConfig.getReader_recharge_panel_style()==0){
                if(llPayInfo.getVisibility()==View.VISIBLE)
                    llPayInfo.setVisibility(View.GONE);
                if(llBtn.getVisibility()==View.GONE)
                    llBtn.setVisibility(View.VISIBLE);
                if(tvDiscountLabel.getVisibility()==View.VISIBLE)
                    tvDiscountLabel.setVisibility(View.GONE);
                tvDiscountDes.setText(discount);
            }else{
                // When the balance is short, the product panel and its discount label replace the
                // buttons, and tvDiscountDes keeps whatever it held before.
                if(isShowPayInfo(item.getChapterDetailsBean())){
                    if(llPayInfo.getVisibility()==View.GONE)
                        llPayInfo.setVisibility(View.VISIBLE);
                    if(llBtn.getVisibility()==View.VISIBLE)
                        llBtn.setVisibility(View.GONE);
                    if(tvDiscountLabel.getVisibility()==View.GONE)
                        tvDiscountLabel.setVisibility(View.VISIBLE);
                    tvDiscountLabel.setText(discount);
                    // The layout manager and the per-bind PayInfoAdapter follow the same rules as
                    // in LockContentViewHolder.
                    if(rvPayInfo.getLayoutManager()==null){
                        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(rvPayInfo.getContext());
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rvPayInfo.setLayoutManager(linearLayoutManager);
                    }
                    PayInfoAdapter payInfoAdapter = new PayInfoAdapter(productInfoBeans);
                    rvPayInfo.setAdapter(payInfoAdapter);
                    payInfoAdapter.setOnItemClickListener(productInfoBean -> {
                        if (onControlListener != null)
                            onControlListener.onPayInfoClick(productInfoBean,item.getChapterDetailsBean());
                    });
                    ivMorePayInfo.setOnClickListener(v -> {
                        if (onControlListener != null)
                            onControlListener.onShowMorePayInfoClick(item.getChapterDetailsBean());
                    });
                }else{
                    // All three views are set directly so a view recycled from the panel state
                    // returns to the button layout.
                    llPayInfo.setVisibility(View.GONE);
                    llBtn.setVisibility(View.VISIBLE);
                    tvDiscountLabel.setVisibility(View.GONE);
                    tvDiscountDes.setText(discount);
                }
            }
            tvPrice.setText(String.format(tvDes.getContext().getString(R.string.unlock_to_chapter_des), item.getChapterDetailsBean().getIdx() + ""));
            tvDes.setText(String.format(tvDes.getContext().getString(R.string.coins_or_bonus_des), item.getChapterDetailsBean().getOriginal_total_coin(), item.getChapterDetailsBean().getOriginal_total_bonus()));
            if (userInfoBean != null)
                tvYe.setText(String.format(tvYe.getContext().getString(R.string.my_balance_des), userInfoBean.getCoin() + "", userInfoBean.getBonus()));
            // Unlike LockContentViewHolder, the arrow background and icon are restyled for the
            // theme on every bind, whatever the panel style.
            int readPageBg = ReadConfigManager.getInstance().getReadPageBg();
            if (readPageBg == 0) {
                sawtooth.setBackgroundResource(R.mipmap.recharge_bg);
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.white_gradient));
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.white));
                ivMorePayInfo.setBackground(ContextCompat.getDrawable(ivMorePayInfo.getContext(), R.drawable.r6_tb_white_bg));
                ivMorePayInfo.setImageResource(R.mipmap.icon_arrow_right);
            } else if (readPageBg == 1) {
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.f2e9d6_gradient));
                sawtooth.setBackgroundResource(R.mipmap.recharge_y_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_f2e9d6));
                ivMorePayInfo.setBackground(ContextCompat.getDrawable(ivMorePayInfo.getContext(), R.drawable.r6_tb_f2e9d6_bg));
                ivMorePayInfo.setImageResource(R.mipmap.icon_arrow_right);
            } else if (readPageBg == 2) {
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.cae4c7_gradient));
                sawtooth.setBackgroundResource(R.mipmap.recharge_g_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_cae4c7));
                ivMorePayInfo.setBackground(ContextCompat.getDrawable(ivMorePayInfo.getContext(), R.drawable.r6_tb_cae4c7_bg));
                ivMorePayInfo.setImageResource(R.mipmap.icon_arrow_right);
            } else if (readPageBg == 3) {
                sawtooth.setBackgroundResource(R.mipmap.recharge_b_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_141414));
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.black_gradient));
                ivMorePayInfo.setBackground(ContextCompat.getDrawable(ivMorePayInfo.getContext(), R.drawable.r6_tb_333333_bg));
                ivMorePayInfo.setImageResource(R.mipmap.icon_arrow_right_gray);
            }
            // Only the regular unlock button is wired here; this layout has no skip button.
            llUnlock.setOnClickListener(v -> {
                if (onControlListener != null)
                    onControlListener.onUnlockClick(item.getChapterDetailsBean());
            });
            ivCover.setOnClickListener(v -> {
                if (activityInfoBean != null)
                    IntentUtils.jumpPage(ivCover.getContext(), activityInfoBean.getLink());
            });
        }

    }

    /**
     * Text page for bookType 1010, using the same layout as ContentViewHolder.
     */
    private class ChangDuViewHolder implements RViewItem<ReadBean3> {

        @Override
        public int getItemLayout() {
            return R.layout.adapter_reader_itme3;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public boolean isItemView(ReadBean3 item, int position) {
            // Page type 0 only when bookType is 1010; all other text pages belong to
            // ContentViewHolder.
            return item.getPageType() == 0 && bookType == 1010;
        }

        @Override
        public void convert(RViewHolder holder, final ReadBean3 item, int position) {
            CardView cardView = holder.getView(R.id.reContent);
            final LinearLayout llBg = holder.getView(R.id.llBg);
            final ImageView ivLineLeft = holder.getView(R.id.ivLineLeft);
            final ImageView ivIcon = holder.getView(R.id.ivIcon);
            final ImageView ivLineRight = holder.getView(R.id.ivLineRight);
            final TextView tvName = holder.getView(R.id.tvName);
            FrameLayout flAdView = holder.getView(R.id.flAdView);
            final ContentTextView contentTextView = holder.getView(R.id.contentTextView);
            llBg.setVisibility(item.isChapterEnd() ? View.VISIBLE : View.GONE);
            FrameLayout flAdView01 = holder.getView(R.id.flAdView01);
            ImageView ivTask = holder.getView(R.id.ivTask);
            Glide.with(ivTask)
                    .load(R.mipmap.liwu)
                    .into(ivTask);
            ivTask.setOnClickListener(v -> {
                if (onControlListener != null)
                    onControlListener.onTaskClick(item.getChapterDetailsBean());
            });
            // Same ornament placement as on regular text pages: content height plus the provider's
            // top padding.
            if (item.isChapterEnd()) {
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llBg.getLayoutParams();
                layoutParams.topMargin = item.getPageContentHeight() + ChapterProvider.getInstance().paddingTop;
            }
            // Ad pages here also become the setAdView target and are registered by position the
            // first time.
            if (item.isAds()) {
                flAdsCyView = flAdView01;
                if (adMap.get(position) == null)
                    adMap.put(position, flAdView01);
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flAdView01.getLayoutParams();
                layoutParams.topMargin = item.getAdsTop();
            }
            contentTextView.setDrawTop(true);
            if (item.isChapterEnd()) {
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
            if (isShowBanner)
                flAdView.setVisibility(View.VISIBLE);
            else
                flAdView.setVisibility(View.GONE);
            // No page index is written, so tvPageIndex shows whatever the layout or a previous
            // bind left.
            contentTextView.setPageInfo(item.getPageInfo());
            tvName.setText(item.getChapterDetailsBean().getTitle());
            flAdView01.setVisibility(item.isAds() ? View.VISIBLE : View.GONE);
            if (colorIndex == 0) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.white));
            } else if (colorIndex == 1) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_f2e9d6));
            } else if (colorIndex == 2) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_cae4c7));
            } else if (colorIndex == 3) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_141414));
            }
            // Content gestures go through the shared listener.
            contentTextView.setOnContentTextListener(onContentListener);
        }
    }
    /**
     * Locked page for bookType 1009, with an ad-based unlock button next to the paid one.
     */
    private class AdsLockContentViewHolder implements RViewItem<ReadBean3> {

        @Override
        public int getItemLayout() {
            return R.layout.adapter_reader_lock_itme_ads_3;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public boolean isItemView(ReadBean3 item, int position) {
            // Only bookType 1009 routes locked pages here.
            return item.getPageType() == 1 && bookType == 1009;
        }

        @Override
        public void convert(RViewHolder holder, final ReadBean3 item, int position) {
            CardView cardView = holder.getView(R.id.reContent);
            // This row starts the ad-based unlock.
            final LinearLayout llAdsUnlock = holder.getView(R.id.llAdsUnlock);
            final LinearLayout llUnlock = holder.getView(R.id.llUnlock);
            ImageView ivLock = holder.getView(R.id.ivLock);
            LockParentView contentLock = holder.getView(R.id.clLock);
            contentLock.setOnContentListener(onContentListener);
            ImageView ivEmpty = holder.getView(R.id.ivEmpty);
            ImageView ivLockBg = holder.getView(R.id.ivLockBg);
            TextView tvDes = holder.getView(R.id.tvDes);
            SmoothScrollLayout sawtooth = holder.getView(R.id.sawtooth);
            TextView tvYe = holder.getView(R.id.tvYe);
            TextView tvPrice = holder.getView(R.id.tvPrice);
            TextView tvName = holder.getView(R.id.tvName);
            RelativeLayout reTitle = holder.getView(R.id.reTitle);
            reTitle.setVisibility(scrollType == 0 ? View.GONE : View.VISIBLE);
            final ContentTextView contentTextView = holder.getView(R.id.contentTextView);
            ImageView ivTask = holder.getView(R.id.ivTask);
            Glide.with(ivTask)
                    .load(R.mipmap.liwu)
                    .into(ivTask);
            contentTextView.setPageInfo(item.getPageInfo());
            tvName.setText(item.getChapterDetailsBean().getTitle());
            llUnlock01 = llUnlock;
            tvDes01 = tvDes;
            ivTask.setOnClickListener(v -> {
                if (onControlListener != null)
                    onControlListener.onTaskClick(item.getChapterDetailsBean());
            });
            final ImageView ivCover = holder.getView(R.id.ivCover);
            if (activityInfoBean != null&&activityInfoBean.getCover()!=null) {
                ViewGroup.LayoutParams layoutParams=ivCover.getLayoutParams();
                layoutParams.height=activityHeight;
                if(ivCover.getVisibility()!=View.VISIBLE)
                    ivCover.setVisibility(View.VISIBLE);
                if(sawtooth.getVisibility()==View.VISIBLE)
                    sawtooth.setVisibility(View.GONE);
                if (sawtooth.isRun()){
                    sawtooth.destroy();
                }
                Glide.with(ivCover)
                        .load(activityInfoBean.getCover().getUrl())
                        .into(ivCover);
            } else {
                if(ivCover.getVisibility()==View.VISIBLE)
                    ivCover.setVisibility(View.GONE);
                if(sawtooth.getVisibility()!=View.VISIBLE)
                    sawtooth.setVisibility(View.VISIBLE);
            }
            tvDes.setText(String.format(tvDes.getContext().getString(R.string.coins_or_bonus_des), item.getChapterDetailsBean().getTotal_coin(), item.getChapterDetailsBean().getTotal_bonus()));
            if (colorIndex == 0) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.white));
            } else if (colorIndex == 1) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_f2e9d6));
            } else if (colorIndex == 2) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_cae4c7));
            } else if (colorIndex == 3) {
                cardView.setBackgroundColor(ContextCompat.getColor(cardView.getContext(), R.color.color_141414));
            }
            // Price and balance are filled just as on the other paid lock pages.
            tvPrice.setText(String.format(tvDes.getContext().getString(R.string.unlock_to_chapter_des), item.getChapterDetailsBean().getIdx() + ""));
            tvDes.setText(String.format(tvDes.getContext().getString(R.string.coins_or_bonus_des), item.getChapterDetailsBean().getTotal_coin(), item.getChapterDetailsBean().getTotal_bonus()));
            if (userInfoBean != null)
                tvYe.setText(String.format(tvYe.getContext().getString(R.string.my_balance_des), userInfoBean.getCoin() + "", userInfoBean.getBonus()));
            int readPageBg = ReadConfigManager.getInstance().getReadPageBg();
            if (readPageBg == 0) {
                sawtooth.setBackgroundResource(R.mipmap.recharge_bg);
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.white_gradient));
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.white));
            } else if (readPageBg == 1) {
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.f2e9d6_gradient));
                sawtooth.setBackgroundResource(R.mipmap.recharge_y_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_f2e9d6));
            } else if (readPageBg == 2) {
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.cae4c7_gradient));
                sawtooth.setBackgroundResource(R.mipmap.recharge_g_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_cae4c7));
            } else if (readPageBg == 3) {
                sawtooth.setBackgroundResource(R.mipmap.recharge_b_bg);
                ivLockBg.setBackgroundColor(ContextCompat.getColor(ivLock.getContext(), R.color.color_141414));
                ivEmpty.setBackground(ContextCompat.getDrawable(ivLock.getContext(), R.drawable.black_gradient));
            }
            // Passes the chapter and the page itself, with null for the three view arguments,
            // since this layout supplies no progress views.
            llAdsUnlock.setOnClickListener(v -> {
                if (onControlListener != null)
                    onControlListener.onAdsUnlockClick(item.getChapterDetailsBean(),item,null,null,null);
            });
            // The paid button reports through the same onUnlockClick as the other locked layouts.
            llUnlock.setOnClickListener(v -> {
                if (onControlListener != null)
                    onControlListener.onUnlockClick(item.getChapterDetailsBean());
            });
            ivCover.setOnClickListener(v -> {
                if (activityInfoBean != null)
                    IntentUtils.jumpPage(ivCover.getContext(), activityInfoBean.getLink());
            });
        }
    }
    /**
     * Receives every tap the pages forward; each handler is given the chapter of the page where
     * the tap happened, so the listener needs no position lookup.
     */
    public interface OnControlListener {
        /**
         * Ad-based unlock request; the adapter passes null for rotateImageView, tvTitle and
         * mProgress.
         */
        void onAdsUnlockClick(ChapterDetailsBean chapterDetailsBean, ReadBean3 readBean,ImageView rotateImageView,TextView tvTitle,ProgressBar mProgress);

        void onUnlockClick(ChapterDetailsBean chapterDetailsBean);
        void onShowMorePayInfoClick(ChapterDetailsBean chapterDetailsBean);
        /**
         * Product picked from the pay panel on a lock page of type 1005 or 1007.
         */
        void onPayInfoClick(ProductInfoBean productInfoBean,ChapterDetailsBean chapterDetailsBean);
        /**
         * Skip-by-chapter unlock, offered only when the unlock-chapter advert entry is enabled.
         */
        void onUnlockSkipClick(ChapterDetailsBean chapterDetailsBean);

        /**
         * First-unlock tap on a wait-free page, with its wait-free info.
         */
        void onUnlockDmClick(ChapterDetailsBean chapterDetailsBean, WaitFreeInfoBean waitFreeInfoBean);

        /**
         * Gift icon tap, available on text and locked pages alike.
         */
        void onTaskClick(ChapterDetailsBean chapterDetailsBean);
    }

    /**
     * Shows the one-time reader guide over the last bound locked page, marking the positions of
     * its unlock button and price text.
     */
    private void showReaderGuideDialog(ChapterDetailsBean chapterDetailsBean) {
        // The dialog, its chapter and both anchor positions are set only on the first call; later
        // calls reshow the same dialog with the first chapter and the positions measured then.
        if (readerGuideDialog == null) {
            readerGuideDialog = new ReaderGuideDialog(llUnlock01.getContext());
            readerGuideDialog.setChapterDetailsBean(chapterDetailsBean);
            readerGuideDialog.setCancelable(false);
            final int[] loc = new int[2];
            // Index 1 of the location array is the on-screen y position; the view must already be
            // laid out for it to be meaningful.
            llUnlock01.getLocationOnScreen(loc);
            readerGuideDialog.setBtn01Top(loc[1]);
            final int[] loc2 = new int[2];
            tvDes01.getLocationOnScreen(loc2);
            readerGuideDialog.setBtn03Top(loc2[1]);
        }
        // The guide is recorded as seen every time the dialog is shown, not only on creation.
        DataManager.getInstance().setReaderGuide(true);
        readerGuideDialog.show();
    }
}

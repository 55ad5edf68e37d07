/*
 * Drives a reading screen for one book. It resolves a book and chapter id from the launching
 * intent, asks presenters for book details, chapter content, the chapter list, user info and
 * recharge products, and hands chapter content to ReadView for paging. Presenter callbacks chain
 * the loading: book details can supply the first chapter id, and each chapter response then
 * requests the chapter list. A priced chapter shows a lock panel, a scrolling recharge notice and
 * the recharge dialog. Reader settings are read from and written back to ReadConfigManager. A
 * banner ad and a native ad placed on a ReadView ads page are loaded through the Google Mobile Ads
 * SDK, with isLoading and adsRefreshTime limiting how often the native ad reloads.
 */
package com.calvotia.read.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.calvotia.common.presenter.MultiplePresenter;
import app.util.LogUtils;
import com.calvotia.common.utils.ToastUtils;
import com.calvotia.common.view.BaseMVPActivity;
import com.calvotia.common.view.adapter.ItemListener;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.read.R;
import com.calvotia.read.model.book.BookChapterContract;
import com.calvotia.read.model.book.BookChapterModel;
import com.calvotia.read.model.book.BookDetailsContract;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookDetailsBean;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.ChapterUnlockStatusBean;
import com.calvotia.read.model.entity.ProductInfoBean;
import com.calvotia.read.model.entity.ProductInfoLimitedBean;
import com.calvotia.read.model.entity.ReadRecordBean;
import com.calvotia.read.model.entity.RechargeNoticeBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.event.BookChapterListBean;
import com.calvotia.read.model.event.ChapterEvent;
import com.calvotia.read.model.event.MainEvent;
import com.calvotia.read.model.event.MeEvent;
import com.calvotia.read.model.me.RechargeContract;
import com.calvotia.read.model.me.UserContract;
import com.calvotia.read.presenter.BookChapterPresenter;
import com.calvotia.read.presenter.book.BookDetailsPresenter;
import com.calvotia.read.presenter.me.RechargePresenter;
import com.calvotia.read.presenter.me.UserPresenter;
import com.calvotia.read.ui.adapter.BookChapterAdapter;
import com.calvotia.read.ui.adapter.RechargeNoticeAdapter;
import com.calvotia.read.ui.dialog.RechargeDialog;
import com.calvotia.read.ui.widget.ReadView;
import com.calvotia.read.ui.widget.SmoothScrollLayout;
import com.calvotia.read.ui.widget.read.PageInfo;
import com.calvotia.read.ui.widget.read.ReadCacheManager;
import com.calvotia.read.ui.widget.read.animation.EffectOfCover;
import com.calvotia.read.ui.widget.read.animation.EffectOfRealOneWay;
import com.calvotia.read.ui.widget.read.config.ColorsConfig;
import com.calvotia.read.ui.widget.read.config.FontConfig;
import com.calvotia.read.utils.UEventUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the view contracts of the four presenters registered in createPresenter, so their
 * results arrive through the overridden callbacks below; it also takes product clicks from
 * RechargeDialog.
 */
@Deprecated
public class ReaderActivity extends BaseMVPActivity<MultiplePresenter>
        implements BookChapterContract.IBookChapterView, BookDetailsContract.IBookDetailsView, UserContract.IUserView, RechargeContract.IRechargeView, RechargeDialog.OnProductListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivChapter)
    ImageView ivChapter;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    /**
     * Paging reader widget that receives chapter content, the page-turn effect, font, colours,
     * text size and line spacing, and hosts the cover and ads child pages.
     */
    @BindView(R.id.readView)
    ReadView readView;

    @BindView(R.id.clLeft)
    ConstraintLayout clLeft;
    /**
     * clBottom is the settings panel opened by showBottom; clBottomMenu is the bottom bar that
     * toggleMenu shows and hides together with the top bar.
     */
    @BindView(R.id.clBottom)
    ConstraintLayout clBottom;
    @BindView(R.id.clBottomMenu)
    ConstraintLayout clBottomMenu;

    @BindView(R.id.rvChapter)
    RecyclerView rvChapter;
    @BindView(R.id.ivSpaceReduce)
    ImageView ivSpaceReduce;
    @BindView(R.id.ivSpacePlus)
    ImageView ivSpacePlus;
    @BindView(R.id.tvSizeReduce)
    TextView tvSizeReduce;
    @BindView(R.id.tvSizePlus)
    TextView tvSizePlus;
    @BindView(R.id.tvPoppins)
    TextView tvPoppins;
    @BindView(R.id.tvSfPro)
    TextView tvSfPro;
    @BindView(R.id.tvIbmPlex)
    TextView tvIbmPlex;
    @BindView(R.id.tvScroll)
    TextView tvScroll;
    @BindView(R.id.tvFlip)
    TextView tvFlip;
    @BindView(R.id.tvSlide)
    TextView tvSlide;
    @BindView(R.id.tvBg01)
    TextView tvBg01;
    @BindView(R.id.tvBg02)
    TextView tvBg02;
    @BindView(R.id.tvBg03)
    TextView tvBg03;
    /**
     * Brightness slider; its progress is divided by 255 in setWindowBrightness and saved when the
     * user lets go.
     */
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.ivModel)
    ImageView ivModel;
    @BindView(R.id.ivSettings)
    ImageView ivSettings;
    /**
     * Lock panel, visible while the current chapter has a price other than "0".
     */
    @BindView(R.id.clLock)
    ConstraintLayout clLock;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvChapterNum)
    TextView tvChapterNum;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvYe)
    TextView tvYe;
    @BindView(R.id.ivSeekBarLeft)
    ImageView ivSeekBarLeft;
    @BindView(R.id.ivSeekBarRight)
    ImageView ivSeekBarRight;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.ivLockBg)
    ImageView ivLockBg;

    @BindView(R.id.llSeekBar)
    LinearLayout llSeekBar;
    /**
     * Scrolling recharge-notice strip, paused and resumed with the activity and destroyed when
     * notices reload or the chapter turns out to be free.
     */
    @BindView(R.id.sawtooth)
    SmoothScrollLayout sawtooth;
    /**
     * Holds the banner ad; hidden when banner ads are off in the config.
     */
    @BindView(R.id.flAdView)
    FrameLayout flAdView;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    /**
     * Menu slide animations, loaded together by initMenuAnim on the first menu action and null
     * until then.
     */
    private Animation mTopInAnim, mTopOutAnim;
    private Animation mBottomInAnim, mBottomOutAnim;

    /**
     * Ids of the book and chapter to open. chapterId may start empty; it is then filled from the
     * book details or the chapter list, and it is replaced when the user picks a chapter in the
     * drawer.
     */
    private String bookId;
    private String chapterId;
    /**
     * Presenter references kept by createPresenter so that callbacks anywhere in the activity can
     * issue requests directly.
     */
    private BookChapterPresenter bookChapterPresenter;
    private BookDetailsPresenter bookDetailsPresenter;
    private BookChapterAdapter bookChapterAdapter;
    /**
     * Backing list of the drawer adapter; getBookChapterList replaces it wholesale and
     * updateChapterListStatus edits single rows.
     */
    private final List<BookChapterListBean> bookChapterListBeans = new ArrayList<>();

    private BookDetailsBean bookDetailsBean;
    /**
     * The chapter currently shown, set by getBookChapterDetails and by ReadView's onChapterChange
     * callback; it drives the lock state, the recharge dialog and the READ report.
     */
    private ChapterDetailsBean chapterDetailsBean;
    /**
     * Record of what is being read, filled in piece by piece from the book details, chapter
     * details and user info callbacks.
     */
    private ReadRecordBean readRecordBean;
    /**
     * Current page theme, 0 to 3, where 3 is the theme toggled by ivModel. fontIndex (0 to 2) and
     * scrollIndex (0 to 2) hold the chosen font and page-turn mode; all three mirror
     * ReadConfigManager.
     */
    private int index;
    private int fontIndex;
    private int scrollIndex;
    /**
     * Cover page view, inflated once by initCoverView and added to ReadView by addCoverView;
     * ivReadCover is its cover image.
     */
    private View coverView;
    /**
     * Saved brightness, applied to the window as brightness / 255.
     */
    private int brightnessValue;
    private ImageView ivReadCover;
    private RechargePresenter rechargePresenter;
    /**
     * Created only after product info arrives with at least one product, so it stays null until
     * then and callers check for null.
     */
    private RechargeDialog rechargeDialog;
    private AdView adView;
    /**
     * Cached user, refreshed by getUserInfo and used for the balance line and the recharge dialog.
     */
    private UserInfoBean userInfoBean;
    private UserPresenter userPresenter;
    private String title;
    private RechargeNoticeAdapter rechargeNoticeAdapter;
    /**
     * Backing list of the notice adapter shown in sawtooth, refilled by getRechargeNoticeOther.
     */
    private final List<RechargeNoticeBean.RecordDTO> recordDTOS = new ArrayList<>();
    /**
     * Time in milliseconds when the last native-ad load started; onEndAnimationCallback compares
     * against it to space out reloads.
     */
    private long adsRefreshTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reader;
    }

    /**
     * Native ad currently displayed; it is destroyed when a new one loads and in onDestroy.
     */
    private NativeAd unifiedNativeAd;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void initView() {

        // Top padding equal to the status bar height keeps the top bar below the status bar.
        llTop.setPadding(0, getStatusBarHeight(), 0, 0);
        ivBack.setOnClickListener(view -> finish());
        // A deep-link URI carries the ids as the novel_id and chapter_id query parameters. Without
        // a URI, the ids and chapterIndex come from extras, with chapterIndex defaulting to 0. A
        // missing value leaves the id null.
        Uri data = getIntent().getData();
        if (data == null) {
            bookId = getIntent().getStringExtra("bookId");
            chapterId = getIntent().getStringExtra("chapterId");
            chapterIndex = getIntent().getIntExtra("chapterIndex", 0);
        } else {
            bookId = data.getQueryParameter("novel_id");
            chapterId = data.getQueryParameter("chapter_id");
        }
        rvChapter.setLayoutManager(new LinearLayoutManager(this));
        bookChapterAdapter = new BookChapterAdapter(bookChapterListBeans, null);
        rvChapter.setAdapter(bookChapterAdapter);
        // The loading state stays until the first chapter response or a failure calls showSuccess.
        loadService.showCallback(LoadingCallback.class);
        // userPresenter is only assigned in createPresenter, so that must run before initView.
        // When no user is cached, a fetch starts and its answer lands in getUserInfo.
        userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean == null) {
            userPresenter.getUserInfo();
        }
        initListener();
        // With a known chapter id, content is requested at once. Otherwise the request starts
        // later from setBookDetailsData or getBookChapterList, once a first chapter id is known.
        if (!TextUtils.isEmpty(chapterId)) {
            requestChapterDetails();
        }
        // ReadView's chapter store is keyed by user id and book id, so it is set up only when a
        // cached user exists.
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            readView.initChapterDB(userInfoBean.getId(), bookId);
        }
        // initBg runs after the adapter exists, so changeColor can also recolour the chapter list.
        initBg();
        requestBookDetails();


        // Products are fetched up front so the recharge dialog is ready when a priced chapter
        // appears.
        rechargePresenter.getProductInfo();
        readRecordBean = new ReadRecordBean();
        readRecordBean.setBookId(bookId);

        rechargeNoticeAdapter = new RechargeNoticeAdapter(recordDTOS);
        sawtooth.setAdapter(rechargeNoticeAdapter);
        // Banner ads depend on config id 5; when they are off, the banner container is removed
        // from the layout.
        if (AdvertsConfigManager.getInstance().isAdsOpen(5)) {
            initAds();
        } else {
            flAdView.setVisibility(View.GONE);
        }

        // Native-ad config for id 3. When it is shown, the first load places the ad at a top
        // offset of 500 and records the start time. isLoading blocks a second concurrent load
        // until MyNativeAdLoadedListener or MyAdListener clears it.
        advertsDTO = AdvertsConfigManager.getInstance().getAdvertsDTO(3);
        if (advertsDTO != null && advertsDTO.isIs_show() && !isLoading) {
            isLoading = true;
            adsRefreshTime = System.currentTimeMillis();
            loadUniAd(500);
        }
    }

    /**
     * Creates a 320 by 50 banner on the application context, adds it to flAdView and starts a
     * load; onDestroy clears its listener and destroys it.
     */
    private void initAds() {
        adView = new AdView(getApplicationContext());
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        AdSize adSize = new AdSize(320, 50);
        adView.setAdSize(adSize);
        flAdView.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void requestBookDetails() {
        // The result arrives in getDetailsBookInfo; failures go to onFail.
        bookDetailsPresenter.getDetailsBookInfo(bookId, "0", 0);
    }

    private void requestBookChapter() {
        // Requests page 1 of the chapter list with a page size of 20. This runs after every
        // chapter detail response, and the list lands in getBookChapterList.
        bookChapterPresenter.getBookChapterList(bookId, 1, 20, 1);
    }

    /**
     * Reads the four saved reader settings and applies each through the same methods the settings
     * buttons use, so the screen opens in the last chosen state.
     */
    private void initBg() {
        index = ReadConfigManager.getInstance().getPageBg();
        fontIndex = ReadConfigManager.getInstance().getTextFont();
        scrollIndex = ReadConfigManager.getInstance().getScrollWay();
        brightnessValue = ReadConfigManager.getInstance().getReadBrightness();
        changeColor(index);
        changeFont(fontIndex);
        changeScrollWay(scrollIndex);
        // The seek bar listener is already attached by initListener, so a changed progress here
        // also reaches setWindowBrightness through onProgressChanged.
        seekBar.setProgress(brightnessValue);
        setWindowBrightness(brightnessValue);
    }

    /**
     * Null or empty pages are ignored. When no chapter id is known yet, the first chapter in the
     * list becomes the one to open. Each response replaces the existing list.
     */
    @Override
    public void getBookChapterList(BaseRefreshBean<BookChapterListBean> bean) {
        if (bean == null || bean.getList() == null || bean.getList().size() <= 0) {
            return;
        }
        if (TextUtils.isEmpty(chapterId)) {
            chapterId = bean.getList().get(0).getId();
            requestChapterDetails();
        }
        bookChapterListBeans.clear();
        bookChapterListBeans.addAll(bean.getList());
        // A full refresh is needed because the whole list was replaced.
        bookChapterAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBookChapterUnlockStatus(ChapterUnlockStatusBean bean) {

    }

    /**
     * Handles every chapter content response, whether it comes from initView, a drawer pick or
     * unlock. Both loading indicators are cleared first, so a null result still leaves the screen
     * usable. The content then goes to ReadView, the price decides between the lock panel and the
     * cache, and the chapter list is requested last.
     */
    @Override
    public void getBookChapterDetails(ChapterDetailsBean chapterDetailsBean, int type, BookChapterModel.ChapterDetailsParams detailsParams, boolean isAdd) {
        hideProgressDialog();
        loadService.showSuccess();
        if (chapterDetailsBean == null) {
            return;
        }
        readRecordBean.setChapterName(chapterDetailsBean.getTitle());
        this.chapterDetailsBean = chapterDetailsBean;
        readView.setContent(this.chapterDetailsBean);
        // The price is a string, and any value other than "0" counts as locked. For example, "30"
        // shows the lock panel with price and notices, and also opens the recharge dialog if it
        // exists and the activity is not destroyed; "0" hides the panel and caches the chapter.
        if (!this.chapterDetailsBean.getPrice().equals("0")) {
            clLock.setVisibility(View.VISIBLE);
            setLockData(this.chapterDetailsBean);
            requestChapterNotice(this.chapterDetailsBean.getId());
            if (rechargeDialog != null && !isFinish) {
                rechargeDialog.showDialog();
            }
        } else {
            // Only free chapters go into ReadView's cache manager, and only when ReadView has one.
            ReadCacheManager readCacheManager = readView.getReadCacheManager();
            if (readCacheManager != null) {
                readCacheManager.addChapterDetailsBean(this.chapterDetailsBean);
            }
            clLock.setVisibility(View.GONE);
        }
        // A chapter marked paid "true" triggers a fresh user fetch for the balance, sets the
        // drawer row's price to "0" and posts a ChapterEvent with this id. The cast to char[]
        // selects the constructor overload that takes a char array.
        if (chapterDetailsBean.getPaid().equals("true")) {
            userPresenter.getUserInfo();
            updateChapterListStatus(chapterDetailsBean.getId());
            EventBus.getDefault().post(new ChapterEvent(chapterDetailsBean.getId(), (char[]) null));
        }

        // Because the chapter list is requested after every chapter response, it refreshes each
        // time a chapter opens.
        requestBookChapter();
    }

    @Override
    public void getDetailsBookInfo(BookDetailsBean bookDetailsBean) {
        // The result is stored before the null check, so a null response also clears earlier
        // details.
        this.bookDetailsBean = bookDetailsBean;
        if (this.bookDetailsBean == null) {
            return;
        }

        setBookDetailsData();
        Map<String, Object> map = new HashMap<>();
        map.put("af_content_id", bookId);
        map.put("af_content_type", bookDetailsBean.getTitle());
        // Reports af_start_reading with the book id as content id and the book title as content
        // type.
        UEventUtils.reportEvent("af_start_reading", map);
    }

    /**
     * Fills the lock panel header and the read record. The cover is loaded with a centre crop and
     * 12 px rounded corners, cached on disk, and the chapter count is shown followed by a space
     * and the chapters string.
     */
    private void setBookDetailsData() {
        if (bookDetailsBean == null) {
            return;
        }

        Glide.with(this)
                .load(bookDetailsBean.getCover())
                .transform(new CenterCrop(), new RoundedCorners(12))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivCover);
        tvName.setText(bookDetailsBean.getTitle());
        tvChapterNum.setText(bookDetailsBean.getChapter_count() + " " + getString(R.string.chapters));

        readRecordBean.setBookName(bookDetailsBean.getTitle());
        readRecordBean.setCover(bookDetailsBean.getCover());
        //没有章节id的默认设置第一章
        if (TextUtils.isEmpty(chapterId)) {
            chapterId = bookDetailsBean.getFirst_chapter_id();
            requestChapterDetails();
        }
    }

    @Override
    public void onFail(int type, String error) {
        loadService.showSuccess();
        hideProgressDialog();
        ToastUtils.showToast(error);
    }


    @Override
    protected MultiplePresenter createPresenter() {
        MultiplePresenter multiplePresenter = new MultiplePresenter<>(this);
        multiplePresenter.addPresenter((bookChapterPresenter = new BookChapterPresenter()));
        multiplePresenter.addPresenter((bookDetailsPresenter = new BookDetailsPresenter()));
        multiplePresenter.addPresenter((userPresenter = new UserPresenter()));
        multiplePresenter.addPresenter((rechargePresenter = new RechargePresenter()));
        return multiplePresenter;
    }


    @OnClick({R.id.ivChapter, R.id.ivModel, R.id.ivSettings,
            R.id.tvBg01, R.id.tvBg02, R.id.tvBg03,
            R.id.tvFlip, R.id.tvScroll, R.id.tvSlide,
            R.id.llUnlock, R.id.tvPoppins, R.id.tvSfPro, R.id.tvIbmPlex, R.id.tvSizeReduce, R.id.tvSizePlus, R.id.ivSpaceReduce, R.id.ivSpacePlus})
    public void onClick(View view) {
        // One handler for all bound buttons, dispatched by view id.
        switch (view.getId()) {
            case R.id.ivChapter:
                // Opening the chapter drawer also toggles the top and bottom menus, so menus that
                // are showing are hidden.
                drawerLayout.openDrawer(Gravity.START);
                toggleMenu();
                chapterItemChange();
                break;
            case R.id.ivModel:
                // ivModel switches between theme 3 and theme 0 whatever the current theme: 0, 1 or
                // 2 become 3, and 3 becomes 0. Only ReadView's text colour is updated here, not
                // its page background.
                if (index == 3) {
                    index = 0;
                } else {
                    index = 3;
                }
                ReadConfigManager.getInstance().setPageBg(index);
                changeColor(index);
                readView.setTextColor(ColorsConfig.textColors[index]);
                break;
            case R.id.ivSettings:
                showBottom();
                break;
            case R.id.ivSpacePlus:
                // Line spacing changes in steps of 5, and only while ReadView reports draw status
                // 2. ReadView is updated only if ReadConfigManager accepts the new value: stored
                // spacing 20 becomes 25, and a rejected value leaves both unchanged.
                drawStatus = readView.getDrawStatus();
                if (drawStatus == 2) {
                    int readRowsSpace = ReadConfigManager.getInstance().getRowsSpace();
                    if (ReadConfigManager.getInstance().setRowsSpace(readRowsSpace + 5)) {
                        readView.setRowsSpace(readRowsSpace + 5);
                    }
                }
                break;
            case R.id.ivSpaceReduce:
                drawStatus = readView.getDrawStatus();
                if (drawStatus == 2) {
                    int readRowsSpace = ReadConfigManager.getInstance().getRowsSpace();
                    if (ReadConfigManager.getInstance().setRowsSpace(readRowsSpace - 5)) {
                        readView.setRowsSpace(readRowsSpace - 5);
                    }
                }
                break;
            // Each background button acts only when it is not already selected. The choice is
            // saved and the chrome recoloured in any draw status, but ReadView's page and text
            // colours, picked from bgColors and textColors by index, change only in draw status 2.
            case R.id.tvBg01:
                if (index != 0) {
                    index = 0;
                    changeColor(0);
                    ReadConfigManager.getInstance().setPageBg(index);
                    if (readView.getDrawStatus() == 2) {
                        readView.setPageBg(ColorsConfig.bgColors[index], ColorsConfig.textColors[index]);
                    }
                }
                break;
            case R.id.tvBg02:
                if (1 != index) {
                    index = 1;
                    changeColor(1);
                    ReadConfigManager.getInstance().setPageBg(index);
                    if (readView.getDrawStatus() == 2) {
                        readView.setPageBg(ColorsConfig.bgColors[index], ColorsConfig.textColors[index]);
                    }
                }
                break;
            case R.id.tvBg03:
                if (2 != index) {
                    index = 2;
                    changeColor(2);
                    ReadConfigManager.getInstance().setPageBg(index);
                    if (readView.getDrawStatus() == 2) {
                        readView.setPageBg(ColorsConfig.bgColors[index], ColorsConfig.textColors[index]);
                    }
                }
                break;
            // Font buttons follow the same pattern. They skip the current font, update the
            // highlight and the saved value, and apply FontConfig.fonts[fontIndex] to ReadView
            // only in draw status 2.
            case R.id.tvPoppins:
                if (fontIndex != 0) {
                    fontIndex = 0;
                    changeFont(0);
                    ReadConfigManager.getInstance().setTextFont(fontIndex);
                    if (readView.getDrawStatus() == 2) {
                        readView.setTextFont(FontConfig.fonts[fontIndex]);
                    }
                }
                break;
            case R.id.tvSfPro:
                if (1 != fontIndex) {
                    fontIndex = 1;
                    changeFont(1);
                    ReadConfigManager.getInstance().setTextFont(fontIndex);
                    if (readView.getDrawStatus() == 2) {
                        readView.setTextFont(FontConfig.fonts[fontIndex]);
                    }
                }
                break;
            case R.id.tvIbmPlex:
                if (2 != fontIndex) {
                    fontIndex = 2;
                    changeFont(2);
                    ReadConfigManager.getInstance().setTextFont(fontIndex);
                    if (readView.getDrawStatus() == 2) {
                        readView.setTextFont(FontConfig.fonts[fontIndex]);
                    }
                }
                break;
            // Text size drops in steps of 5, for example from 30 to 25. ReadView changes only when
            // ReadConfigManager's setter accepts the new size, so any limits are enforced there.
            case R.id.tvSizeReduce:
                drawStatus = readView.getDrawStatus();
                if (drawStatus == 2) {
                    int readTextSize = ReadConfigManager.getInstance().getTextSize();
                    if (ReadConfigManager.getInstance().setTextSize(readTextSize - 5)) {
                        readView.setTextSize(readTextSize - 5);
                    }
                }
                break;
            case R.id.tvSizePlus:
                drawStatus = readView.getDrawStatus();
                if (drawStatus == 2) {
                    int readTextSize = ReadConfigManager.getInstance().getTextSize();
                    if (ReadConfigManager.getInstance().setTextSize(readTextSize + 5)) {
                        readView.setTextSize(readTextSize + 5);
                    }
                }
                break;
            case R.id.tvFlip:
                if (1 != scrollIndex) {
                    scrollIndex = 1;
                    changeScrollWay(1);
                    ReadConfigManager.getInstance().setScrollWay(scrollIndex);
                    readView.setEffect(new EffectOfRealOneWay(this));
                }
                break;
            // changeScrollWay itself installs the effect for mode 0, so no separate setEffect call
            // follows here.
            case R.id.tvScroll:
                if (scrollIndex != 0) {
                    scrollIndex = 0;
                    changeScrollWay(0);
                    ReadConfigManager.getInstance().setScrollWay(scrollIndex);
                }
                break;
            case R.id.tvSlide:
                if (2 != scrollIndex) {
                    scrollIndex = 2;
                    changeScrollWay(2);
                    ReadConfigManager.getInstance().setScrollWay(scrollIndex);
                    readView.setEffect(new EffectOfCover(this));
                }
                break;
            // Unlock is ignored until some chapter has loaded.
            case R.id.llUnlock:
                if (chapterDetailsBean == null) {
                    return;
                }
                unLockChapterDetails();
                break;
        }
    }

    /**
     * Restyles all reader chrome for themes 0 to 3. The selected swatch gets its stroke variant,
     * panels and ad areas take the theme colour, and the notice strip, gradient and seek bar track
     * get theme resources. Theme 3 also swaps icons to gray variants, labels to color_999999 and
     * the list colour to color_666666. Any other value changes nothing.
     */
    private void changeColor(int index) {
        switch (index) {
            case 0:
                tvBg01.setBackground(ContextCompat.getDrawable(this, R.drawable.r45_white_stroke_bg));
                tvBg02.setBackground(ContextCompat.getDrawable(this, R.drawable.r45_f2e9d6_bg));
                tvBg03.setBackground(ContextCompat.getDrawable(this, R.drawable.r45_cae4c7_bg));
                clBottom.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                clBottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                clLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                ivLockBg.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                flAdView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                sawtooth.setBackgroundResource(R.mipmap.recharge_bg);
                ivEmpty.setBackground(ContextCompat.getDrawable(this, R.drawable.white_gradient));
                llTop.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                llSeekBar.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_f5f6f7_bg));
                ivBack.setImageResource(R.mipmap.icon_black_back);
                tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_333333));

                ivChapter.setImageResource(R.mipmap.icon_read_menu);
                ivSettings.setImageResource(R.mipmap.icon_read_settigns);
                ivModel.setImageResource(R.mipmap.icon_read_yl);
                ivSeekBarLeft.setImageResource(R.mipmap.icon_ty01);
                ivSeekBarRight.setImageResource(R.mipmap.icon_ty02);

                tvSizeReduce.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tvSizePlus.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tvPoppins.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tvSfPro.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tvIbmPlex.setTextColor(ContextCompat.getColor(this, R.color.color_333333));

                ivSpaceReduce.setImageResource(R.mipmap.icon_menu_l);
                ivSpacePlus.setImageResource(R.mipmap.icon_menu_w);
                // The adapter is created in initView before initBg runs; the check keeps
                // changeColor usable before that point.
                if (bookChapterAdapter != null) {
                    bookChapterAdapter.setGrayColor(ContextCompat.getColor(this, R.color.color_333333));
                }
                break;
            case 1:
                tvBg01.setBackground(ContextCompat.getDrawable(this, R.drawable.r45_white_bg));
                tvBg02.setBackground(ContextCompat.getDrawable(this, R.drawable.r45_f2e9d6_stroke_bg));
                tvBg03.setBackground(ContextCompat.getDrawable(this, R.drawable.r45_cae4c7_bg));
                clBottom.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f2e9d6));
                clBottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f2e9d6));
                clLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f2e9d6));
                ivLockBg.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f2e9d6));
                flAdView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f2e9d6));

                ivEmpty.setBackground(ContextCompat.getDrawable(this, R.drawable.f2e9d6_gradient));
                llTop.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f2e9d6));
                llSeekBar.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_eae0c9_bg));
                sawtooth.setBackgroundResource(R.mipmap.recharge_y_bg);

                ivBack.setImageResource(R.mipmap.icon_black_back);
                tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_333333));

                ivChapter.setImageResource(R.mipmap.icon_read_menu);
                ivSettings.setImageResource(R.mipmap.icon_read_settigns);
                ivModel.setImageResource(R.mipmap.icon_read_yl);
                ivSeekBarLeft.setImageResource(R.mipmap.icon_ty01);
                ivSeekBarRight.setImageResource(R.mipmap.icon_ty02);

                tvSizeReduce.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tvSizePlus.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tvPoppins.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tvSfPro.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tvIbmPlex.setTextColor(ContextCompat.getColor(this, R.color.color_333333));

                ivSpaceReduce.setImageResource(R.mipmap.icon_menu_l);
                ivSpacePlus.setImageResource(R.mipmap.icon_menu_w);
                if (bookChapterAdapter != null) {
                    bookChapterAdapter.setGrayColor(ContextCompat.getColor(this, R.color.color_333333));
                }
                break;
            case 2:
                tvBg01.setBackground(ContextCompat.getDrawable(this, R.drawable.r45_white_bg));
                tvBg02.setBackground(ContextCompat.getDrawable(this, R.drawable.r45_f2e9d6_bg));
                tvBg03.setBackground(ContextCompat.getDrawable(this, R.drawable.r45_cae4c7_stroke_bg));
                clBottom.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cae4c7));
                clBottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cae4c7));
                clLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cae4c7));
                ivLockBg.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cae4c7));
                flAdView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cae4c7));

                ivEmpty.setBackground(ContextCompat.getDrawable(this, R.drawable.cae4c7_gradient));
                llTop.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cae4c7));
                llSeekBar.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_bbdfb6_bg));
                sawtooth.setBackgroundResource(R.mipmap.recharge_g_bg);
                ivBack.setImageResource(R.mipmap.icon_black_back);
                tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_333333));

                ivChapter.setImageResource(R.mipmap.icon_read_menu);
                ivSettings.setImageResource(R.mipmap.icon_read_settigns);
                ivModel.setImageResource(R.mipmap.icon_read_yl);
                ivSeekBarLeft.setImageResource(R.mipmap.icon_ty01);
                ivSeekBarRight.setImageResource(R.mipmap.icon_ty02);

                tvSizeReduce.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tvSizePlus.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tvPoppins.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tvSfPro.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tvIbmPlex.setTextColor(ContextCompat.getColor(this, R.color.color_333333));

                ivSpaceReduce.setImageResource(R.mipmap.icon_menu_l);
                ivSpacePlus.setImageResource(R.mipmap.icon_menu_w);
                if (bookChapterAdapter != null) {
                    bookChapterAdapter.setGrayColor(ContextCompat.getColor(this, R.color.color_333333));
                }
                break;
            case 3:
                tvBg01.setBackground(ContextCompat.getDrawable(this, R.drawable.r45_white_bg));
                tvBg02.setBackground(ContextCompat.getDrawable(this, R.drawable.r45_f2e9d6_bg));
                tvBg03.setBackground(ContextCompat.getDrawable(this, R.drawable.r45_cae4c7_bg));
                clBottom.setBackgroundColor(ContextCompat.getColor(this, R.color.color_333333));
                clBottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.color_333333));
                clLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.color_333333));

                // In theme 3 the lock background and banner area use color_141414 rather than the
                // panel colour.
                ivLockBg.setBackgroundColor(ContextCompat.getColor(this, R.color.color_141414));
                ivEmpty.setBackground(ContextCompat.getDrawable(this, R.drawable.black_gradient));
                llTop.setBackgroundColor(ContextCompat.getColor(this, R.color.color_333333));
                flAdView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_141414));
                llSeekBar.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_444444_bg));
                sawtooth.setBackgroundResource(R.mipmap.recharge_b_bg);
                ivBack.setImageResource(R.mipmap.icon_gray_back);
                tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_999999));

                ivChapter.setImageResource(R.mipmap.icon_read_menu_gray);
                ivSettings.setImageResource(R.mipmap.icon_read_settigns_gray);
                ivModel.setImageResource(R.mipmap.icon_read_yl_gray);
                ivSeekBarLeft.setImageResource(R.mipmap.icon_ty01_gray);
                ivSeekBarRight.setImageResource(R.mipmap.icon_ty02_gray);

                tvSizeReduce.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                tvSizePlus.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                tvPoppins.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                tvSfPro.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                tvIbmPlex.setTextColor(ContextCompat.getColor(this, R.color.color_999999));

                ivSpaceReduce.setImageResource(R.mipmap.icon_menu_l_gray);
                ivSpacePlus.setImageResource(R.mipmap.icon_menu_w_gray);
                if (bookChapterAdapter != null) {
                    bookChapterAdapter.setGrayColor(ContextCompat.getColor(this, R.color.color_666666));
                }
                break;
        }
    }

    /**
     * Marks the chosen font button with the highlight stroke and the other two with the plain
     * stroke; values outside 0 to 2 change nothing, and ReadView is not touched.
     */
    private void changeFont(int index) {
        switch (index) {
            case 0:
                tvPoppins.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_fe12a4_storke_bg));
                tvSfPro.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_999999_stroke_bg));
                tvIbmPlex.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_999999_stroke_bg));
                break;
            case 1:
                tvPoppins.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_999999_stroke_bg));
                tvSfPro.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_fe12a4_storke_bg));
                tvIbmPlex.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_999999_stroke_bg));
                break;
            case 2:
                tvPoppins.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_999999_stroke_bg));
                tvSfPro.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_999999_stroke_bg));
                tvIbmPlex.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_fe12a4_storke_bg));
                break;
        }
    }

    /**
     * Highlights the chosen page-turn button and installs a new effect in ReadView: modes 0 and 2
     * both use EffectOfCover, and mode 1 uses EffectOfRealOneWay.
     */
    private void changeScrollWay(int index) {
        switch (index) {
            case 0:
                tvScroll.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_fe12a4_storke_bg));
                tvFlip.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_999999_stroke_bg));
                tvSlide.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_999999_stroke_bg));
                readView.setEffect(new EffectOfCover(this));
                break;
            case 1:
                tvScroll.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_999999_stroke_bg));
                tvFlip.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_fe12a4_storke_bg));
                tvSlide.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_999999_stroke_bg));
                readView.setEffect(new EffectOfRealOneWay(this));
                break;
            case 2:
                tvScroll.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_999999_stroke_bg));
                tvFlip.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_999999_stroke_bg));
                tvSlide.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_fe12a4_storke_bg));
                readView.setEffect(new EffectOfCover(this));
                break;
        }
    }

    private void chapterItemChange() {
    }

    /**
     * Draw status last read from ReadView before a size or spacing change.
     */
    int drawStatus;

    /**
     * Ads page reached in the latest page change, kept until the page-turn animation ends so a
     * reload can be weighed then.
     */
    private PageInfo nextPageInfo;

    /**
     * Wires the ReadView callbacks, the brightness slider and drawer clicks. initView calls it
     * once, before any content request.
     */
    private void initListener() {
        readView.setOnReadListener(new ReadView.OnReadListener() {
            @Override
            public void onChapterTitle(ChapterDetailsBean chapterDetailsBean, boolean back) {
                if (chapterDetailsBean == null) {
                    return;
                }
                ReaderActivity.this.title = chapterDetailsBean.getTitle();
                tvTitle.setText(title);
                if (bookDetailsBean != null) {
                    MainEvent mainEvent = new MainEvent();
                    mainEvent.setChapterId(chapterDetailsBean.getId());
                    mainEvent.setBookId(chapterDetailsBean.getNovel_id());
                    mainEvent.setChapterName(chapterDetailsBean.getTitle());
                    mainEvent.setCover(bookDetailsBean.getCover());
                    mainEvent.setBookName(bookDetailsBean.getTitle());
                    mainEvent.setIdx(chapterDetailsBean.getIdx());
                    EventBus.getDefault().post(mainEvent);
                }

                Map<String, Object> ref = new HashMap<>();
                ref.put("novel_id", bookId);
                // The chapter id is taken from the chapterDetailsBean field rather than the
                // callback argument, so it is the chapter stored last by getBookChapterDetails or
                // onChapterChange; that field must be set by the time ReadView reports a title.
                ref.put("chapter_id", ReaderActivity.this.chapterDetailsBean.getId());
                DataReporterV2Manager.getInstance().report("READ", ref);
            }

            @Override
            public void onShowHideTopBar() {
                toggleMenu();
            }

            @Override
            public void onLoadPrevChapterSuccess(List<PageInfo> pageInfoList, ChapterDetailsBean prevChapterDetails) {
            }

            @Override
            public void onLoadCurrChapterSuccess(List<PageInfo> pageInfoList, ChapterDetailsBean currChapterDetails) {

            }

            @Override
            public void onLoadNextChapterSuccess(List<PageInfo> pageInfoList, ChapterDetailsBean nextChapterDetails) {
            }

            @Override
            public void onChapterChange(ChapterDetailsBean chapterDetailsBean) {
                ReaderActivity.this.chapterDetailsBean = chapterDetailsBean;
                if (ReaderActivity.this.chapterDetailsBean == null) {
                    return;
                }
                if (TextUtils.isEmpty(ReaderActivity.this.chapterDetailsBean.getPrice()) || ReaderActivity.this.chapterDetailsBean.getPrice().equals("0")) {
                    clLock.setVisibility(View.GONE);
                    sawtooth.destroy();
                } else {
                    clLock.setVisibility(View.VISIBLE);
                    setLockData(ReaderActivity.this.chapterDetailsBean);
                    requestChapterNotice(chapterDetailsBean.getId());
                }

            }

            @Override
            public void onRefreshUserInfo() {
                userPresenter.getUserInfo();
                EventBus.getDefault().post(new MeEvent(true));
            }

            @Override
            public void onPageChange(PageInfo pageInfo, boolean isNext, boolean next) {
                if (pageInfo != null && pageInfo.getChildInPage() == ReadView.ChildInPage.ADS_PAGE) {
                    ReaderActivity.this.nextPageInfo = pageInfo;
                    setAdsParams(pageInfo.getAdsStartY());
                }
            }

            @Override
            public void onEndAnimationCallback() {
                if (nextPageInfo != null) {
                    long nextTime = System.currentTimeMillis();
                    long time = (nextTime - adsRefreshTime) / 1000;
                    // reload the native ad at most once every 300 seconds
                    if (advertsDTO != null && advertsDTO.isIs_show() && !isLoading && time > 300) {
                        isLoading = true;
                        adsRefreshTime = System.currentTimeMillis();
                        loadUniAd(nextPageInfo.getAdsStartY());
                    }
                    nextPageInfo = null;
                }


            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Brightness applies live while dragging but is saved only in onStopTrackingTouch,
                // so changes made in code are not stored.
                setWindowBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ReadConfigManager.getInstance().setReadBrightness(seekBar.getProgress());
            }
        });
        bookChapterAdapter.setItemListener(new ItemListener<BookChapterListBean>() {
            @Override
            public void onItemClick(View view, BookChapterListBean bookChapterListBean, int position) {
                // Tapping the selected row does nothing. Any other row closes the drawer, replaces
                // chapterId and requests content behind a progress dialog, which
                // getBookChapterDetails or onFail hides.
                if (bookChapterAdapter.getSelectPosition() == position) {
                    return;
                }
                drawerLayout.closeDrawer(Gravity.START);
                chapterId = bookChapterListBean.getId();
                showProgressDialog();
                requestChapterDetails();
            }

            @Override
            public boolean onItemLongClick(View view, BookChapterListBean bookChapterListBean, int position) {
                return false;
            }
        });
    }


    /**
     * Container for the native ad on ReadView's ads page, created on the first successful native
     * load. params is its layout, full screen width by 400 px, whose topMargin is moved as pages
     * change.
     */
    private FrameLayout flAdViewChapter;
    private FrameLayout.LayoutParams params;

    /**
     * Moves the ad container vertically; does nothing until the first native ad has created the
     * container and params.
     */
    private void setAdsParams(int top) {
        if (flAdViewChapter != null && params != null) {

            params.topMargin = top;
            flAdViewChapter.setLayoutParams(params);
        }
    }

    /**
     * Native-ad config read in initView; when it is null or not shown, reloads never start.
     */
    private AdvertsConfig.AdvertsDTO advertsDTO;

    /**
     * Builds the loader on the application context with listeners that hold the activity only
     * weakly, so a pending load does not keep it alive. adsStartY travels to the listener and
     * becomes the container's top margin.
     */
    private void loadUniAd(int adsStartY) {
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), "YOUR_NATIVE_AD_UNIT_ID");
        builder.forNativeAd(new MyNativeAdLoadedListener(this, adsStartY));
        builder.withAdListener(new MyAdListener(this));
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void requestChapterNotice(String chapterId) {
        // The result arrives in getRechargeNoticeOther.
        rechargePresenter.getRechargeNoticeOther(bookId, chapterId);
    }

    /**
     * Formats the price with R.string.unlock_price. The balance line with coins and bonus is
     * written only when user info is cached; otherwise the previous text stays.
     */
    private void setLockData(ChapterDetailsBean detailsBean) {
        if (detailsBean == null) {
            return;
        }
        tvPrice.setText(String.format(getString(R.string.unlock_price), detailsBean.getPrice()));
        if (userInfoBean != null) {
            tvYe.setText("My BALANCE：" + userInfoBean.getCoin() + "  Coins " + userInfoBean.getBonus() + " Bonus");
        }
    }

    private void googlePay(ProductInfoBean productInfoBean) {
    }

    @Override
    public void getRechargeNoticeList(List<String> list) {

    }

    @Override
    public void getProductInfo(List<ProductInfoBean> productInfoBeans) {
        if (productInfoBeans != null && productInfoBeans.size() > 0) {
            rechargeDialog = new RechargeDialog(this);
            rechargeDialog.setOnProductListener(this);
            rechargeDialog.setProductInfoBeans(productInfoBeans);
            if (userInfoBean != null) {
                rechargeDialog.setUserInfoBean(userInfoBean);
            }
            if (chapterDetailsBean != null && !isFinish && !chapterDetailsBean.getPrice().equals("0")) {
                rechargeDialog.showDialog();

            }
        }
    }

    @Override
    public void getProductLimitedInfo(ProductInfoLimitedBean productInfoLimitedBean) {

    }

    @Override
    public void getUnitaryRechargeInfo(ProductInfoBean productInfoBean) {

    }

    @Override
    public void updateUnitaryRechargeStatus(String message) {

    }

    @Override
    public void getRechargeNoticeOther(RechargeNoticeBean bean, String chapterId) {
        sawtooth.destroy();
        recordDTOS.clear();
        if (bean != null && bean.getRecord() != null && bean.getRecord().size() > 0) {
            recordDTOS.addAll(bean.getRecord());
        }
        rechargeNoticeAdapter.notifyDataSetChanged();
        sawtooth.resume();
    }


    /**
     * Uses the current bookId and chapterId fields, so callers set chapterId first.
     */
    private void requestChapterDetails() {
        BookChapterModel.ChapterDetailsParams chapterDetailsParams = new BookChapterModel.ChapterDetailsParams();
        chapterDetailsParams.setNovelId(bookId);
        chapterDetailsParams.setChapterId(chapterId);
        bookChapterPresenter.getBookChapterDetails(chapterDetailsParams);
    }

    /**
     * Swaps the bottom bar for the settings panel with slide animations; the top bar stays.
     */
    private void showBottom() {
        initMenuAnim();
        clBottom.setVisibility(View.VISIBLE);
        clBottom.startAnimation(mBottomInAnim);
        clBottomMenu.startAnimation(mBottomOutAnim);
        clBottomMenu.setVisibility(View.GONE);
    }

    /**
     * Returns early when the panel is already gone, so the out animation is not replayed.
     */
    private void hideBottom() {
        if (clBottom.getVisibility() == View.GONE) {
            return;
        }
        initMenuAnim();
        clBottom.startAnimation(mBottomOutAnim);
        clBottom.setVisibility(View.GONE);
    }

    /**
     * True while a native-ad load is in flight. It is set before each loadUniAd and cleared by the
     * loaded or failed listener.
     */
    private boolean isLoading = false;

    /**
     * The visibility of llTop decides the direction. Hiding closes whichever bottom panel is
     * showing, bar or settings. Showing always brings back the bar, not the settings panel.
     * ReadView is told the new menu state in both cases.
     */
    private void toggleMenu() {
        initMenuAnim();
        if (llTop.getVisibility() == View.VISIBLE) {
            llTop.startAnimation(mTopOutAnim);
            llTop.setVisibility(View.GONE);
            if (clBottomMenu.getVisibility() == View.VISIBLE) {
                clBottomMenu.startAnimation(mBottomOutAnim);
                clBottomMenu.setVisibility(View.GONE);
            } else {
                hideBottom();
            }
            readView.setShowMenu(false);
        } else {
            llTop.setVisibility(View.VISIBLE);
            clBottomMenu.setVisibility(View.VISIBLE);
            llTop.startAnimation(mTopInAnim);
            clBottomMenu.startAnimation(mBottomInAnim);
            readView.setShowMenu(true);
        }
    }

    /**
     * 初始化菜单动画
     */
    private void initMenuAnim() {
        // All four animations are assigned together, so one null check covers them.
        if (mTopInAnim != null) {
            return;
        }
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        // Only the out animations are shortened to 200 ms; the in animations keep their resource
        // durations.
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    /**
     * 设置屏幕亮度
     *
     * @param brightness
     */
    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, progress 128 gives about 0.502 and 255 gives 1.0.
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);
    }

    /**
     * Makes sure the cover view exists, then gives it to ReadView as its cover page child.
     */
    private void addCoverView() {
        initCoverView();
        readView.addChildView(coverView, ReadView.ChildInPage.COVER_PAGE);
    }

    private View lockView;

    /**
     * Inflates the lock layout once and keeps it in lockView.
     */
    private void initLockView() {
        if (lockView == null) {
            lockView = LayoutInflater.from(this).inflate(R.layout.layout_read_loack, null);

            TextView tvRecharge = lockView.findViewById(R.id.tvRecharge);
        }
    }

    /**
     * The view is inflated once and starts invisible. The cover image is reloaded on every call
     * once book details are known, showing a placeholder until the load finishes.
     */
    private void initCoverView() {
        if (coverView == null) {
            coverView = LayoutInflater.from(this).inflate(R.layout.layout_read_cover, null);
            coverView.setVisibility(View.INVISIBLE);
            ivReadCover = coverView.findViewById(R.id.ivCover);
        }
        if (bookDetailsBean != null) {
            Glide.with(ivReadCover)
                    .asBitmap()
                    .load(bookDetailsBean.getCover())
                    .placeholder(R.mipmap.ic_hot_picture_load_error)
                    .transform(new CenterCrop(), new RoundedCorners(12))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivReadCover);
        }
    }

    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean == null) {
            return;
        }

        this.userInfoBean = userInfoBean;
        if (rechargeDialog != null) {
            rechargeDialog.setUserInfoBean(userInfoBean);
        }
        UserInfoManager.getInstance().updateUserInfo(userInfoBean);
        readRecordBean.setUserId(userInfoBean.getId());
        EventBus.getDefault().post(new MeEvent(false));

    }

    /**
     * Shows the progress dialog and requests chapter details with a newly built params object. The
     * answer goes through getBookChapterDetails, which hides the dialog and, for a paid chapter,
     * refreshes balance and list.
     */
    private void unLockChapterDetails() {
        showProgressDialog();
        bookChapterPresenter.getBookChapterDetails(new BookChapterModel.ChapterDetailsParams());
    }


    /**
     * Only the first row whose id matches gets price "0", and only that row is redrawn; with no
     * match nothing changes.
     */
    private void updateChapterListStatus(String chapterId) {
        for (int i = 0; i < bookChapterListBeans.size(); i++) {
            if (chapterId.equals(bookChapterListBeans.get(i).getId())) {
                bookChapterListBeans.get(i).setPrice("0");
                bookChapterAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void onDowntimeFinish() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sawtooth != null) {
            sawtooth.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sawtooth != null) {
            sawtooth.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (sawtooth != null) {
            sawtooth.destroy();
        }
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
        }
        if (readView != null) {
            readView.getReaderManager().getReaderResolve().setRun(false);
        }
        if (adView != null) {
            adView.setAdListener(null);
            adView.destroy();
        }
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        isFinish = true;
        flAdView.removeAllViews();
        super.onDestroy();
    }

    @Override
    public void onCloseDialogClick() {

    }

    @Override
    public void onProductClick(ProductInfoBean bean) {
        googlePay(bean);
    }

    /**
     * Static, holding the activity weakly, so an ad request does not keep a destroyed activity
     * alive. A failure clears isLoading so a later ads page can retry. adsRefreshTime keeps the
     * failed attempt's start, so the retry still waits for the interval.
     */
    static class MyAdListener extends AdListener {
        private final WeakReference<ReaderActivity> weakReference;

        public MyAdListener(ReaderActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            ReaderActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            activity.isLoading = false;
        }
    }

    /**
     * Inflated native ad layout currently inside flAdViewChapter.
     */
    private NativeAdView nativeAdView;

    static class MyNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
        private final WeakReference<ReaderActivity> weakReference;
        /**
         * Top offset captured when the load was requested, applied as the container's top margin.
         */
        private final int top;

        public MyNativeAdLoadedListener(ReaderActivity activity, int top) {
            this.weakReference = new WeakReference<>(activity);
            this.top = top;
        }

        @Override
        public void onNativeAdLoaded(NativeAd nativeAd) {
            ReaderActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            boolean isDestroyed = false;
            // Activity.isDestroyed exists from API 17; on older versions only finishing and
            // configuration changes are checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                isDestroyed = activity.isDestroyed();
            }
            // An ad arriving after the activity is gone or during recreation is destroyed right
            // away and not shown; isLoading is not cleared on this path.
            if (isDestroyed || activity.isFinishing() || activity.isChangingConfigurations()) {
                nativeAd.destroy();
                return;
            }

            // The previous ad and its view are destroyed before replacement, so only one native ad
            // is held.
            if (activity.unifiedNativeAd != null) {
                activity.unifiedNativeAd.destroy();
            }

            if (activity.nativeAdView != null) {
                activity.nativeAdView.destroy();
            }

            activity.unifiedNativeAd = nativeAd;
            LogUtils.i("Ads", "Uni ad load success");
            if (activity.flAdViewChapter == null) {
                // Created only on the first load. The container is taken from the paragraph
                // content layout, detached from its inflated parent because a view can have only
                // one parent, and added to ReadView as the ads page child.
                activity.flAdViewChapter = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.layout_chapter_paragraph_content, null).findViewById(R.id.flAdView);
                ((ViewGroup) activity.flAdViewChapter.getParent()).removeView(activity.flAdViewChapter);
                activity.readView.addChildView(activity.flAdViewChapter, ReadView.ChildInPage.ADS_PAGE);
            }

            activity.nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_chapter_paragraph_ads, null);
            activity.populateUnifiedNativeAdView(activity.unifiedNativeAd, activity.nativeAdView);

            // The old ad view is removed, and the next page is redrawn only when no page animation
            // is running.
            activity.flAdViewChapter.removeAllViews();
            if (!activity.readView.isAnimation()) {
                activity.readView.refreshNextPage();
            }

            if (activity.params == null) {
                // Params are created once, full screen width in pixels by 400 px; later loads and
                // setAdsParams change only topMargin.
                activity.params = new FrameLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels, 400);
            }
            if (activity.flAdViewChapter != null) {
                activity.params.topMargin = top;
                activity.flAdViewChapter.setLayoutParams(activity.params);
            }

            activity.flAdViewChapter.addView(activity.nativeAdView);
            // Cleared only after the new ad is attached, so no second load can start while this
            // one is being placed.
            activity.isLoading = false;
        }
    }

    /**
     * Registers the media view, gives it the ad's media content scaled CENTER_INSIDE, and calls
     * setNativeAd last, after the asset view is registered.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.adMedia);
        adView.setMediaView(mediaView);
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        adView.getMediaView().setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        adView.setNativeAd(nativeAd);
    }

    /**
     * Set in onDestroy and checked before the recharge dialog is shown.
     */
    private boolean isFinish = false;
    /**
     * Read from the extras in initView when the intent has no URI, defaulting to 0.
     */
    private int chapterIndex = 0;
}

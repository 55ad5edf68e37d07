/*
 * Runs a book reader screen that loads a book's details, its chapter list and one chapter at a
 * time through six presenters, and shows the text in an RvReadView. Reading settings (page colour,
 * font, text size, line spacing, paging mode and brightness) are read from ReadConfigManager in
 * initBg, changed by onClick, saved back there and pushed to the reader view. Paid chapters show a
 * lock panel, recharge notices and recharge dialogs. initView works out bookId and chapterId and
 * starts the requests. The presenter callbacks then share chapterDetailsBean, unlockIds,
 * bookChapterListBeans and the user and product data, and each callback refreshes the views from
 * that state. A banner ad is shown only in the vertical scroll mode.
 */
package com.calvotia.read.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calvotia.common.presenter.MultiplePresenter;
import app.util.DensityUtils;
import com.calvotia.common.utils.ToastUtils;
import com.calvotia.common.view.BaseMVPActivity;
import com.calvotia.common.view.adapter.ItemListener;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.book.BookChapterContract;
import com.calvotia.read.model.book.BookChapterModel;
import com.calvotia.read.model.book.BookDetailsContract;
import com.calvotia.read.model.book.UnlockChaptersContract;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookDetailsBean;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.ChapterUnlockStatusBean;
import com.calvotia.read.model.entity.NewUserActivityInfoBean;
import com.calvotia.read.model.entity.ProductInfoBean;
import com.calvotia.read.model.entity.ProductInfoLimitedBean;
import com.calvotia.read.model.entity.ReadRecordBean;
import com.calvotia.read.model.entity.RechargeNoticeBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.event.BookChapterListBean;
import com.calvotia.read.model.event.ChapterEvent;
import com.calvotia.read.model.event.MainEvent;
import com.calvotia.read.model.event.MeEvent;
import com.calvotia.read.model.me.ActivityContract;
import com.calvotia.read.model.me.RechargeContract;
import com.calvotia.read.model.me.RechargeModel;
import com.calvotia.read.model.me.UserContract;
import com.calvotia.read.presenter.BookChapterPresenter;
import com.calvotia.read.presenter.book.BookDetailsPresenter;
import com.calvotia.read.presenter.book.UnlockChaptersPresenter;
import com.calvotia.read.presenter.me.ActivityPresenter;
import com.calvotia.read.presenter.me.RechargePresenter;
import com.calvotia.read.presenter.me.UserPresenter;
import com.calvotia.read.ui.adapter.BookChapterAdapter;
import com.calvotia.read.ui.adapter.RechargeNoticeAdapter;
import com.calvotia.read.ui.dialog.ReaderGuideDialog;
import com.calvotia.read.ui.dialog.RechargeDialog;
import com.calvotia.read.ui.dialog.UnitaryRechargeDialog;
import com.calvotia.read.ui.widget.SmoothScrollLayout;
import com.calvotia.read.ui.widget.read.ReadCacheManager;
import com.calvotia.read.ui.widget.read.RvReadView;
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
 * The class is the view for six presenter contracts and the recharge dialog's listener, so each
 * callback below is reached through one presenter or a dialog. Its fields are the only state those
 * callbacks share.
 */
@Deprecated
public class Reader2Activity extends BaseMVPActivity<MultiplePresenter> implements BookChapterContract.IBookChapterView, BookDetailsContract.IBookDetailsView, UserContract.IUserView, RechargeContract.IRechargeView, RechargeDialog.OnProductListener, ActivityContract.IActivityView, UnlockChaptersContract.IUnlockChapterView {


    @BindView(R.id.ivBack)
    ImageView ivBack; // 返回//

    @BindView(R.id.ivChapter)
    ImageView ivChapter;//目录//

    @BindView(R.id.ivSettings)
    ImageView ivSettings;//设置//

    @BindView(R.id.ivModel)
    ImageView ivModel;//夜间模式//


    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.flAdView)
    FrameLayout flAdView;


    @BindView(R.id.llTop)
    LinearLayout llTop;

    @BindView(R.id.clBottomMenu)
    ConstraintLayout clBottomMenu;

    @BindView(R.id.clBottom)
    ConstraintLayout clBottom;

    @BindView(R.id.reMinTitle)
    RelativeLayout reMinTitle;

    @BindView(R.id.tvMinTitle)
    TextView tvMinTitle;

    @BindView(R.id.tvPageIndex)
    TextView tvPageIndex;


    @BindView(R.id.llSeekBar)
    LinearLayout llSeekBar;

    @BindView(R.id.ivSeekBarLeft)
    ImageView ivSeekBarLeft;

    @BindView(R.id.ivSeekBarRight)
    ImageView ivSeekBarRight;

    @BindView(R.id.seekBar)
    SeekBar seekBar;


    @BindView(R.id.tvSizeReduce)
    TextView tvSizeReduce;//减字体大小//

    @BindView(R.id.tvSizePlus)
    TextView tvSizePlus;//加字体大小//


    @BindView(R.id.tvPoppins)
    TextView tvPoppins;//切换字体内容//

    @BindView(R.id.tvSfPro)
    TextView tvSfPro;//切换字体内容//

    @BindView(R.id.tvIbmPlex)
    TextView tvIbmPlex;//切换字体内容//


    @BindView(R.id.ivSpaceReduce)
    ImageView ivSpaceReduce;//减行间距//

    @BindView(R.id.ivSpacePlus)
    ImageView ivSpacePlus;//增加行间距//


    @BindView(R.id.tvScroll)
    TextView tvScroll;//上下//


    @BindView(R.id.tvFlip)
    TextView tvFlip;//翻页//

    @BindView(R.id.tvSlide)
    TextView tvSlide;//滑动//


    @BindView(R.id.tvBg01)
    TextView tvBg01; //白

    @BindView(R.id.tvBg02)
    TextView tvBg02; // 黄

    @BindView(R.id.tvBg03)
    TextView tvBg03; // 绿

    @BindView(R.id.rvReadView)
    RvReadView rvReadView;

    @BindView(R.id.clLeft)
    ConstraintLayout clLeft;

    @BindView(R.id.rvChapter)
    RecyclerView rvChapter;

    @BindView(R.id.ivLock)
    ImageView ivLock;

    @BindView(R.id.clLock)
    ConstraintLayout clLock;

    @BindView(R.id.tvChapterNum)
    TextView tvChapterNum;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tvDes)
    TextView tvDes;

    @BindView(R.id.sawtooth)
    SmoothScrollLayout sawtooth;

    @BindView(R.id.ivCover)
    ImageView ivCover;

    @BindView(R.id.llChapterLock)
    LinearLayout llChapterLock;

    @BindView(R.id.llUnlock)
    LinearLayout llUnlock;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;

    @BindView(R.id.ivLockBg)
    ImageView ivLockBg;

    @BindView(R.id.reChapterLock)
    RelativeLayout reChapterLock;

    @BindView(R.id.tvChapterLockDes)
    TextView tvChapterLockDes;

    @BindView(R.id.tvYe)
    TextView tvYe;

    /**
     * Created on first use by initMenuAnim and reused by toggleMenu, showBottom and hideBottom.
     */
    private Animation mTopInAnim, mTopOutAnim, mBottomInAnim, mBottomOutAnim;
    private BookChapterPresenter bookChapterPresenter;
    private BookDetailsPresenter bookDetailsPresenter;
    private UserPresenter userPresenter;
    private RechargePresenter rechargePresenter;
    /**
     * The book and chapter being read; chapterId changes whenever another chapter is chosen and is
     * the value requestChapterDetails sends.
     */
    private String bookId, chapterId;
    /**
     * Page colour index: 0 white, 1 yellow, 2 green, 3 the night palette toggled by ivModel; it
     * also indexes ColorsConfig.bgColors.
     */
    private int index;
    /**
     * coverView is inflated lazily by initCoverView; lockView is not assigned in this class.
     */
    private View coverView, lockView;
    private ImageView ivReadCover;
    private AdView adView;
    private String title;
    private ActivityPresenter activityPresenter;
    private BookChapterAdapter bookChapterAdapter;
    /**
     * Chapter list shown in the drawer; the adapter holds this same list, so entries edited in
     * place here only need a notify call to appear.
     */
    private final List<BookChapterListBean> bookChapterListBeans = new ArrayList<>();
    /**
     * Records shown by the lock panel's scrolling notice view; refilled by getRechargeNoticeOther.
     */
    private final List<RechargeNoticeBean.RecordDTO> recordDTOS = new ArrayList<>();
    private final boolean isLoading = false;
    /**
     * Set while a notice request from onLoadPayNotice is pending, so repeated triggers send only
     * one request; cleared by getRechargeNoticeOther and onFail.
     */
    private boolean isLoadPayNotice = false;
    /**
     * Armed by getUnitaryRechargeInfo and cleared by showUnitaryDialog, so the unitary dialog
     * opens once per arrival of its product info.
     */
    private boolean isUnitaryDialog = false;
    private UnitaryRechargeDialog unitaryRechargeDialog;
    private RechargeNoticeAdapter rechargeNoticeAdapter;
    private ProductInfoBean unitaryProductInfoBean;

    /**
     * Set when a paid chapter is opened from the drawer; getBookChapterDetails reads and clears it
     * to decide whether the first-time reading guide is shown.
     */
    private boolean isClickChapterList = false;
    private ReaderGuideDialog readerGuideDialog;
    private RechargeDialog rechargeDialog;
    private AdvertsConfig.AdvertsDTO advertsDTO;
    int drawStatus;
    private int brightnessValue;
    private UnlockChaptersPresenter unlockChaptersPresenter;
    private BookDetailsBean bookDetailsBean;


    /**
     * Opens the reader at the chapter the book details or chapter list supply, since no chapterId
     * extra is sent.
     */
    public static void start(Context context, String bookId) {
        Intent intent = new Intent(context, Reader2Activity.class);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    /**
     * Opens the reader at a given chapter; initView reads both extras under these same keys.
     */
    public static void start(Context context, String bookId, String chapterId) {
        Intent intent = new Intent(context, Reader2Activity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("chapterId", chapterId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reader2;
    }

    /**
     * Replaces the stored intent so later getIntent() calls see the new one; bookId and chapterId
     * are read from the intent only in initView.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Paging mode index: 0 vertical scroll, 1 page flip, 2 slide; changeScrollWay turns it into
     * the reader view's scroll model.
     */
    private int scrollIndex;

    @Override
    protected void initView() {

        // Pads the top bar by the status bar height so its icons sit below the status bar.
        llTop.setPadding(0, getStatusBarHeight(), 0, 0);

        ivBack.setOnClickListener(v -> {
            finish();
        });

        // A data URI, when present, takes precedence: bookId and chapterId then come from its
        // novel_id and chapter_id query parameters and the extras are ignored.
        Uri uri = getIntent().getData();

        if (uri == null) {
            bookId = getIntent().getStringExtra("bookId");
            chapterId = getIntent().getStringExtra("chapterId");
        } else {
            bookId = uri.getQueryParameter("novel_id");
            chapterId = uri.getQueryParameter("chapter_id");

        }

        // The chapter adapter must exist before initListener, which attaches its item listener,
        // and before initBg, whose changeColor call sets its text colour.
        rvChapter.setLayoutManager(new LinearLayoutManager(this));
        bookChapterAdapter = new BookChapterAdapter(bookChapterListBeans, null);
        rvChapter.setAdapter(bookChapterAdapter);

        loadService.showCallback(LoadingCallback.class);// 显示"加载中"

        initListener(); // 监听事件

        // With no chapterId, the chapter to open is found later: setBookDetailsData uses the
        // book's first chapter id and getBookChapterList uses the first listed chapter.
        if (!TextUtils.isEmpty(chapterId)) {  // 获取当前章节内容
            requestChapterDetails(); // 章节信息

        }

        // Must run before initAds, because initAds decides from scrollIndex, loaded here, whether
        // the banner is attached.
        initBg();

        requestBookDetails();// 书籍详情，开始阅读事件

        // Product info builds the recharge dialog in getProductInfo; the unitary info arms the
        // dialog shown from onCloseDialogClick.
        rechargePresenter.getProductInfo(); // 获取充值产品列表
        rechargePresenter.getUnitaryRechargeInfo(1);
        // readRecordBean must exist before getBookChapterDetails, setBookDetailsData and
        // getUserInfo run, since each calls its setters.
        readRecordBean = new ReadRecordBean();
        readRecordBean.setBookId(bookId);
        rechargeNoticeAdapter = new RechargeNoticeAdapter(recordDTOS);
        sawtooth.setAdapter(rechargeNoticeAdapter);


        if (AdvertsConfigManager.getInstance().isAdsOpen(5)) {
            initAds();
        } else {
            flAdView.setVisibility(View.GONE);
        }

        ReadCacheManager.getInstance().initChapterInfoDB(bookId);

    }

    /**
     * Scans the configured adverts in order and returns the first whose position is 3, or null
     * when the config or its advert list is missing or none matches.
     */
    private AdvertsConfig.AdvertsDTO getAdsConfig() {
        AdvertsConfig config = AdvertsConfigManager.getInstance().getAdvertsConfig();
        if (config != null && config.getAdverts() != null) {
            for (AdvertsConfig.AdvertsDTO advert : config.getAdverts()) {
                if (advert.getPosition() == 3) {
                    return advert;
                }
            }
        }
        return null;
    }

    /**
     * The banner is 320 by 50. It goes into flAdView only in vertical scroll mode; the reader view
     * receives it in every mode, and the tvScroll, tvFlip and tvSlide handlers move it in and out
     * of flAdView later.
     */
    private void initAds() {

        adView = new AdView(getApplicationContext());
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdSize adSize = new AdSize(320, 50);
        adView.setAdSize(adSize);

        if (scrollIndex == 0) {
            flAdView.addView(adView);
        } else {
            flAdView.setVisibility(View.GONE);
        }

        rvReadView.setAdView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

    }


    private NewUserActivityInfoBean newUserActivityInfoBean;


    /**
     * Kept in a field so getProductInfo can hand it to a recharge dialog created after this reply;
     * forwarded at once when the dialog already exists.
     */
    @Override
    public void getNewUserActivity(NewUserActivityInfoBean newUserActivityInfoBean) {
        this.newUserActivityInfoBean = newUserActivityInfoBean;
        if (rechargeDialog != null) {
            rechargeDialog.setNewUserActivityInfoBean(newUserActivityInfoBean);
        }
    }

    /**
     * Hides the progress dialog opened by llChapterLock or onPayChaptersClick. A null reply stops
     * here; otherwise the ids to unlock are kept for getBookChapterDetails and changeChapterInfo
     * before payment starts.
     */
    @Override
    public void unlockChapters(ProductInfoBean productInfoBean) {
        hideProgressDialog();
        if (productInfoBean == null) {
            return;
        }

        unlockIds = productInfoBean.getUnlock_ids();

        googlePay(productInfoBean, "reading_page");

    }


    private final List<ProductInfoBean> productInfoBeans = new ArrayList<>();
    private UserInfoBean userInfoBean;
    private ReadRecordBean readRecordBean;
    private void sendEvent() {
        EventBus.getDefault().post(new MeEvent(true));
    }

    /**
     * Book details drive setBookDetailsData and the start-reading report; the new-user activity
     * info is stored for the recharge dialog.
     */
    private void requestBookDetails() {
        bookDetailsPresenter.getDetailsBookInfo(bookId, "0", 0);
        activityPresenter.getNewUserActivity(3);
    }

    /**
     * Called only from getBookChapterDetails while the chapter list is still empty; the reply
     * arrives in getBookChapterList.
     */
    private void requestBookChapter() {
        bookChapterPresenter.getBookChapterList(bookId, 1, 20, 1);

    }


    private int fontIndex;

    /**
     * Restores the four saved settings and applies each to both the menu widgets and the reader
     * view, so the screen opens as it was last left.
     */
    private void initBg() {

        index = ReadConfigManager.getInstance().getPageBg();
        fontIndex = ReadConfigManager.getInstance().getTextFont();
        scrollIndex = ReadConfigManager.getInstance().getScrollWay();
        brightnessValue = ReadConfigManager.getInstance().getReadBrightness();

        changeColor(index);

        changeFont(fontIndex);

        seekBar.setProgress(brightnessValue);
        // The seek bar position and the window brightness start from the same saved value, so the
        // slider matches the screen.
        setWindowBrightness(brightnessValue);

        // Hands the small title view to the reader view, which updates it while reading.
        rvReadView.setTvMinTitle(tvMinTitle);

        changeScrollWay(scrollIndex);

    }

    /**
     * Each branch for a setting updates the field, repaints the menu widgets, saves the value in
     * ReadConfigManager and then pushes it to rvReadView, so the screen and the stored settings
     * stay the same.
     */
    @OnClick({R.id.tvBg01, R.id.tvBg02, R.id.tvBg03, R.id.ivModel, R.id.tvPoppins, R.id.tvSfPro,
            R.id.tvIbmPlex, R.id.tvScroll, R.id.tvSlide, R.id.tvFlip, R.id.ivSettings, R.id.tvSizeReduce,
            R.id.tvSizePlus, R.id.ivSpaceReduce, R.id.ivSpacePlus, R.id.ivChapter, R.id.llUnlock, R.id.llChapterLock, R.id.ivDoubt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivDoubt:
                WebViewActivity.openWebView(this, "https://h5.reader.example/#/about");
                break;
            // Unlocks several chapters at once; the reply comes back in unlockChapters, which
            // hides this progress dialog.
            case R.id.llChapterLock:
                if (chapterDetailsBean == null) {
                    return;
                }

                showProgressDialog();

                unlockChaptersPresenter.unlockChapters(chapterDetailsBean.getId());

                break;

            case R.id.llUnlock:
                if (chapterDetailsBean == null) {
                    return;
                }
                unLockChapterDetails();
                break;
            // Toggles only between night (3) and white (0): from yellow (1) a tap goes to 3 and
            // the next tap goes to 0, not back to 1.
            case R.id.ivModel: // 夜间模式
                if (index == 3) {
                    index = 0;
                } else {
                    index = 3;
                }

                changeColor(index);
                ReadConfigManager.getInstance().setPageBg(index);
                rvReadView.setPageBg(ColorsConfig.bgColors[index], index);
                break;
            case R.id.tvBg01: // 白色背景
                // The equality guard skips the repaint and the save when the chosen background is
                // already active.
                if (index != 0) {
                    index = 0;
                    changeColor(index);
                    ReadConfigManager.getInstance().setPageBg(index);
                    rvReadView.setPageBg(ColorsConfig.bgColors[index], index);
                }
                break;
            case R.id.tvBg02: // 米黄色背景
                if (1 != index) {
                    index = 1;
                    changeColor(index);
                    ReadConfigManager.getInstance().setPageBg(index);
                    rvReadView.setPageBg(ColorsConfig.bgColors[index], index);
                }
                break;
            case R.id.tvBg03: // 抹茶绿背景
                if (2 != index) {
                    index = 2;
                    changeColor(index);
                    ReadConfigManager.getInstance().setPageBg(index);
                    rvReadView.setPageBg(ColorsConfig.bgColors[index], index);
                }
                break;
            case R.id.tvPoppins: // Poppins字体
                if (fontIndex != 0) {
                    fontIndex = 0;
                    changeFont(fontIndex);
                    ReadConfigManager.getInstance().setTextFont(fontIndex);
                    rvReadView.setTextFont(FontConfig.fonts[fontIndex]);
                }
                break;
            case R.id.tvSfPro: // SFPRO字体
                if (1 != fontIndex) {
                    fontIndex = 1;
                    changeFont(fontIndex);
                    ReadConfigManager.getInstance().setTextFont(fontIndex);
                    rvReadView.setTextFont(FontConfig.fonts[fontIndex]);
                }
                break;
            case R.id.tvIbmPlex: // IbmPlex字体
                if (2 != fontIndex) {
                    fontIndex = 2;
                    changeFont(fontIndex);
                    ReadConfigManager.getInstance().setTextFont(fontIndex);
                    rvReadView.setTextFont(FontConfig.fonts[fontIndex]);
                }
                break;
            case R.id.ivChapter: // 目录列表
                // Opening the drawer also hides the top and bottom menus through toggleMenu.
                drawerLayout.openDrawer(Gravity.START);
                toggleMenu();
                chapterItemChange();
                break;
            case R.id.ivSettings: // 文字编辑（显示底部选择器）
                showBottom();
                break;
            case R.id.tvSizeReduce: // 字体缩小
                // ReadConfigManager.setTextSize returns whether it accepted the new size, and the
                // reader view changes only when it did; for example a stored size of 40 becomes 35
                // here, and a value the manager rejects leaves both unchanged.
                int curr = ReadConfigManager.getInstance().getTextSize();
                if (ReadConfigManager.getInstance().setTextSize(curr - 5)) {
                    rvReadView.setTextSize(curr - 5);
                }
                break;
            case R.id.tvSizePlus: // 字体变大
                int plus = ReadConfigManager.getInstance().getTextSize();
                if (ReadConfigManager.getInstance().setTextSize(plus + 5)) {
                    rvReadView.setTextSize(plus + 5);
                }
                break;
            case R.id.ivSpaceReduce:  // 行间距减小
                // Same pattern as text size: a step of 5 that the view applies only if
                // ReadConfigManager accepts it, e.g. spacing 20 becomes 15.
                int space = ReadConfigManager.getInstance().getRowsSpace();
                if (ReadConfigManager.getInstance().setRowsSpace(space - 5)) {
                    rvReadView.setRowsSpace(space - 5);
                }
                break;
            case R.id.ivSpacePlus:// 行间距变大
                int space2 = ReadConfigManager.getInstance().getRowsSpace();
                if (ReadConfigManager.getInstance().setRowsSpace(space2 + 5)) {
                    rvReadView.setRowsSpace(space2 + 5);
                }
                break;
            case R.id.tvScroll: // 纵滚

                // Switching to vertical scroll changes the reader model and then calls
                // toPrevChapter and toNextChapter on the reader view in that order.
                if (scrollIndex != 0) {
                    scrollIndex = 0;
                    ReadConfigManager.getInstance().setScrollWay(scrollIndex);
                    changeScrollWay(scrollIndex);
                    rvReadView.changeScrollModel();
                    rvReadView.toPrevChapter();
                    rvReadView.toNextChapter();

                    // In vertical scroll the lock panel stays hidden (see onChapterTitle), so a
                    // visible panel is closed here and its notice list emptied.
                    if (clLock.getVisibility() == View.VISIBLE) {
                        sawtooth.destroy();
                        // The count is taken before clearing so the adapter is told exactly how
                        // many rows went away; with no rows no notify is sent.
                        int removeCount = rechargeNoticeAdapter.mDatas != null ? rechargeNoticeAdapter.mDatas.size() : 0;
                        recordDTOS.clear();
                        if (removeCount > 0) {
                            rechargeNoticeAdapter.notifyItemRangeRemoved(0, removeCount);
                        }
                        clLock.setVisibility(View.GONE);
                    }

                    flAdView.setVisibility(View.VISIBLE);
                    // A view can have only one parent and addView throws otherwise, so the banner
                    // is detached from wherever it was attached before being put back into
                    // flAdView at a height of 55 dp.
                    if (adView != null) {
                        if (adView.getParent() != null)
                            ((FrameLayout) adView.getParent()).removeView(adView);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(55.0F), Gravity.CENTER);
                        flAdView.addView(adView, layoutParams);
                    }
                }
                break;
            case R.id.tvFlip: // 翻页

                // Page flip and slide modes hide the ad bar and take the banner out of it; the
                // vertical scroll branch re-adds it.
                if (1 != scrollIndex) {
                    scrollIndex = 1;
                    ReadConfigManager.getInstance().setScrollWay(scrollIndex);
                    changeScrollWay(scrollIndex);
                    rvReadView.changeScrollModel();
                    flAdView.setVisibility(View.GONE);
                    if (adView != null) {
                        flAdView.removeView(adView);
                    }
                }
                break;
            case R.id.tvSlide: // 滑动

                if (2 != scrollIndex) {
                    scrollIndex = 2;
                    ReadConfigManager.getInstance().setScrollWay(scrollIndex);
                    changeScrollWay(scrollIndex);
                    rvReadView.changeScrollModel();
                    flAdView.setVisibility(View.GONE);
                    if (adView != null) {
                        flAdView.removeView(adView);
                    }
                }
                break;
        }
    }

    /**
     * Repaints every menu, panel and icon for page colour 0 to 3. The chosen swatch gets its
     * stroke drawable, and night mode (3) selects no swatch but switches icons to gray and text to
     * the lighter colour. Any other value leaves the views unchanged.
     */
    private void changeColor(int index) {
        switch (index) {
            case 0:
                tvBg01.setBackground((ContextCompat.getDrawable(this, R.drawable.r45_white_stroke_bg)));// 选中白色边线
                tvBg02.setBackground((ContextCompat.getDrawable(this, R.drawable.r45_f2e9d6_bg)));
                tvBg03.setBackground((ContextCompat.getDrawable(this, R.drawable.r45_cae4c7_bg)));

                clBottom.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                clBottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                clLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                ivLockBg.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                flAdView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                reMinTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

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
                tvScroll.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tvFlip.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tvSlide.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                // The adapter may still be null if this runs before initView creates it.
                if (bookChapterAdapter != null) {
                    bookChapterAdapter.setGrayColor(ContextCompat.getColor(this, R.color.color_333333));
                }
                break;
            case 1:
                tvBg01.setBackground((ContextCompat.getDrawable(this, R.drawable.r45_white_bg)));
                tvBg02.setBackground((ContextCompat.getDrawable(this, R.drawable.r45_f2e9d6_stroke_bg)));
                tvBg03.setBackground((ContextCompat.getDrawable(this, R.drawable.r45_cae4c7_bg)));

                clBottom.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f2e9d6));
                clBottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f2e9d6));
                clLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f2e9d6));
                ivLockBg.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f2e9d6));
                flAdView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f2e9d6));
                reMinTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f2e9d6));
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
                tvScroll.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tvFlip.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tvSlide.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                if (bookChapterAdapter != null) {
                    bookChapterAdapter.setGrayColor(ContextCompat.getColor(this, R.color.color_333333));
                }
                break;
            case 2:
                tvBg01.setBackground((ContextCompat.getDrawable(this, R.drawable.r45_white_bg)));
                tvBg02.setBackground((ContextCompat.getDrawable(this, R.drawable.r45_f2e9d6_bg)));
                tvBg03.setBackground((ContextCompat.getDrawable(this, R.drawable.r45_cae4c7_stroke_bg)));

                clBottom.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cae4c7));
                clBottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cae4c7));
                clLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cae4c7));
                ivLockBg.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cae4c7));
                flAdView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cae4c7));
                reMinTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cae4c7));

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
                tvScroll.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tvFlip.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tvSlide.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                if (bookChapterAdapter != null) {
                    bookChapterAdapter.setGrayColor(ContextCompat.getColor(this, R.color.color_333333));
                }
                break;
            case 3:

                tvBg01.setBackground((ContextCompat.getDrawable(this, R.drawable.r45_white_bg)));
                tvBg02.setBackground((ContextCompat.getDrawable(this, R.drawable.r45_f2e9d6_bg)));
                tvBg03.setBackground((ContextCompat.getDrawable(this, R.drawable.r45_cae4c7_bg)));

                clBottom.setBackgroundColor(ContextCompat.getColor(this, R.color.color_333333));
                clBottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.color_333333));
                clLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.color_333333));
                ivLockBg.setBackgroundColor(ContextCompat.getColor(this, R.color.color_141414));
                ivEmpty.setBackground(ContextCompat.getDrawable(this, R.drawable.black_gradient));
                llTop.setBackgroundColor(ContextCompat.getColor(this, R.color.color_333333));
                flAdView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_141414));
                reMinTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_141414));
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
                tvScroll.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                tvFlip.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                tvSlide.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                if (bookChapterAdapter != null) {
                    bookChapterAdapter.setGrayColor(ContextCompat.getColor(this, R.color.color_999999));
                }
                break;
        }

    }

    /**
     * Gives the chosen font button the highlighted stroke drawable and the other two the plain
     * one; values outside 0 to 2 change nothing.
     */
    private void changeFont(int font) {
        switch (font) {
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
     * Maps paging index to the reader's scroll model by adding one: 0 gives model 1 (vertical), 1
     * gives 2 and 2 gives 3. The small title bar shows only in vertical mode, and other code tests
     * getScrollModel() != 1 to mean a paged mode.
     */
    private void changeScrollWay(int scrollWay) {
        switch (scrollWay) {
            case 0:
                tvScroll.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_fe12a4_storke_bg));
                tvFlip.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_999999_stroke_bg));
                tvSlide.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_999999_stroke_bg));
                rvReadView.setScrollModel(1);
                reMinTitle.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvScroll.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_999999_stroke_bg));
                tvFlip.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_fe12a4_storke_bg));
                tvSlide.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_999999_stroke_bg));
                rvReadView.setScrollModel(2);
                reMinTitle.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvScroll.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_999999_stroke_bg));
                tvFlip.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_999999_stroke_bg));
                tvSlide.setBackground(ContextCompat.getDrawable(this, R.drawable.r8_fe12a4_storke_bg));
                rvReadView.setScrollModel(3);
                reMinTitle.setVisibility(View.INVISIBLE);
                break;
        }

    }

    /**
     * Wires the reader view's callbacks, the brightness slider and the chapter list taps; initView
     * calls it after the chapter adapter exists.
     */
    private void initListener() {
        rvReadView.setOnReadListener(new RvReadView.OnReadListener() {
            @Override
            public void onShowHideTopBar() { // 显示隐藏顶部底部状态
                toggleMenu();
            }

            // Refreshes the balance through getUserInfo and tells other screens, via
            // MeEvent(true), that user data changed.
            @Override
            public void onRefreshUserInfo() {


                userPresenter.getUserInfo();

                EventBus.getDefault().post(new MeEvent(true));
            }

            @Override
            public void onChapterTitle(ChapterDetailsBean chapterDetailsBean) {

                Reader2Activity.this.chapterDetailsBean = chapterDetailsBean;

                if (Reader2Activity.this.chapterDetailsBean != null) {

                    title = Reader2Activity.this.chapterDetailsBean.getTitle();
                    tvTitle.setText(title);

                    // The reading-progress event needs the book's cover and title, so it is posted
                    // only after getDetailsBookInfo has stored the book details.
                    if (bookDetailsBean != null) {
                        MainEvent chapterEvent = new MainEvent();
                        chapterEvent.setChapterId(Reader2Activity.this.chapterDetailsBean.getId());
                        chapterEvent.setBookId(Reader2Activity.this.chapterDetailsBean.getNovel_id());
                        chapterEvent.setChapterName(Reader2Activity.this.chapterDetailsBean.getTitle());
                        chapterEvent.setCover(bookDetailsBean.getCover());
                        chapterEvent.setBookName(bookDetailsBean.getTitle());
                        chapterEvent.setIdx(Reader2Activity.this.chapterDetailsBean.getIdx());
                        EventBus.getDefault().post(chapterEvent);
                    }

                    // Reports a READ event with the book and chapter ids each time a chapter title
                    // arrives.
                    Map<String, Object> map = new HashMap<>();
                    map.put("novel_id", bookId);
                    map.put("chapter_id", Reader2Activity.this.chapterDetailsBean.getId());
                    DataReporterV2Manager.getInstance().report("READ", map);
                    Reader2Activity.this.chapterDetailsBean = chapterDetailsBean;

                    if (Reader2Activity.this.chapterDetailsBean == null) {
                        return;
                    }
                    // A missing or "0" price counts as free and hides the lock panel; a priced
                    // chapter shows the panel only in paged modes, because in vertical scroll
                    // (model 1) it stays hidden.
                    if (TextUtils.isEmpty(Reader2Activity.this.chapterDetailsBean.getPrice()) || Reader2Activity.this.chapterDetailsBean.getPrice().equals("0")) {
                        clLock.setVisibility(View.GONE);
                        sawtooth.destroy();
                    } else {


                        if (rvReadView.getScrollModel() != 1) {
                            clLock.setVisibility(View.VISIBLE);
                            setLockData(chapterDetailsBean);

                            requestChapterNotice(chapterDetailsBean.getId());

                        } else {
                            clLock.setVisibility(View.GONE);
                        }

                    }
                }

            }

            // Shows the position as "current/total", for example "3/12".
            @Override
            public void onPageChange(int index, int all) {
                tvPageIndex.setText(index + "/" + all);
            }

            @Override
            public void onChapterChange(ChapterDetailsBean chapterDetailsBean) {

            }

            // Acts only when a chapter is already stored, then swaps in the chapter the reader
            // view reports before starting the single unlock.
            @Override
            public void onPayClick(ChapterDetailsBean chapterDetailsBean) {

                if (Reader2Activity.this.chapterDetailsBean != null) {
                    Reader2Activity.this.chapterDetailsBean = chapterDetailsBean;

                    if (Reader2Activity.this.chapterDetailsBean == null) {
                        return;
                    }

                    unLockChapterDetails();

                }
            }

            // Unlocks several chapters from inside the reader view; like llChapterLock, the reply
            // lands in unlockChapters.
            @Override
            public void onPayChaptersClick(ChapterDetailsBean chapterDetailsBean) {

                Reader2Activity.this.chapterDetailsBean = chapterDetailsBean;

                if (Reader2Activity.this.chapterDetailsBean == null) {
                    return;
                }

                showProgressDialog();

                unlockChaptersPresenter.unlockChapters(Reader2Activity.this.chapterDetailsBean.getId());
            }

            @Override
            public void onLoadPayNotice(ChapterDetailsBean chapterDetailsBean) {
                // The flag lets only one notice request be pending at a time;
                // getRechargeNoticeOther and onFail clear it.
                if (chapterDetailsBean == null || isLoadPayNotice) return;
                isLoadPayNotice = true;
                requestChapterNotice(chapterDetailsBean.getId());

            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Brightness follows the slider live, but it is saved only when the user lets go,
                // in onStopTrackingTouch.
                setWindowBrightness(i);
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

                // Tapping the chapter already selected does nothing.
                if (bookChapterAdapter.getSelectPosition() == position) {
                    return;
                }


                // Here enable true marks a locked chapter (see formatChapterList): tapping it only
                // shows a toast, while other chapters are opened.
                if (!bookChapterListBean.isEnable()) { // 不用解锁，才能点击
                    // Opening a paid chapter from the list marks the guide as wanted;
                    // getChapterDetails then decides whether to show it. The price is compared as
                    // text, so it must not be null.
                    if (!bookChapterListBean.getPrice().equals("0")) {
                        isClickChapterList = true;
                    }
                    drawerLayout.closeDrawer(Gravity.START);

                    chapterId = bookChapterListBean.getId();
                    showProgressDialog();

                    requestChapterDetails();
                } else {

                    ToastUtils.showToast(getString(R.string.please_unlock_tip));

                }
            }

            @Override
            public boolean onItemLongClick(View view, BookChapterListBean bookChapterListBean, int position) {
                return false;
            }
        });

    }

    /**
     * The reply comes back in getRechargeNoticeOther together with the same chapter id.
     */
    private void requestChapterNotice(String chapterId) {
        rechargePresenter.getRechargeNoticeOther(bookId, chapterId); //获取充值记录
    }

    /**
     * Fills the lock panel for a priced chapter. When the multi-chapter unlock is enabled in the
     * advert config, its button is shown with "Unlock N chapters" (count 10 gives "Unlock 10
     * chapters") and the single unlock becomes the outlined button; otherwise the multi-chapter
     * row is hidden and the single unlock is the filled button.
     */
    private void setLockData(ChapterDetailsBean chapterDetailsBean) {
        if (chapterDetailsBean == null) return;

        AdvertsConfig config = AdvertsConfigManager.getInstance().getAdvertsConfig();

        if (config != null && config.getUnlock_chapter() != null && config.getUnlock_chapter().isEnable()) {

            reChapterLock.setVisibility(View.VISIBLE);
            llChapterLock.setBackground(ContextCompat.getDrawable(this, R.drawable.r45_fe12a4_bg));
            llUnlock.setBackground(ContextCompat.getDrawable(this, R.drawable.r45_fe12a4_storke_bg));
            ivLock.setImageResource(R.mipmap.icon_red_lock);
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.color_fe12a4));
            tvChapterLockDes.setText("Unlock " + config.getUnlock_chapter().getCount() + " chapters");


        } else {
            reChapterLock.setVisibility(View.GONE);
            llUnlock.setBackground(ContextCompat.getDrawable(this, R.drawable.r45_fe12a4_bg));
            ivLock.setImageResource(R.mipmap.icon_white_lock);
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.white));

        }

        // For example idx 7 gives "Unlock to chapter 7", and the cost line reads like "30 Coins or
        // 30 Bonus".
        tvPrice.setText("Unlock to chapter " + chapterDetailsBean.getIdx());

        tvDes.setText(chapterDetailsBean.getTotal_coin() + " Coins or " + chapterDetailsBean.getTotal_bonus() + " Bonus");
        // Without user info yet, the balance line keeps its previous text; getUserInfo does not
        // refill it.
        if (userInfoBean != null) {
            tvYe.setText("My BALANCE：" + userInfoBean.getCoin() + "  Coins " + userInfoBean.getBonus() + " Bonus");
        }

    }

    /**
     * Sends the current bookId and chapterId fields, so callers set chapterId first; the reply
     * arrives in getBookChapterDetails.
     */
    private void requestChapterDetails() {
        BookChapterModel.ChapterDetailsParams chapterDetailsParams = new BookChapterModel.ChapterDetailsParams();
        chapterDetailsParams.setNovelId(bookId);
        chapterDetailsParams.setChapterId(chapterId);
        bookChapterPresenter.getBookChapterDetails(chapterDetailsParams);
    }

    @Override
    public void getBookChapterList(BaseRefreshBean<BookChapterListBean> baseRefreshBean) {
        // An empty or null reply changes nothing. Otherwise, if no chapter was chosen yet, the
        // first listed chapter is opened.
        if (baseRefreshBean != null && baseRefreshBean.getList() != null && baseRefreshBean.getList().size() > 0) { // 列表不为空，更新列表，并获取当前数据
            if (TextUtils.isEmpty(chapterId)) {
                chapterId = baseRefreshBean.getList().get(0).getId(); // 第一章
                requestChapterDetails();
            }
            // Appends rather than replaces, after formatChapterList has set each paid chapter's
            // enable flag.
            bookChapterListBeans.addAll(formatChapterList(baseRefreshBean.getList()));
            bookChapterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Edits the list in place and returns the same list, or null for null input. With the
     * skipped-unlock config enabled and count max, the first max chapters priced above zero get
     * enable false (openable) and later priced ones enable true (locked); free chapters keep their
     * flag.
     */
    private List<BookChapterListBean> formatChapterList(List<BookChapterListBean> bookChapterListBeans) {
        if (bookChapterListBeans == null) {
            return null;
        }

        AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();
        if (advertsConfig == null || advertsConfig.getSkipped_unlock() == null) {
            return bookChapterListBeans;
        }

        if (!advertsConfig.getSkipped_unlock().isEnable()) {
            return bookChapterListBeans;
        }

        int max = advertsConfig.getSkipped_unlock().getCount();
        int curr = 0;

        // Example with max 2 and prices 0, 10, 10, 10: the second and third chapters become
        // openable and the fourth locked.
        for (int i = 0; i < bookChapterListBeans.size(); i++) {
            BookChapterListBean bookChapterListBean = bookChapterListBeans.get(i);

            // Prices are parsed as numbers here; a price that is not numeric throws
            // NumberFormatException and a null price throws NullPointerException.
            if (Double.parseDouble(bookChapterListBean.getPrice()) > 0) {
                if (curr < max) {
                    bookChapterListBean.setEnable(false);
                    curr++;
                } else {
                    bookChapterListBean.setEnable(true);
                }
            }
        }
        return bookChapterListBeans;
    }

    @Override
    public void getBookChapterUnlockStatus(ChapterUnlockStatusBean chapterUnlockStatusBean) {

    }


    /**
     * The chapter currently shown, written by getBookChapterDetails and by the reader view
     * callbacks, and read by the unlock buttons, the guide dialog and getProductInfo.
     */
    private ChapterDetailsBean chapterDetailsBean;

    @Override
    public void getBookChapterDetails(ChapterDetailsBean chapterDetailsBean, int type, BookChapterModel.ChapterDetailsParams e, boolean isLoading) {
        // The progress dialog and loading layout are cleared before the null check, so a null
        // reply still ends the loading state.
        hideProgressDialog();
        loadService.showSuccess();
        if (chapterDetailsBean == null) {
            return;
        }

        readRecordBean.setChapterName(chapterDetailsBean.getTitle());


        this.chapterDetailsBean = chapterDetailsBean;

        tvTitle.setText(chapterDetailsBean.getTitle());
        // Clears the reader's current position before loading the new content.
        rvReadView.setCurrInfo(null);

        rvReadView.setContent(chapterDetailsBean);

        if (this.chapterDetailsBean.getPrice().equals("0")) {
            clLock.setVisibility(View.GONE);
        } else {

            if (rvReadView.getScrollModel() != 1) {
                clLock.setVisibility(View.VISIBLE);
            }

            // The guide appears only once ever (isReaderGuide) and only after a paid chapter was
            // opened from the drawer. In paged modes it is a dialog queued on clLock, run after
            // this callback returns so it can read button positions on screen; in vertical scroll
            // the reader view shows its own guide after 2000 ms.
            if (!DataManager.getInstance().isReaderGuide() && isClickChapterList) { // 引导提示
                isClickChapterList = false;
                if (scrollIndex != 0) {
                    clLock.post(this::showReaderGuideDialog);
                } else {
                    App.getHandler().postDelayed(() -> rvReadView.showGuideDialog(chapterDetailsBean), 2000);
                }

            } else if (rechargeDialog != null) {
                queryGooglePayProductDetails();

            }


            setLockData(this.chapterDetailsBean);

            requestChapterNotice(this.chapterDetailsBean.getId());

        }

        // Either a paid flag of "true" or pending unlockIds from unlockChapters counts as a
        // successful unlock: the balance is refreshed, the chapter is marked free in the list and
        // other screens are told.
        if (chapterDetailsBean.getPaid().equals("true") || unlockIds != null) { // 章节解锁成功
            userPresenter.getUserInfo(); // 刷新用户金币数据
            updateChapterListStatus(chapterDetailsBean.getId());  // 刷新章节列表状态
            EventBus.getDefault().post(new ChapterEvent(chapterDetailsBean.getId(), unlockIds));
            EventBus.getDefault().post(new MeEvent(true));
        }


        // Once the list is loaded, any unlocked ids sent with the chapter replace unlockIds,
        // provided the first id is not empty, and changeChapterInfo marks them; before that, the
        // list is requested instead.
        if (bookChapterListBeans != null && bookChapterListBeans.size() != 0) {

            if (this.chapterDetailsBean.getUnlocked_chapter_ids() != null && this.chapterDetailsBean.getUnlocked_chapter_ids().size() > 0) {

                if (!TextUtils.isEmpty(this.chapterDetailsBean.getUnlocked_chapter_ids().get(0))) {
                    unlockIds = this.chapterDetailsBean.getUnlocked_chapter_ids();
                }
            }
            changeChapterInfo();
        } else {
            requestBookChapter();
        }

    }

    /**
     * Runs on the UI thread and edits bookChapterListBeans there. The adapter is notified on the
     * UI thread. unlockIds is cleared on the UI thread only after that refresh, so
     * getBookChapterDetails still sees the ids until the list has been redrawn.
     */
    private void changeChapterInfo() {
        runOnUiThread(() -> {
            if (unlockIds != null && unlockIds.size() > 0) {

                // Every listed id is matched against every chapter: a match becomes free and
                // openable.
                for (String s : unlockIds) {
                    for (int i = 0; i < bookChapterListBeans.size(); i++) {
                        BookChapterListBean bookChapterListBean = bookChapterListBeans.get(i);
                        if (s.equals(bookChapterListBean.getId())) {
                            bookChapterListBean.setPrice("0");
                            bookChapterListBean.setEnable(false);
                        }
                    }
                }
                // Recomputing the flags after marking leaves those chapters openable, because
                // formatChapterList skips chapters whose price is 0.
                formatChapterList(bookChapterListBeans);
                runOnUiThread(() -> {
                    bookChapterAdapter.notifyDataSetChanged();
                    unlockIds = null;
                });

            } else {
                runOnUiThread(() -> {
                    bookChapterAdapter.notifyDataSetChanged();
                });

            }
        });

    }

    /**
     * Filled by unlockChapters or by a chapter's unlocked ids, and cleared in changeChapterInfo
     * once the list has been redrawn.
     */
    private List<String> unlockIds; // 已解锁的章节

    @Override
    public void getDetailsBookInfo(BookDetailsBean detailsBookInfo) {

        // Stored before the null check, so a null reply also clears the previous book details.
        this.bookDetailsBean = detailsBookInfo;

        if (bookDetailsBean == null) return;

        setBookDetailsData();

        // Reports the start of reading with the book id and, under content type, the book title.
        Map<String, Object> map = new HashMap<>();
        map.put("af_content_id", bookId);
        map.put("af_content_type", detailsBookInfo.getTitle());
        UEventUtils.reportEvent("af_start_reading", map);
    }

    private void setBookDetailsData() {
        if (bookDetailsBean == null) return;

        // RoundedCorners takes pixels, so the corner radius is 12 px whatever the screen density.
        Glide.with(this)
                .load(bookDetailsBean.getCover())
                .transform(new CenterCrop(), new RoundedCorners(12))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivCover);
        tvName.setText(bookDetailsBean.getTitle());
        tvChapterNum.setText(bookDetailsBean.getChapter_count() + " " + getString(R.string.chapters));

        readRecordBean.setBookName(bookDetailsBean.getTitle());
        readRecordBean.setCover(bookDetailsBean.getCover());

        // Third way of picking a start chapter: with none chosen, the book's first chapter is
        // opened.
        if (TextUtils.isEmpty(chapterId)) {
            chapterId = bookDetailsBean.getFirst_chapter_id();
            requestChapterDetails();
        }
    }


    @Override
    public void onFail(int code, String failMsg) { // 请求失败
        loadService.showSuccess();
        isLoadPayNotice = false;
        hideProgressDialog();
    }

    @Override
    protected MultiplePresenter createPresenter() {

        // Assigns the presenter fields inline, so each of them is set once this returns; initView
        // and the callbacks use those fields.
        MultiplePresenter multiplePresenter = new MultiplePresenter<>(this);
        multiplePresenter.addPresenter(bookChapterPresenter = new BookChapterPresenter());
        multiplePresenter.addPresenter(bookDetailsPresenter = new BookDetailsPresenter());
        multiplePresenter.addPresenter(userPresenter = new UserPresenter());
        multiplePresenter.addPresenter(rechargePresenter = new RechargePresenter());
        multiplePresenter.addPresenter(activityPresenter = new ActivityPresenter());
        multiplePresenter.addPresenter(unlockChaptersPresenter = new UnlockChaptersPresenter());
        return multiplePresenter;
    }

    /**
     * When the top bar is visible, it hides it together with whichever bottom panel is open (the
     * menu or the settings panel); otherwise it shows the top bar and the menu. The reader view is
     * told the new state each time.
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
            rvReadView.setShowMenu(false);
        } else {
            llTop.setVisibility(View.VISIBLE);
            clBottomMenu.setVisibility(View.VISIBLE);
            llTop.startAnimation(mTopInAnim);
            clBottomMenu.startAnimation(mBottomInAnim);
            rvReadView.setShowMenu(true);
        }
    }

    private void chapterItemChange() {

    }

    /**
     * Swaps the bottom menu for the settings panel, with the panel sliding in and the menu sliding
     * out.
     */
    private void showBottom() {
        initMenuAnim();
        clBottom.setVisibility(View.VISIBLE);
        clBottom.startAnimation(mBottomInAnim);
        clBottomMenu.startAnimation(mBottomOutAnim);
        clBottomMenu.setVisibility(View.GONE);
    }

    private void hideBottom() {
        // Already hidden: return so a gone panel is not animated.
        if (clBottom.getVisibility() == View.GONE) {
            return;
        }
        initMenuAnim();
        clBottom.startAnimation(mBottomOutAnim);
        clBottom.setVisibility(View.GONE);
    }

    private void initMenuAnim() {
        // The top-in animation stands for all four, since they are loaded together.
        if (mTopInAnim != null) {
            return;
        }
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        // Only the two exit animations are set to 200 ms; the entry ones keep the durations from
        // their resources.
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // screenBrightness takes 0 to 1, so the value is divided by 255: 255 gives full
        // brightness, 51 gives 0.2 and 0 gives 0.
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);
    }

    private void addCoverView() {

        initCoverView();

    }


    /**
     * The cover layout is inflated once and kept invisible; the cover image is loaded again on
     * each call once book details exist.
     */
    private void initCoverView() {
        if (coverView == null) {

            coverView = LayoutInflater.from(this).inflate(R.layout.layout_read_cover, null);
            coverView.setVisibility(View.INVISIBLE);
            ivReadCover = coverView.findViewById(R.id.ivCover);
        }
        if (bookDetailsBean != null) {
            Glide.with(ivReadCover).asBitmap().load(bookDetailsBean.getCover())
                    .placeholder(R.mipmap.ic_hot_picture_load_error)
                    .transform(new CenterCrop(), new RoundedCorners(12))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivReadCover);

        }
    }


    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {

        // A null reply leaves the stored user info unchanged.
        if (userInfoBean == null) {
            return;
        }
        this.userInfoBean = userInfoBean;
        if (rechargeDialog != null) {
            rechargeDialog.setUserInfoBean(userInfoBean);
        }
        rvReadView.setUserInfo(userInfoBean);
        // Forwards the user to the recharge dialog if it exists and to the reader view, stores the
        // user id in the read record and posts MeEvent(false).
        readRecordBean.setUserId(userInfoBean.getId());
        EventBus.getDefault().post(new MeEvent(false));
    }

    @Override
    public void getProductInfo(List<ProductInfoBean> list) {
        // The list is cleared first, so an empty reply leaves no products. A non-empty one builds
        // a new recharge dialog with the new-user and user info already received, so those replies
        // may arrive before or after this one.
        productInfoBeans.clear();
        if (list != null && list.size() > 0) {
            productInfoBeans.addAll(list);

            rechargeDialog = new RechargeDialog(this);
            rechargeDialog.setCancelable(false);
            rechargeDialog.setOnProductListener(this);
            rechargeDialog.setProductInfoBeans(productInfoBeans);
            rechargeDialog.setNewUserActivityInfoBean(newUserActivityInfoBean);
            if (userInfoBean != null) {
                rechargeDialog.setUserInfoBean(userInfoBean);
            }

            if (chapterDetailsBean != null && !chapterDetailsBean.getPrice().equals("0")) {
                queryGooglePayProductDetails();
            }
        }

    }

    private void queryGooglePayProductDetails() {
    }

    @Override
    public void getProductLimitedInfo(ProductInfoLimitedBean productInfoLimitedBean) {

    }


    @Override
    public void getRechargeNoticeList(List<String> payNotice) {

    }

    @Override
    public void getRechargeNoticeOther(RechargeNoticeBean rechargeNoticeBean, String chapterId) {
        // Resets the notice view and its rows before refilling, so a reply for one chapter never
        // mixes with the previous chapter's records.
        sawtooth.destroy();
        int removeCount = rechargeNoticeAdapter.mDatas != null ? rechargeNoticeAdapter.mDatas.size() : 0;
        recordDTOS.clear();
        if (removeCount > 0) {
            rechargeNoticeAdapter.notifyItemRangeRemoved(0, removeCount);
        }

        // In paged modes the records feed the lock panel's scrolling view, which then resumes; in
        // vertical scroll they go to the reader view with their chapter id.
        if (scrollIndex != 0) {
            if (rechargeNoticeBean != null && rechargeNoticeBean.getRecord() != null && rechargeNoticeBean.getRecord().size() > 0) {
                recordDTOS.addAll(rechargeNoticeBean.getRecord());
            }
            rechargeNoticeAdapter.notifyItemRangeInserted(0, recordDTOS.size());
            sawtooth.resume();
        } else if (rechargeNoticeBean != null) {
            rvReadView.setPayNotice(rechargeNoticeBean.getRecord(), chapterId);
        }

        isLoadPayNotice = false;

    }

    /**
     * Keeps the offer and arms the flag that lets onCloseDialogClick show the unitary dialog once.
     */
    @Override
    public void getUnitaryRechargeInfo(ProductInfoBean productInfoBean) {
        unitaryProductInfoBean = productInfoBean;
        isUnitaryDialog = true;
    }

    /**
     * Opens the progress dialog; the reply to this request arrives in getBookChapterDetails, which
     * hides it.
     */
    private void unLockChapterDetails() {
        showProgressDialog();
        bookChapterPresenter.getBookChapterDetails(new BookChapterModel.ChapterDetailsParams());
    }


    private void unLockChapterDetails(String id) {
        showProgressDialog();
        bookChapterPresenter.getBookChapterDetails(new BookChapterModel.ChapterDetailsParams());
    }

    @Override
    public void updateUnitaryRechargeStatus(String url) {

    }

    @Override
    public void onDowntimeFinish() {

    }

    private void googlePay(ProductInfoBean productInfoBean, String from) {

    }


    /**
     * Resumes both scrolling notice views (the lock panel's and the reader adapter's) and
     * refreshes the user's balance each time the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (sawtooth != null) {
            sawtooth.resume();
        }
        if (rvReadView.getReader2Adapter() != null && rvReadView.getReader2Adapter().getSawtooth() != null) {
            rvReadView.getReader2Adapter().getSawtooth().resume();
        }
        userPresenter.getUserInfo();
    }

    /**
     * Pauses the same two scrolling notice views that onResume restarts.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (sawtooth != null) {
            sawtooth.pause();
        }
        if (rvReadView.getReader2Adapter() != null && rvReadView.getReader2Adapter().getSawtooth() != null) {
            rvReadView.getReader2Adapter().getSawtooth().pause();
        }

    }

    /**
     * The notice view, banner and reader view are released before super.onDestroy(); the banner is
     * removed from its container before destroy().
     */
    @Override
    protected void onDestroy() {
        if (sawtooth != null) {
            sawtooth.destroy();
        }
        if (adView != null) {
            flAdView.removeAllViews();
            adView.destroy();
            adView = null;
        }
        if (rvReadView != null) {
            rvReadView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Marks only the first chapter whose id matches as free and redraws just that row; an unknown
     * id changes nothing.
     */
    private void updateChapterListStatus(String id) {
        for (int i = 0; i < bookChapterListBeans.size(); i++) {
            if (id.equals(bookChapterListBeans.get(i).getId())) {
                bookChapterListBeans.get(i).setPrice("0");
                bookChapterAdapter.notifyItemChanged(i);
                return;
            }
        }
    }


    @Override
    public void onProductClick(ProductInfoBean productInfoBean) {
        googlePay(productInfoBean, "reading_page");
    }

    /**
     * When the recharge dialog closes, an offer whose action is "pop_window" opens the unitary
     * dialog if it is still armed; any other action opens the offer's H5 page in a web view
     * instead.
     */
    @Override
    public void onCloseDialogClick() {
        if (unitaryProductInfoBean != null) {
            if (unitaryProductInfoBean.getAction().equals("pop_window")) {
                if (isUnitaryDialog) {
                    showUnitaryDialog(unitaryProductInfoBean);
                }
            } else {
                WebViewActivity.openActivityWebView(this, unitaryProductInfoBean.getH5_url());
            }
        }

    }

    /**
     * The dialog is built only on the first call, so a later product passed here does not replace
     * the one it was built with. Showing it disarms isUnitaryDialog.
     */
    private void showUnitaryDialog(ProductInfoBean productInfoBean) {
        if (unitaryRechargeDialog == null) {
            unitaryRechargeDialog = new UnitaryRechargeDialog(this, productInfoBean);
            unitaryRechargeDialog.setCancelable(false);
            unitaryRechargeDialog.setOnUnitaryPayListener(new UnitaryRechargeDialog.OnUnitaryPayListener() {
                @Override
                public void onPayClick() {
                    googlePay(unitaryProductInfoBean, "recharge_benefit");
                }

                @Override
                public void onCloseClick(boolean isCancel) {
                    // Only an explicit cancel reports a status update; other closes send nothing.
                    if (isCancel) {
                        RechargeModel.newInstance().updateUnitaryRechargeStatus(1, null);
                    }
                }
            });
        }
        isUnitaryDialog = false;
        unitaryRechargeDialog.show();
    }


    /**
     * Built once: the guide reads the screen y positions of llUnlock and tvDes (location[1]) to
     * place its buttons. Marking the guide as seen before showing means it is not offered again.
     */
    private void showReaderGuideDialog() {
        if (readerGuideDialog == null) {
            readerGuideDialog = new ReaderGuideDialog(this);

            readerGuideDialog.setChapterDetailsBean(chapterDetailsBean);
            readerGuideDialog.setCancelable(false);

            int[] location = new int[2];
            llUnlock.getLocationOnScreen(location);
            readerGuideDialog.setBtn01Top(location[1]);
            tvDes.getLocationOnScreen(location);
            readerGuideDialog.setBtn03Top(location[1]);

        }
        DataManager.getInstance().setReaderGuide(true);
        readerGuideDialog.show();
    }


    /**
     * Holds the activity only through a WeakReference, so a pending billing query does not keep a
     * closed reader in memory; the reply is dropped if the activity is gone or finishing.
     */
    static class MyProductDetailsResponseListener implements ProductDetailsResponseListener {
        private final WeakReference<Reader2Activity> weakReference;

        public MyProductDetailsResponseListener(Reader2Activity reader2Activity) {
            weakReference = new WeakReference<>(reader2Activity);
        }

        @Override
        public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result) {
            List<ProductDetails> list = result.getProductDetailsList();
            // Nothing is updated unless the query succeeded and returned a list.
            if (list == null || billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;

            Reader2Activity activity = weakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            if (list != null && list.size() > 0) {
                // Each store product is matched to the app product whose google_code equals its
                // product id, and that product takes the store's formatted one-time price as its
                // local price.
                for (ProductDetails productDetails : list) {
                    for (ProductInfoBean productInfoBean : activity.productInfoBeans) {
                        if (productDetails.getProductId().equals(productInfoBean.getGoogle_code())) {
                            productInfoBean.setLocal_price(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                        }
                    }
                }
            }

            activity.updateData();
        }
    }

    /**
     * The dialog is shown through a task posted to App.getHandler(), not inside the billing
     * callback itself, and only if a recharge dialog exists.
     */
    private void updateData() {
        App.getHandler().post(() -> {
            if (rechargeDialog != null) {
                rechargeDialog.showDialog();
            }

        });
    }

}

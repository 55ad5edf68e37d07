/*
 * Runs the rewards tab: a check-in calendar, mission lists grouped by section, ad-reward and
 * lucky-draw tiles, a promo banner and an in-app purchase for recharge missions. Five presenters
 * are bundled into one MultiplePresenter, and their view callbacks refill shared lists and flags
 * before refreshing adapters and views. Rewarded ads go through loadAds, which loads a single
 * static RewardedAd, shows it, and then reports the reward by ViewAdsType; the next onResume shows
 * the success dialog. Purchases pass through getWelfare, a query for pending purchases and then
 * BillingManager.pay, with listeners that hold the fragment only weakly. Every TaskEvent received,
 * including those this fragment posts itself, reloads the check-in record.
 */
package com.calvotia.read.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.calvotia.common.language.LanguageHelper;
import com.calvotia.common.presenter.MultiplePresenter;
import app.util.DateUtils;
import app.util.DensityUtils;
import com.calvotia.common.utils.ToastUtils;
import com.calvotia.common.view.BaseActivity;
import com.calvotia.common.view.BaseMVPFragment;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.action.ActivityBannerContract;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.db.TokenInfoManager;
import com.calvotia.read.model.entity.ActivityBannerBean;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.DateInfo;
import com.calvotia.read.model.entity.LuckyLotteryBean;
import com.calvotia.read.model.entity.LuckyLotteryResultBean;
import com.calvotia.read.model.entity.MissionsBean;
import com.calvotia.read.model.entity.OrderInfoBean;
import com.calvotia.read.model.entity.ProductInfoBean;
import com.calvotia.read.model.entity.ReadTimeBean;
import com.calvotia.read.model.entity.RewardAdsReportBean;
import com.calvotia.read.model.entity.SignBean;
import com.calvotia.read.model.entity.SignModelBean;
import com.calvotia.read.model.entity.SignRecordBean;
import com.calvotia.read.model.entity.TokenInfoBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.entity.WelfareBean;
import com.calvotia.read.model.event.ChangeTabEvent;
import com.calvotia.read.model.event.MeEvent;
import com.calvotia.read.model.event.TaskDialogEvent;
import com.calvotia.read.model.event.TaskEvent;
import com.calvotia.read.model.me.SignV2Contract;
import com.calvotia.read.model.me.UserContract;
import com.calvotia.read.model.missions.MissionsContract;
import com.calvotia.read.model.pay.BillingManager;
import com.calvotia.read.model.pay.BillingPayListener;
import com.calvotia.read.model.pay.OnQueryPurchasesListener;
import com.calvotia.read.model.pay.OrderParams;
import com.calvotia.read.model.pay.WelfareContract;
import com.calvotia.read.presenter.action.ActivityBannerPresenter;
import com.calvotia.read.presenter.me.SignV2Presenter;
import com.calvotia.read.presenter.me.UserPresenter;
import com.calvotia.read.presenter.me.WelfarePresenter;
import com.calvotia.read.presenter.missions.MissionsPresenter;
import com.calvotia.read.ui.activity.LoginActivity;
import com.calvotia.read.ui.activity.ProfileActivity;
import com.calvotia.read.ui.activity.RechargeActivity;
import com.calvotia.read.ui.activity.SignRecordActivity;
import com.calvotia.read.ui.adapter.MissionsAdapter;
import com.calvotia.read.ui.adapter.SignAdapter;
import com.calvotia.read.ui.dialog.LuckyLotteryDialog;
import com.calvotia.read.ui.dialog.LuckyLotteryResultDialog;
import com.calvotia.read.ui.dialog.OtherSignTipDialog;
import com.calvotia.read.ui.dialog.RewardedAdsSuccessDialog;
import com.calvotia.read.ui.dialog.WelfareDialog;
import com.calvotia.read.ui.widget.BannerLoader;
import com.calvotia.read.ui.widget.ReadMissionsProgressBar;
import com.calvotia.read.utils.GDPRUtils;
import com.calvotia.read.utils.IntentUtils;
import com.calvotia.read.utils.ReviewUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One class serves two page levels, chosen by the "level" argument. It implements each view
 * contract whose presenter it registers in createPresenter, plus the mission-adapter and banner
 * click listeners, so all server results and taps arrive here.
 */
public class TabRewardsFragment extends BaseMVPFragment<MultiplePresenter> implements OnBannerListener, ActivityBannerContract.IActivityBannerView, MissionsContract.IMissionsView, MissionsAdapter.OnMissionsListener, UserContract.IUserView, SignV2Contract.ISignV2View, WelfareContract.IWelfareView{
    /**
     * Default level used when the "level" argument is missing; at this level ivBack stays hidden
     * and its clicks return early.
     */
    public static final int PAGE_LEVEL_1 = 1;
    /**
     * At level 2 the back arrow is visible, and ivBack, tvStart and several mission clicks finish
     * the host Activity after acting.
     */
    public static final int PAGE_LEVEL_2 = 2;
    private final String TAG = "Ads";

    /**
     * Its icon switches between the white and black variants when the header crosses the 300 px
     * scroll threshold in changeStatusBar.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Top padding equals the status bar height so content sits below it; its background alpha
     * follows the scroll offset.
     */
    @BindView(R.id.llTop)
    LinearLayout llTop;
    /**
     * Its scroll offset is the only input to changeStatusBar, wired in initAppBar.
     */
    @BindView(R.id.nestedView)
    NestedScrollView nestedView;
    /**
     * Height is recomputed in initBannerData from the first banner's cover aspect ratio before
     * images are set.
     */
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Laid out as a seven-column grid over the DateInfo list held in data.
     */
    @BindView(R.id.rvSign)
    RecyclerView rvSign;
    @BindView(R.id.tvBi)
    TextView tvBi;
    /**
     * Text, colours, background and clickability are all chosen in signRecordV2 according to which
     * check-in mode applies.
     */
    @BindView(R.id.tvCheckNow)
    TextView tvCheckNow;
    @BindView(R.id.tvSignRecord)
    TextView tvSignRecord;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Shown when the daily list comes back non-empty and set to GONE otherwise, in
     * getMissionsList.
     */
    @BindView(R.id.clGeneral)
    ConstraintLayout clGeneral;
    @BindView(R.id.clOther)
    ConstraintLayout clOther;
    @BindView(R.id.rvGeneral)
    RecyclerView rvGeneral;
    @BindView(R.id.rvOther)
    RecyclerView rvOther;
    /**
     * Uses GONE when the ad section is empty, while clAds and clLuck switch between VISIBLE and
     * INVISIBLE.
     */
    @BindView(R.id.clNewRewards)
    ConstraintLayout clNewRewards;
    /**
     * Its clickable flag acts as a lock for the lucky draw: it is cleared once a draw result is
     * shown and set again by getMissionsList, onFail, finishLuckyResult, an ad load failure or a
     * declined consent form.
     */
    @BindView(R.id.clLuck)
    ConstraintLayout clLuck;
    @BindView(R.id.clAds)
    ConstraintLayout clAds;
    @BindView(R.id.tvAdsTitle)
    TextView tvAdsTitle;
    @BindView(R.id.tvAdsNum)
    TextView tvAdsNum;
    @BindView(R.id.tvAdsDes)
    TextView tvAdsDes;
    @BindView(R.id.rvRead)
    RecyclerView rvRead;
    /**
     * Receives up to three bonus values from formatReadMissionsData and the read time from
     * getReadTime.
     */
    @BindView(R.id.readProgressBar)
    ReadMissionsProgressBar readProgressBar;
    @BindView(R.id.clRead)
    ConstraintLayout clRead;
    @BindView(R.id.clWeekly)
    ConstraintLayout clWeekly;
    @BindView(R.id.rvWeekly)
    RecyclerView rvWeekly;
    @BindView(R.id.tvLuckyTitle)
    TextView tvLuckyTitle;
    @BindView(R.id.tvLuckyNum)
    TextView tvLuckyNum;
    @BindView(R.id.tvLuckyDes)
    TextView tvLuckyDes;
    /**
     * Made visible by getReadTime and hidden by getMissionsList when no read missions come back.
     */
    @BindView(R.id.llRewards)
    LinearLayout llRewards;
    /**
     * Visible only in the ad and site check-in modes, where it shows the extra bonus.
     */
    @BindView(R.id.tvRewardBonus)
    TextView tvRewardBonus;

    /**
     * Renders the same list instance as data, so signRecordV2 refills that list and then notifies
     * this adapter.
     */
    private SignAdapter signAdapter;
    private ActivityBannerPresenter activityBannerPresenter;
    private MissionsPresenter missionsPresenter;
    private UserPresenter userPresenter;
    private SignV2Presenter v2Presenter;
    private WelfarePresenter welfarePresenter;
    /**
     * Kept in server order; OnBannerClick walks it to map a pager position back to a bean.
     */
    private List<ActivityBannerBean> bannerBeans = new ArrayList<ActivityBannerBean>();
    /**
     * Holds cover URLs only for beans that have a cover, so its indexes can fall behind those of
     * bannerBeans.
     */
    private List<String> bannerList = new ArrayList<String>();
    /**
     * Set by getSignConfigInfo; getFistSignData searches it for the first entry not yet signed.
     */
    private List<SignBean> signBeans;
    private int pageLevel;
    /**
     * Carries the chosen product from onMissionsClick and gPay through the pending-purchase query
     * into googlePay.
     */
    private ProductInfoBean payProductInfoBean;

    /**
     * The four adapters keep references to these exact lists, so getMissionsList clears and
     * refills them instead of replacing them.
     */
    private List<MissionsBean.DailyBean> generalBeans = new ArrayList<>();
    private List<MissionsBean.DailyBean> otherBeans = new ArrayList<>();
    private List<MissionsBean.DailyBean> weeklyBeans = new ArrayList<>();
    private List<MissionsBean.DailyBean> readBeans = new ArrayList<>();

    private MissionsAdapter generalAdapter;
    private MissionsAdapter otherAdapter;
    private MissionsAdapter weeklyAdapter;
    private MissionsAdapter readAdapter;

    /**
     * Remembers the current header style so icon and title colour change only when the 300 px
     * threshold is crossed, not on every scroll event.
     */
    private boolean isWhite = true;
    /**
     * Lets onResume skip its refresh on the first resume, because initData has already requested
     * the same data.
     */
    private boolean isFirst = true;
    /**
     * Blocks a second recharge_benefit purchase from starting; the billing failure and pending
     * callbacks set it back to false.
     */
    private boolean isPaying = false;
    /**
     * The "watch_ads" entry from the ad section; it fills the title, the (done/max) count and the
     * bonus text of clAds.
     */
    private MissionsBean.DailyBean adBean;
    /**
     * Read once in initView; checkLogin uses this copy to decide whether guests may complete
     * tasks.
     */
    private AdvertsConfig advertsConfig;
    private UserInfoBean userInfoBean;
    /**
     * The recharge mission whose purchase is in progress; after a successful payment its finish
     * count is raised locally.
     */
    private MissionsBean.DailyBean rechargeDailyBean;
    /**
     * The "lucky_draw" entry; a clLuck click checks its finish count against max before opening
     * the draw.
     */
    private MissionsBean.DailyBean luckyBean;
    /**
     * Countdown subscription; stopDowntime disposes it on pause and before a new countdown starts.
     */
    private Disposable downtimeDisposable;
    /**
     * Latest sign record; it supplies the site check-in link and the tip dialog's content.
     */
    private SignRecordBean recordBean;

    /**
     * Source tag sent with the purchase order and with the welfare query.
     */
    private String from;

    /**
     * Description dialog, created on first use and reused afterwards.
     */
    private CustomDialog customDialog;
    /**
     * Created on the first reportRewardAds call; onResume shows it after an ad reward.
     */
    private RewardedAdsSuccessDialog rewardedAdsSuccessDialog;

    /**
     * Today's date as yyyy-MM-dd, written by runnable and stored by showTaskDialog.
     */
    private String currTime = "";
    /**
     * Static, so a single loaded ad is shared by every instance; it is set back to null after it
     * is shown, on load failure, in onResume after a reward and in onDestroy.
     */
    private static RewardedAd mRewardedAd;

    /**
     * loadAds checks that this still resolves before showing an ad.
     */
    private WeakReference<TabRewardsFragment> weakReference;
    /**
     * True from the start of an ad load until one of its callbacks runs; loadAds rejects new
     * requests in the meantime.
     */
    private boolean isLoadingAds = false;
    /**
     * Static so the static reward listener can set it without a fragment; the next onResume reads
     * it and resets it to show the success dialog.
     */
    private static boolean isAdShow;
    /**
     * Draw result from requestLuckyLottery; the draw animation keeps repeating until this is
     * non-null.
     */
    private LuckyLotteryBean luckyLotteryBean;

    /**
     * Set when the user is sent to the site to check in; the next onResume clears it and posts a
     * TaskEvent so the calendar reloads.
     */
    private boolean isJump = false;

    /**
     * The level is stored under "level", which initView reads, falling back to level 1.
     */
    public static TabRewardsFragment newInstance(int level) {
        TabRewardsFragment fragment = new TabRewardsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Last value passed to reportRewardAds by the missions presenter.
     */
    private boolean isDowntime = false;
    /**
     * Selects what a watched ad pays for: initRewardedAds picks the ad unit from it and
     * reportAdsData picks the report call.
     */
    enum ViewAdsType{SIGN, TASK, PRIZE}

    @Override
    protected void initView(View rootView) {
        // Must come first, because the ivBack visibility below and every later isLevel2Page check
        // depend on it.
        pageLevel = getArguments().getInt("level", PAGE_LEVEL_1);
        llTop.setPadding(0, getStatusBarHeight(), 0, 0);
        ivBack.setVisibility(isLevel2Page()?View.VISIBLE:View.GONE);
        // Registration is paired with the unregister in onDestroy; refreshData receives TaskEvents
        // only while registered.
        EventBus.getDefault().register(this);
        rvGeneral.setLayoutManager(new LinearLayoutManager(mContext));
        rvOther.setLayoutManager(new LinearLayoutManager(mContext));
        rvWeekly.setLayoutManager(new LinearLayoutManager(mContext));
        rvRead.setLayoutManager(new LinearLayoutManager(mContext));

        generalAdapter = new MissionsAdapter(generalBeans);
        generalAdapter.setOnMissionsListener(this);
        rvGeneral.setAdapter(generalAdapter);
        // With no item animator, the per-second countdown updates and full refreshes redraw rows
        // without change animations; the same holds for the other three lists.
        rvGeneral.setItemAnimator(null);

        otherAdapter = new MissionsAdapter(otherBeans);
        otherAdapter.setOnMissionsListener(this);
        rvOther.setAdapter(otherAdapter);
        rvOther.setItemAnimator(null);

        weeklyAdapter = new MissionsAdapter(weeklyBeans);
        weeklyAdapter.setOnMissionsListener(this);
        rvWeekly.setAdapter(weeklyAdapter);
        rvWeekly.setItemAnimator(null);

        readAdapter = new MissionsAdapter(readBeans);
        readAdapter.setOnMissionsListener(this);
        rvRead.setAdapter(readAdapter);
        rvRead.setItemAnimator(null);

        // Taken once here; later config changes are not seen by checkLogin until the fragment is
        // recreated.
        advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();

        // Seven columns, so each calendar row holds seven DateInfo cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7);
        rvSign.setLayoutManager(gridLayoutManager);
        signAdapter = new SignAdapter(data);
        rvSign.setAdapter(signAdapter);
        initAppBar();

        weakReference = new WeakReference<>(this);
        // The pay listener holds only a weak reference; googlePay installs a new one before each
        // purchase.
        BillingManager.getInstance().setBillingPayListener(new MyOnPayListener(this));
        BillingManager.getInstance().connectBilling();

        // After one second, runnable stores today's date as the task-dialog date and posts a
        // TaskDialogEvent.
        handler.postDelayed(runnable, 1000);
    }

    /**
     * True only when the fragment was created with PAGE_LEVEL_2.
     */
    private boolean isLevel2Page() {
        return pageLevel == PAGE_LEVEL_2;
    }

    @Override
    protected boolean isLoadSirAnime() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_rewards;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The reward callback sets isAdShow while the ad's full-screen UI is on top; when it
        // closes and this fragment resumes, the success dialog opens with the bonus set by
        // reportRewardAds.
        if (isAdShow) {
            isAdShow = false;
            mRewardedAd = null;
            showSuccessDialog();
        }

        // On later resumes missions and user info are reloaded, which also restarts the countdown
        // through getMissionsList and downTime.
        if (!isFirst) {
            requestMissionsData();
            userPresenter.getUserInfo();
        }
        // Coming back from the site check-in page: the TaskEvent makes refreshData reload the
        // calendar.
        if (isJump) {
            isJump = false;
            EventBus.getDefault().post(new TaskEvent(false));
        }
        isFirst = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown while the page is not visible; it restarts when onResume's mission
        // reload reaches downTime.
        stopDowntime();
    }

    private void initAppBar() {
        // The cast picks the NestedScrollView listener overload for the lambda; only the vertical
        // offset is used.
        nestedView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            changeStatusBar(scrollY);
        });
    }

    /**
     * Up to 300 px the header background fades in; for example scrollY 150 gives alpha 150/300*255
     * = 127.5, cast to 127, so the bar is about half opaque. Past 300 px it becomes solid white
     * with black icon and dark title, applied only once per crossing thanks to isWhite.
     */
    private void changeStatusBar(int scrollY) {
        if (scrollY <= 300) {
            // Switches back to the white icon and title when the user scrolls up past the
            // threshold again.
            if (!isWhite) {
                isWhite = true;
                ivBack.setImageResource(R.mipmap.icon_white_back);
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            float alpha = scrollY / (300f) * 255;
            llTop.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            if (isWhite) {
                isWhite = false;
                llTop.setBackgroundResource(R.color.white);
                ivBack.setImageResource(R.mipmap.icon_black_back);
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The loading screen stays until a sign-record, sign-config or failure callback calls
        // showSuccess.
        loadService.showCallback(LoadingCallback.class);
        // Passing false means the site check-in tip dialog is not opened on this first load.
        requestSignData(false);
        requestMissionsData();
        userPresenter.getUserInfo();
        BillingManager.getInstance().repairOrder();
    }

    @OnClick({R.id.tvCheckNow, R.id.clAds, R.id.tvStart, R.id.tvSignRecord, R.id.ivBack, R.id.ivDes, R.id.clLuck})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivDes:
                showDesDialog();
                break;
            case R.id.ivBack:
                // On a level-1 page the back arrow is hidden, so a click here returns without
                // doing anything.
                if (!isLevel2Page()) {
                    return;
                }
                if (mContext != null) {
                    ((Activity) mContext).finish();
                }
                break;
            // Switches the host to tab 1 through ChangeTabEvent; a level-2 page closes itself so
            // that tab becomes visible.
            case R.id.tvStart:
                if (!checkLogin()) {
                    LoginActivity.start(mContext);
                } else {
                    EventBus.getDefault().post(new ChangeTabEvent(1));
                    if (isLevel2Page()) {
                        ((Activity) mContext).finish();
                    }
                }
                break;
            case R.id.tvSignRecord:
                // Waits for user info because the record screen is opened with the user's bonus.
                if (userInfoBean == null) {
                    return;
                }
                if (!checkLogin()) {
                    LoginActivity.start(mContext);
                } else {
                    SignRecordActivity.start(mContext, userInfoBean.getBonus());
                }
                break;
            case R.id.tvCheckNow: {//Check now or Watch AD
                if (!checkLogin()) {
                    LoginActivity.start(mContext);
                } else {
                    // Which check-in action runs depends on the mode flags set by signRecordV2.
                    requestSign();
                }
                break;
            }
            case R.id.clLuck: //免广幸运礼品
                if (!checkLogin()) {
                    LoginActivity.start(mContext);
                    break;
                }
                // Null until missions load with a "lucky_draw" entry in the ad section.
                if (luckyBean == null) {
                    return;
                }

                if (luckyBean.getFinish_num() >= luckyBean.getMax()) {
                    ToastUtils.showToast(getString(R.string.today_has_been_completed));
                    return;
                }

                // onLoadCallback requests a draw; on each animation repeat the dialog checks for a
                // result, then locks clLuck, stops the animation and opens the result dialog with
                // the bonus.
                luckyLotteryDialog = new LuckyLotteryDialog(mContext).setOnLuckyListener(new LuckyLotteryDialog.OnLuckyListener() {
                            @Override
                            public void onAnimRepeatCallback(LuckyLotteryDialog dialog) {
                                if (luckyLotteryBean != null) {
                                    clLuck.setClickable(false);
                                    dialog.cancelAnim();
                                    dialog.setBonus(luckyLotteryBean.getBonus());
                                    showLuckyLotteryResultDialog(luckyLotteryBean.getBonus());
                                }
                            }

                            @Override
                            public void onLoadCallback() {
                                v2Presenter.requestLuckyLottery();
                            }
                        });
                luckyLotteryDialog.show();
                break;
            case R.id.clAds: //免费金币&幸运礼品
                if (!checkLogin()) {
                    LoginActivity.start(mContext);
                } else {
                    // With no consent form pending the ad loads at once; otherwise it loads only
                    // after the user agrees, and the consent state is saved first.
                    if (!App.getInstance().isShowConsent()) {
                        loadAds(ViewAdsType.TASK, null, true);
                    } else {
                        if (mContext != null) {
                            GDPRUtils.showConsentForm((Activity) mContext, agreed -> {
                                if (agreed) {
                                    App.getInstance().setShowConsent(false);
                                    DataManager.getInstance().setGdprShowStatus(true);

                                    loadAds(ViewAdsType.TASK, null, true);
                                }
                            });
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Guests pass when the ad config allows guest tasks; otherwise a token is required and it must
     * not belong to a guest. A null token fails the check.
     */
    private boolean checkLogin() {
        if (advertsConfig != null && advertsConfig.isCan_guest_finish_task()) {
            return true;
        } else {
            TokenInfoBean tokenInfoBean = TokenInfoManager.getInstance().getTokenInfo();
            return tokenInfoBean != null && !tokenInfoBean.is_guest();
        }
    }

    /**
     * Modes are tried in order: normal check-in, then ad check-in, then site check-in. If
     * signRecordV2 left all three flags false, a click does nothing.
     */
    private void requestSign() {
        if (isCheckIn) {
            // Even in normal mode, a calendar cell already signed for today only shows a toast.
            if (isTodaySign()) {
                ToastUtils.showToast(getString(R.string.today_yi_sign));
            } else {
                showProgressDialog();
                v2Presenter.signV2(false);
            }
        } else if (isAdsCheckIn) {
            loadAds(ViewAdsType.SIGN, null, false);
        } else if (isWebCheckIn) {
            showProgressDialog();
            v2Presenter.getSignReward();
        }
    }

    /**
     * Requests three calendar months, from day 1 of the previous month to the last day of the next
     * month; Calendar.add carries the year, so in the last month of a year the end falls in the
     * next year's first month. isJump is passed back through signRecordV2.
     */
    private void requestSignData(boolean isJump) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Moves back one month from day 1 of the current month to get the start.
        calendar.add(Calendar.MONTH, -1);
        String start = DateUtils.stampToDate(calendar.getTimeInMillis(), "yyyy-MM-dd");
        // Moves forward two months to reach the next month, then getActualMaximum gives that
        // month's own length, 30 for a 30-day month.
        calendar.add(Calendar.MONTH, 2);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String end = DateUtils.stampToDate(calendar.getTimeInMillis(), "yyyy-MM-dd");
        v2Presenter.signRecord7V2(start, end, isJump);
    }

    /**
     * After a successful payment the clicked mission's count goes up by one locally and the lists
     * redraw through App's handler; with no bean kept, the whole list is fetched again.
     */
    private void refreshRechargeData() {
        if (rechargeDailyBean != null) {
            int finishNum = rechargeDailyBean.getFinish_num();
            rechargeDailyBean.setFinish_num(finishNum + 1);
            App.getHandler().post(()->notifyData());
        } else {
            requestMissionsData();
        }
    }

    /**
     * Only the daily and challenge lists are redrawn; the recharge mission is placed in the daily
     * list by formatGeneralMissionsData.
     */
    private void notifyData() {
        generalAdapter.notifyDataSetChanged();
        otherAdapter.notifyDataSetChanged();
    }

    private void requestMissionsData() {
        missionsPresenter.getMissionsList();
    }

    /**
     * Used after a rewarded SIGN ad with viewAds true, which claims the ad check-in bonus through
     * requestAdSign; false runs the normal check-in.
     */
    private void requestSign(SignBean signBean, boolean viewAds) {
        showProgressDialog();
        if (!viewAds) {
            v2Presenter.signV2(viewAds);
        } else {
            v2Presenter.requestAdSign();
        }
    }

    @Override
    public void getSignConfigInfo(List<SignBean> signBeans) {
        hideProgressDialog();
        loadService.showSuccess();
        this.signBeans = signBeans;
        if (signBeans != null) {
            int size = signBeans.size();
        }

        // Schedules runnable again, so the task-dialog date and TaskDialogEvent are written one
        // second after the sign config arrives.
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Bound to the looper of the thread that creates the fragment, so runnable runs on that
     * thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Writes today's date as the task-dialog date and announces it; showTaskDialog stores the same
     * field.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            currTime = DateUtils.stampToDate(System.currentTimeMillis(), "yyyy-MM-dd");
            DataManager.getInstance().setTaskDialogTime(currTime);
            EventBus.getDefault().post(new TaskDialogEvent(currTime));
        }
    };

    @Override
    public void getMissionsList(MissionsBean missionsBean) {
        hideProgressDialog();
        // A fresh mission list releases the lucky-draw lock set when a result was shown.
        clLuck.setClickable(true);

        // All four sections are formatted before the lists are cleared; the read formatter also
        // pushes bonus values to readProgressBar at this point.
        List<MissionsBean.DailyBean> generalData = formatGeneralMissionsData(missionsBean);
        List<MissionsBean.DailyBean> otherData = formatOtherMissionsData(missionsBean);
        List<MissionsBean.DailyBean> weeklyData = formatWeeklyMissionsData(missionsBean);
        List<MissionsBean.DailyBean> readData = formatReadMissionsData(missionsBean);

        // Clearing first means a refresh replaces earlier entries instead of appending to them.
        generalBeans.clear();
        otherBeans.clear();
        weeklyBeans.clear();
        readBeans.clear();

        if (generalData != null) {
            if (clGeneral.getVisibility() == View.GONE) {
                clGeneral.setVisibility(View.VISIBLE);
            }
            generalBeans.addAll(generalData);
        } else {
            if (clGeneral.getVisibility() == View.VISIBLE) {
                clGeneral.setVisibility(View.GONE);
            }
        }

        if (otherData != null) {
            if (clOther.getVisibility() == View.GONE) {
                clOther.setVisibility(View.VISIBLE);
            }
            otherBeans.addAll(otherData);
        } else {
            if (clOther.getVisibility() == View.VISIBLE) {
                clOther.setVisibility(View.GONE);
            }
        }

        if (weeklyData != null) {
            if (clWeekly.getVisibility() == View.GONE) {
                clWeekly.setVisibility(View.VISIBLE);
            }
            weeklyBeans.addAll(weeklyData);
        } else {
            if (clWeekly.getVisibility() == View.VISIBLE) {
                clWeekly.setVisibility(View.GONE);
            }
        }

        if (readData != null) {
            if (clRead.getVisibility() == View.GONE) {
                clRead.setVisibility(View.VISIBLE);
            }
            readBeans.addAll(readData);
            // bonusDes was just filled by formatReadMissionsData; the presenter hands it back to
            // getReadTime together with the read time.
            missionsPresenter.getReadTime(bonusDes);

        } else {
            if (clRead.getVisibility() == View.VISIBLE) {
                clRead.setVisibility(View.GONE);
            }
            if (llRewards.getVisibility() == View.VISIBLE) {
                llRewards.setVisibility(View.GONE);
            }
        }

        // The ad section feeds the two tiles instead of a list; each tile becomes INVISIBLE when
        // its entry is missing.
        if (missionsBean.getAd() != null && missionsBean.getAd().size() > 0) {
            if (clNewRewards.getVisibility() == View.GONE) {
                clNewRewards.setVisibility(View.VISIBLE);
            }
            adBean = getMissionBean(missionsBean.getAd(), "watch_ads");
            luckyBean = getMissionBean(missionsBean.getAd(), "lucky_draw");
            if (adBean != null) {
                if (clAds.getVisibility() == View.INVISIBLE) {
                    clAds.setVisibility(View.VISIBLE);
                }
                tvAdsTitle.setText(adBean.getTitle());
                // Shown as, for example, "(2/5)" for two views done out of five.
                tvAdsNum.setText("(" + adBean.getFinish_num() + "/" + adBean.getMax() + ")");
                tvAdsDes.setText(String.format(getString(R.string.watch_the_ads_and_get_free_bonus), "" + adBean.getBonus()));
            } else {
                if (clAds.getVisibility() == View.VISIBLE) {
                    clAds.setVisibility(View.INVISIBLE);
                }
            }

            if (luckyBean != null) {
                if (clLuck.getVisibility() == View.INVISIBLE) {
                    clLuck.setVisibility(View.VISIBLE);
                }
                tvLuckyTitle.setText(luckyBean.getTitle());
                tvLuckyNum.setText("(" + luckyBean.getFinish_num() + "/" + luckyBean.getMax() + ")");
                tvLuckyDes.setText(String.format(getString(R.string.up_to_bonus), "" + luckyBean.getBonus()));
            } else {
                if (clLuck.getVisibility() == View.VISIBLE) {
                    clLuck.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (clNewRewards.getVisibility() == View.VISIBLE) {
                clNewRewards.setVisibility(View.GONE);
            }
        }

        // Runs after the lists are refilled, because downTime searches them for the "watch_ads"
        // mission.
        downTime();

        if (generalBeans.size() > 0) {
            generalAdapter.notifyDataSetChanged();
        }

        if (otherBeans.size() > 0) {
            otherAdapter.notifyDataSetChanged();
        }

        if(weeklyBeans.size() > 0) {
            weeklyAdapter.notifyDataSetChanged();
        }

        if (readBeans.size() > 0) {
            readAdapter.notifyDataSetChanged();
        }

        // The banner is requested each time missions arrive, under the "missions" key.
        activityBannerPresenter.getActivityBannerInfo("missions");
    }

    /*
     * 倒计时
     * */
    private MissionsBean.DailyBean currAdsTaskBean;
    /**
     * Counts down to the watch-ads mission's next start, read in Unix seconds. With
     * next_begin_time 100 s ahead, intervalRange emits 0 to 99 once per second, the adapter shows
     * 100 down to 1, and completion sets 0 with the finished flag. A gap of 1 s or less shows no
     * countdown.
     */
    private void downTime() {
        currAdsTaskBean = getAdsMissionsBean();
        if (currAdsTaskBean == null) {
            return;
        }

        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        long time = currAdsTaskBean.getNext_begin_time() - currentTimeSeconds;
        if (time <= 1) {
            generalAdapter.setShowDowntimeNotify(false);
            return;
        }

        generalAdapter.setShowDowntimeNotify(true);
        // Any running countdown is disposed first, so repeated mission loads never leave two
        // timers updating the same row.
        stopDowntime();
        downtimeDisposable = Flowable.intervalRange(0, time, 0, 1, TimeUnit.SECONDS)//立即从0开始，之后每一秒执行一次，共执行time次
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    //该回调每隔1s执行一次
                    generalAdapter.setTime(time - aLong, false, currAdsTaskBean);
                }).doOnComplete(() -> {
                    //倒计时结束
                    generalAdapter.setTime(0, true, currAdsTaskBean);
                }).subscribe();
    }

    /*
     * 停止倒计时
     * */
    private void stopDowntime() {
        if (downtimeDisposable != null && !downtimeDisposable.isDisposed()) {
            downtimeDisposable.dispose();
        }
    }

    /**
     * Returns the first "watch_ads" mission, searching the daily, challenge, weekly and read lists
     * in that order. Header rows have no name, so calling equals on the constant keeps them from
     * matching or throwing.
     */
    private MissionsBean.DailyBean getAdsMissionsBean() {
        if (generalBeans != null && generalBeans.size() > 0) {
            for (MissionsBean.DailyBean item : generalBeans) {
                if ("watch_ads".equals(item.getName())) {
                    return item;
                }
            }
        }

        if (otherBeans != null && otherBeans.size() > 0) {
            for (MissionsBean.DailyBean item : otherBeans) {
                if ("watch_ads".equals(item.getName())) {
                    return item;
                }
            }
        }

        if (weeklyBeans != null && weeklyBeans.size() > 0) {
            for (MissionsBean.DailyBean item : weeklyBeans) {
                if ("watch_ads".equals(item.getName())) {
                    return item;
                }
            }
        }

        if (readBeans != null && readBeans.size() > 0) {
            for (MissionsBean.DailyBean item : readBeans) {
                if ("watch_ads".equals(item.getName())) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Posts TaskEvent(true); refreshData reloads the calendar, passing the event's isSite() on as
     * isJump.
     */
    @Override
    public void sign(String dailyReward) {
        EventBus.getDefault().post(new TaskEvent(true));
    }

    /**
     * The dialog takes 80% of the screen width, or 60% when the screen is wider than 1300 px. It
     * is only given the bonus here; onResume shows it. Missions and user info then reload, and
     * MeEvent tells other screens to refresh.
     */
    @Override
    public void reportRewardAds(RewardAdsReportBean bean, boolean isDowntime) {
        this.isDowntime = isDowntime;
        if (rewardedAdsSuccessDialog == null) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            float result = 0.8f;
            if (screenWidth > 1300) {
                result = 0.6f;
            }
            rewardedAdsSuccessDialog = new RewardedAdsSuccessDialog(mContext, result);
        }
        rewardedAdsSuccessDialog.setBonus(bean.getBonus());
        requestMissionsData();
        userPresenter.getUserInfo();

        EventBus.getDefault().post(new MeEvent(true));
    }

    /**
     * Three bonus slots for the read progress bar; formatReadMissionsData overwrites only as many
     * as there are read missions, up to three.
     */
    int[] bonusDes = {0, 0, 0};

    @Override
    public void getReadTime(ReadTimeBean readTimeBean, int[] bonusDesList) {
        // A null result leaves the progress bar and the rewards row as they were.
        if (readTimeBean == null) {
            return;
        }

        readProgressBar.setTime(readTimeBean.getRead_time());
        if (llRewards.getVisibility() != View.VISIBLE) {
            llRewards.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null, not an empty list, when there are no daily tasks; getMissionsList treats null
     * as "hide this section". View types, as MissionsAdapter draws them, are header 1, recharge_benefit 7, watch_ads 5 and
     * everything else 7. The response beans are changed in place.
     */
    private List<MissionsBean.DailyBean> formatGeneralMissionsData(MissionsBean missionsBean) {
        if (missionsBean == null || missionsBean.getDaily() == null || missionsBean.getDaily().size() == 0) {
            return null;
        }

        List<MissionsBean.DailyBean> dataList = new ArrayList<>();

        MissionsBean.DailyBean topBean = new MissionsBean.DailyBean();
        topBean.setViewType(1);
        dataList.add(topBean);

        for (MissionsBean.DailyBean item : missionsBean.getDaily()) {
            if ("recharge_benefit".equals(item.getName())) {
                item.setViewType(7);
            } else if ("watch_ads".equals(item.getName())) {
                item.setViewType(5);
            } else {
                item.setViewType(7);
            }
            dataList.add(item);
        }

        return dataList;
    }

    /**
     * Null means the section is hidden. The header is view type 3 and rows are 7.
     */
    private List<MissionsBean.DailyBean> formatOtherMissionsData(MissionsBean missionsBean) {
        if (missionsBean == null || missionsBean.getCheck_in_challenge() == null || missionsBean.getCheck_in_challenge().size() == 0) {
            return null;
        }

        List<MissionsBean.DailyBean> dataList = new ArrayList<>();

        MissionsBean.DailyBean topBean = new MissionsBean.DailyBean();
        topBean.setViewType(3);
        dataList.add(topBean);

        for (MissionsBean.DailyBean item : missionsBean.getCheck_in_challenge()) {
            item.setViewType(7);
            dataList.add(item);
        }

        return dataList;
    }

    /**
     * Null means the section is hidden. The header is view type 2 and rows are 7.
     */
    private List<MissionsBean.DailyBean> formatWeeklyMissionsData(MissionsBean missionsBean) {
        if (missionsBean == null || missionsBean.getWeekly() == null || missionsBean.getWeekly().size() == 0) {
            return null;
        }

        List<MissionsBean.DailyBean> dataList = new ArrayList<>();

        MissionsBean.DailyBean topBean = new MissionsBean.DailyBean();
        topBean.setViewType(2);
        dataList.add(topBean);

        for (MissionsBean.DailyBean item : missionsBean.getWeekly()) {
            item.setViewType(7);
            dataList.add(item);
        }

        return dataList;
    }

    /**
     * Returns null when there are no read missions. The real missions fill bonusDes before the
     * type-3 header is put at index 0, so indexes 0 to 2 are missions: bonuses 10 and 20 give {10,
     * 20, 0} on the first load. Four or more missions leave bonusDes unchanged.
     */
    private List<MissionsBean.DailyBean> formatReadMissionsData(MissionsBean missionsBean) {
        if (missionsBean == null || missionsBean.getRead() == null || missionsBean.getRead().size() == 0) {
            return null;
        }

        List<MissionsBean.DailyBean> dataList = new ArrayList<>();

        for (MissionsBean.DailyBean item : missionsBean.getRead()) {
            item.setViewType(7);
            dataList.add(item);
        }
        if (dataList.size() == 1) {
            bonusDes[0] = dataList.get(0).getBonus();
        } else if (dataList.size() == 2) {
            bonusDes[0] = dataList.get(0).getBonus();
            bonusDes[1] = dataList.get(1).getBonus();
        } else if (dataList.size() == 3) {
            bonusDes[0] = dataList.get(0).getBonus();
            bonusDes[1] = dataList.get(1).getBonus();
            bonusDes[2] = dataList.get(2).getBonus();
        }

        readProgressBar.setBonusDes(bonusDes);

        MissionsBean.DailyBean topBean = new MissionsBean.DailyBean();
        topBean.setViewType(3);
        dataList.add(0, topBean);


        return dataList;
    }



    /**
     * First entry whose name equals the given one, or null; a null list returns null, and a null
     * name would throw.
     */
    private MissionsBean.DailyBean getMissionBean(List<MissionsBean.DailyBean> list, String name) {
        if (list == null) {
            return null;
        }

        for (MissionsBean.DailyBean item : list) {
            if (name.equals(item.getName())) {
                return item;
            }
        }

        return null;
    }

    /**
     * Builds one combined list with its own view-type codes: challenge header 11 and rows 10,
     * daily header 1 with recharge 7, watch_ads 6 and other rows 2, read header 3 and rows 4,
     * weekly header 9 and rows 8. It returns null only when both daily and read are null. The
     * codes are written into the response beans, so running it after the per-section formatters
     * would replace their codes.
     */
    private List<MissionsBean.DailyBean> formatMissionsData(MissionsBean missionsBean) {
        if (missionsBean == null || (missionsBean.getDaily() == null && missionsBean.getRead() == null)) {
            return null;
        }

        List<MissionsBean.DailyBean> dataList = new ArrayList<>();

        if (missionsBean.getCheck_in_challenge() != null && missionsBean.getCheck_in_challenge().size() > 0) {
            MissionsBean.DailyBean topBean = new MissionsBean.DailyBean();
            topBean.setViewType(11);
            dataList.add(topBean);

            for (MissionsBean.DailyBean item : missionsBean.getCheck_in_challenge()) {
                item.setViewType(10);
                dataList.add(item);
            }
        }

        if (missionsBean.getDaily() != null && missionsBean.getDaily().size() > 0) {
            MissionsBean.DailyBean topBean = new MissionsBean.DailyBean();
            topBean.setViewType(1);
            dataList.add(topBean);

            for (MissionsBean.DailyBean item : missionsBean.getDaily()) {
                if ("recharge_benefit".equals(item.getName())) {
                    item.setViewType(7);
                } else if ("watch_ads".equals(item.getName())) {
                    item.setViewType(6);
                } else {
                    item.setViewType(2);
                }
                dataList.add(item);
            }
        }

        if (missionsBean.getRead() != null && missionsBean.getRead().size() > 0) {
            MissionsBean.DailyBean topBean = new MissionsBean.DailyBean();
            topBean.setViewType(3);
            dataList.add(topBean);

            for (MissionsBean.DailyBean item : missionsBean.getRead()) {
                item.setViewType(4);
                dataList.add(item);
            }
        }

        if (missionsBean.getWeekly() != null && missionsBean.getWeekly().size() > 0) {
            MissionsBean.DailyBean topBean = new MissionsBean.DailyBean();
            topBean.setViewType(9);
            dataList.add(topBean);

            for (MissionsBean.DailyBean item : missionsBean.getWeekly()) {
                item.setViewType(8);
                dataList.add(item);
            }
        }

        return dataList;
    }

    @Override
    protected MultiplePresenter createPresenter() {
        // The field presenters set here are used by initData, onResume and the callbacks, so they
        // must exist before those run.
        MultiplePresenter presenter = new MultiplePresenter<TabRewardsFragment>(this);
        missionsPresenter = new MissionsPresenter();
        presenter.addPresenter(missionsPresenter);

        userPresenter = new UserPresenter();
        presenter.addPresenter(userPresenter);

        activityBannerPresenter = new ActivityBannerPresenter();
        presenter.addPresenter(activityBannerPresenter);

        v2Presenter = new SignV2Presenter();
        presenter.addPresenter(v2Presenter);

        welfarePresenter = new WelfarePresenter();
        presenter.addPresenter(welfarePresenter);

        return presenter;
    }

    /**
     * Any failed request ends the progress and loading states and releases the lucky-draw lock;
     * type and error are ignored.
     */
    @Override
    public void onFail(int type, String error) {
        hideProgressDialog();
        clLuck.setClickable(true);
        loadService.showSuccess();
    }

    /**
     * Prompt to watch an ad for the extra check-in bonus
     */
    private void showSignDialog(int bonus) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        float result = 0.75f;
        if (screenWidth > 1300) {
            result = 0.6f;
        }
        CustomDialog customDialog = new CustomDialog(mContext, result, 0, Gravity.CENTER) {
            @Override
            protected void onBindView() {
                ImageView ivClose = getView(R.id.ivClose);
                LinearLayout llVideo = getView(R.id.llVideo);
                TextView tvDialogBonus = getView(R.id.tvDialogBonus);
                tvDialogBonus.setText("+"+bonus+" "+TabRewardsFragment.this.getString(R.string.bonus));
                ivClose.setOnClickListener(v -> dismiss());
                llVideo.setOnClickListener(v -> {
                    dismiss();
                    if (!App.getInstance().isShowConsent()) {
                        loadAds(ViewAdsType.SIGN, null, false);
                    } else {
                        if (TabRewardsFragment.this.mContext != null) {
                            GDPRUtils.showConsentForm((Activity) TabRewardsFragment.this.mContext, agreed -> {
                                if (agreed) {
                                    App.getInstance().setShowConsent(false);
                                    DataManager.getInstance().setGdprShowStatus(true);

                                    loadAds(ViewAdsType.SIGN, null, false);
                                }
                            });
                        }
                    }
                });
            }

            @Override
            protected int getLayoutId() {
                return R.layout.dialog_sign_tip;
            }
        };
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * Returns the first config entry not yet signed; null when the config has not arrived or every
     * entry is signed.
     */
    private SignBean getFistSignData() {
        if (signBeans == null) {
            return null;
        }

        for (SignBean item : signBeans) {
            if (!item.isIs_sign()) {
                return item;
            }
        }

        return null;
    }

    /**
     * Calendar cells, shared with signAdapter and replaced as a whole in signRecordV2.
     */
    private List<DateInfo> data = new ArrayList<>();

    /**
     * Compares today's yyyy-MM-dd with formatDate() of each calendar entry, so both must produce
     * the same text format.
     */
    private boolean isTodaySign() {
        String currTime = DateUtils.stampToDate(System.currentTimeMillis(), "yyyy-MM-dd");
        for (DateInfo info : data) {
            if (info.getSignDataBean() != null && info.getSignDataBean().isSign() && currTime.equals(info.formatDate())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getActivityBannerInfo(List<ActivityBannerBean> bannerBeanList) {
        // A null or empty response empties the list, and initBannerData then hides the banner.
        bannerBeans.clear();
        if (bannerBeanList != null && bannerBeanList.size() > 0) {
            bannerBeans.addAll(bannerBeanList);
        }
        initBannerData();
    }

    /**
     * Height follows the first cover's aspect ratio over the screen width minus 30 dp. For a
     * 1000x250 cover on a 1080 px screen where 30 dp is 90 px, the width is 990 and the height
     * 247. Without valid cover sizes the 0.173 ratio gives 171. The banner's parent must be a
     * RelativeLayout for the cast to succeed.
     */
    private void initBannerData() {
        bannerList.clear();
        if (bannerBeans != null && bannerBeans.size() > 0) {
            ActivityBannerBean bannerBean = bannerBeans.get(0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
            if (bannerBean.getCover() != null && bannerBean.getCover().getHeight() > 0 && bannerBean.getCover().getWidth() > 0 ) {
                int width = getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(30);
                float height =((((float)bannerBean.getCover().getHeight() / (float)bannerBean.getCover().getWidth())) * width);
                params.height = (int)height;
            } else {
                // default ratio
                int width = getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(30);
                float height = (0.1730f) * width;
                params.height = (int)height;
            }

            banner.setLayoutParams(params);
            banner.setVisibility(View.VISIBLE);

            // Beans without a cover add no image, which is why OnBannerClick counts only covered
            // beans.
            for (ActivityBannerBean item : bannerBeans) {
                if (item.getCover()!= null) {
                    bannerList.add(item.getCover().getUrl());
                }
            }

            initBanner();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new BannerLoader(0, R.mipmap.icon_activity_default));
        //设置图片集合
        banner.setImages(bannerList);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //设置点击事件
        banner.setOnBannerListener(this);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Counts only beans with a cover, matching bannerList; because of the &&, index grows only for
     * those. For beans A (cover), B (none) and C (cover), position 1 opens C's link.
     */
    @Override
    public void OnBannerClick(int position) {
        int index = -1;
        for (ActivityBannerBean item : bannerBeans) {
            if (item.getCover() != null && ++index == position) {
                IntentUtils.jumpPage(mContext, item.getLink());
                return;
            }
        }
    }

    @Override
    public void signV2(String dailyReward) {
        hideProgressDialog();
        // The one-shot flag lets the next signRecordV2 offer the ad bonus dialog right after this
        // check-in.
        isSignSuccess = true;
        // TaskEvent(false) reloads the calendar without opening the site tip dialog.
        EventBus.getDefault().post(new TaskEvent(false));
        ToastUtils.showToast(getString(R.string.success));
    }

    @Override
    public void signRecordV2(List<DateInfo> list, SignRecordBean recordBean, boolean isSign, int websiteAward, boolean isJump) {
        loadService.showSuccess();
        // A null list keeps the previous calendar, flags and button state.
        if (list == null) {
            return;
        }

        data.clear();
        data.addAll(list);
        signAdapter.notifyDataSetChanged();
        // The record link is shown only when today is already signed.
        tvSignRecord.setVisibility(isSign ? View.VISIBLE : View.GONE);
        if (recordBean != null) {
            this.recordBean = recordBean;
            // Site check-in applies only when the record is both shown and jumpable.
            isWebCheckIn = recordBean.isIs_show() && recordBean.isCan_jump();
            // isSign means today is already signed, so normal check-in is offered only when it is
            // false.
            isCheckIn = !isSign;
            // A missing watchAd block means the ad check-in mode is off.
            isAdsCheckIn = recordBean.getWatchAd()!=null?recordBean.getWatchAd().isStatus():false;

            if (isCheckIn) {
                tvCheckNow.setText(getString(R.string.check_now));
                tvCheckNow.setClickable(true);
                tvRewardBonus.setVisibility(View.GONE);
                tvCheckNow.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvCheckNow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.sign_btn_bg));
            } else if (isAdsCheckIn) {
                tvCheckNow.setText(getResources().getString(R.string.watch_ad_to_claim));
                tvCheckNow.setClickable(true);
                int bonus = recordBean.getWatchAd()!=null?recordBean.getWatchAd().getBonus():0;
                tvRewardBonus.setText(String.format(getString(R.string.bonus_des),"" + bonus));
                tvRewardBonus.setVisibility(View.VISIBLE);
                // Shown only right after a successful normal check-in, not on every reload.
                if (isSignSuccess) {
                    isSignSuccess = false;
                    showSignDialog(bonus);
                }
            } else if (isWebCheckIn) {
                tvCheckNow.setText(R.string.check_in_on_our_site);
                tvCheckNow.setClickable(true);
                tvRewardBonus.setVisibility(View.VISIBLE);
                tvRewardBonus.setText(String.format(getString(R.string.bonus_des),"" + recordBean.getJump_reward_bonus()));
                // The tip dialog appears only when the reload came from an event asking for it.
                if (isJump) {
                    showOtherSignDialog();
                }
            } else {
                // Final state: every mode is used up, so the button shows the days checked in,
                // turns grey and stops responding.
                tvCheckNow.setText(String.format(getString(R.string.days_checked_in), websiteAward + ""));
                tvCheckNow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.r45_f2f2f2_bg));
                tvCheckNow.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                tvCheckNow.setClickable(false);
                tvRewardBonus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This overload of the contract callback does nothing here; the calendar is filled by the
     * five-argument variant.
     */
    @Override
    public void signRecordV2(List<SignModelBean> list, int websiteAward) {
    }

    /**
     * These mode flags are set by signRecordV2 and read by requestSign; isSignSuccess is set by
     * signV2 and cleared when signRecordV2 uses it.
     */
    boolean isWebCheckIn = false;
    boolean isCheckIn = false;
    boolean isAdsCheckIn = false;
    boolean isSignSuccess = false;

    @Override
    public void getSignReward(String reward) {
        // With a record, the user is sent to its link, and isJump makes the next onResume reload
        // the calendar.
        hideProgressDialog();
        if (recordBean != null) {
            isJump = true;
            IntentUtils.jumpPage(mContext, recordBean.getLink());
        }
    }

    @Override
    public void requestAdSign(String result) {
        // Posts TaskEvent(true) so the calendar reloads after the ad check-in bonus.
        EventBus.getDefault().post(new TaskEvent(true));
        ToastUtils.showToast(getString(R.string.reward_successfully_claimed));
    }

    @Override
    public void requestLuckyLottery(LuckyLotteryBean luckyLotteryBean) {
        // Stored only; the draw dialog's animation callback checks this field on each repeat.
        this.luckyLotteryBean = luckyLotteryBean;
    }

    @Override
    public void finishLuckyResult(LuckyLotteryResultBean bean) {
        // Ends the draw cycle: clLuck becomes clickable again and the calendar reloads.
        clLuck.setClickable(true);
        EventBus.getDefault().post(new TaskEvent(false));
    }

    /**
     * With no welfare offer the purchase goes straight to Google billing; otherwise WelfareDialog
     * lets the user choose a method.
     */
    @Override
    public void getWelfare(WelfareBean welfareBean, ProductInfoBean productInfoBean) {
        hideProgressDialog();
        if (welfareBean == null || !welfareBean.is_show()) {
            gPay(productInfoBean);
        } else {
            new WelfareDialog(mContext).setWelfareBean(welfareBean).setProductInfoBean(productInfoBean).setOnWelfareListener((productInfo, data, type) -> {
                goPay(productInfo, data, type);
            }).showDialog();
        }
    }

    /**
     * Method type 1 is Google billing; any other type opens the method's link.
     */
    private void goPay(ProductInfoBean productInfo, WelfareBean.MethodsBean data, int type) {
        if (type == 1) {
            gPay(productInfo);
        } else {
            IntentUtils.jumpPage(mContext, data.getLink());
        }
    }

    /**
     * Existing purchases for the product's google code are queried before a new flow starts, so a
     * purchase still pending is not bought twice.
     */
    private void gPay(ProductInfoBean productInfoBean) {
        showProgressDialog(false);
        payProductInfoBean = productInfoBean;
        BillingManager.getInstance().queryPurchases(productInfoBean.getGoogle_code(), new MyOnQueryPurchases(this));
    }

    /**
     * Holds the fragment weakly, so a late billing answer after the page closes is dropped.
     */
    static class MyOnQueryPurchases implements OnQueryPurchasesListener {
        private final WeakReference<TabRewardsFragment> weakReference;

        public MyOnQueryPurchases(TabRewardsFragment fragment) {
            this.weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onQueryPurchases(List<Purchase> purchaseList) {
            TabRewardsFragment fragment = weakReference.get();
            if (weakReference.get() == null || weakReference.get().isPageClose()) {
                return;
            }
            // A purchase found for the product means one is still pending, so only a toast is
            // shown; with none, payment starts with the stored product and source.
            if (purchaseList != null && purchaseList.size() != 0) {
                fragment.hideProgressDialog();
                ToastUtils.showToast(fragment.getString(R.string.pay_pending));
            } else {
                fragment.googlePay(fragment.payProductInfoBean, fragment.from);
            }
        }
    }

    /**
     * Holds the fragment weakly, so the BillingManager singleton does not keep it reachable; each
     * callback does nothing once the fragment is gone.
     */
    static class MyOnPayListener implements BillingPayListener {
        private final WeakReference<TabRewardsFragment> weakReference;

        public MyOnPayListener(TabRewardsFragment fragment) {
            this.weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onStartBillingPay() {

        }

        @Override
        public void onLaunchBillingFlow() {
            TabRewardsFragment fragment = weakReference.get();
            if (fragment != null) {
                fragment.hideProgressDialog();
            }
        }

        @Override
        public void onCallbackService() {
            TabRewardsFragment fragment = weakReference.get();
            if (fragment != null) {
                fragment.showProgressDialog(false);
            }
        }

        @Override
        public void onCreateOrderSuccess(OrderInfoBean orderInfo) {

        }

        /**
         * Failure releases the isPaying guard so the user can try again.
         */
        @Override
        public void onBillingPayFails(int code, String message) {
            TabRewardsFragment fragment = weakReference.get();
            if (fragment != null) {
                fragment.hideProgressDialog();
                fragment.isPaying = false;
            }
        }

        /**
         * A pending payment also releases the isPaying guard and tells the user.
         */
        @Override
        public void onBillingPayPending() {
            TabRewardsFragment fragment = weakReference.get();
            if (fragment != null) {
                if (fragment.isPageClose()) {
                    return;
                }
                fragment.showToast(fragment.getString(R.string.pay_pending));
                fragment.isPaying = false;
            }
        }

        /**
         * Success notifies other screens through MeEvent, raises the recharge mission's count
         * locally, shows a toast and then asks for a store review.
         */
        @Override
        public void onBillingPaySuccess() {
            TabRewardsFragment fragment = weakReference.get();
            if (fragment != null) {
                if (fragment.isPageClose()) {
                    return;
                }
                fragment.hideProgressDialog();
                fragment.sendEvent();
                fragment.refreshRechargeData();
                fragment.showToast(fragment.getString(R.string.pay_success));
                ReviewUtils.launchGooglePlay((Activity) fragment.mContext,null);
            }
        }
    }

    private void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    private void sendEvent() {
        EventBus.getDefault().post(new MeEvent(true));
    }

    /**
     * The listener is installed again right before paying, so billing callbacks reach this
     * instance.
     */
    private void googlePay(ProductInfoBean productInfo, String from) {
        OrderParams orderParams = new OrderParams();
        orderParams.setFrom(from);
        orderParams.setProductId(productInfo.getId());

        BillingManager.getInstance().setBillingPayListener(new MyOnPayListener(this));
        BillingManager.getInstance().pay((Activity) mContext, productInfo, orderParams);
    }

    /**
     * Dispatches on the mission's name; getName() is called on the bean first, so a bean without a
     * name would throw. Most branches send users who fail checkLogin to login first.
     */
    @Override
    public void onMissionsClick(MissionsBean.DailyBean bean) {
        // isDowntime true is passed on to reportRewardAds after the reward.
        if (bean.getName().equals("watch_ads")) {
            if (!checkLogin()) {
                LoginActivity.start(mContext);
            } else {
                if (!App.getInstance().isShowConsent()) {
                    loadAds(ViewAdsType.TASK, null, true);
                } else {
                    if (mContext != null) {
                        GDPRUtils.showConsentForm((Activity) mContext, agreed -> {
                            if (agreed) {
                                App.getInstance().setShowConsent(false);
                                DataManager.getInstance().setGdprShowStatus(true);

                                loadAds(ViewAdsType.TASK, null, true);
                            }
                        });
                    }
                }
            }
        } else if (bean.getName().equals("check_in_7_day")) {
            if (!checkLogin()) {
                LoginActivity.start(mContext);
            } else {
                if (isTodaySign()) {
                    ToastUtils.showToast(getString(R.string.today_yi_sign));
                } else {
                    showProgressDialog();
                    v2Presenter.signV2(false);
                }
            }
        } else if (bean.getName().equals("check_in_14_day")) {
            if (!checkLogin()) {
                LoginActivity.start(mContext);
            } else {
                if (isTodaySign()) {
                    ToastUtils.showToast(getString(R.string.today_yi_sign));
                } else {
                    showProgressDialog();
                    v2Presenter.signV2(false);
                }
            }
        } else if (bean.getName().equals("daily_recharge")) {
            if (!checkLogin()) {
                LoginActivity.start(mContext);
            } else {
                RechargeActivity.start(mContext);
            }
        } else if (bean.getName().equals("recharge_benefit")) {
            // Needs a ready billing client, a product and no payment in progress; isPaying is set
            // before the welfare query so repeated taps are ignored.
            if (!checkLogin()) {
                LoginActivity.start(mContext);
            } else if (!BillingManager.getInstance().isReady()) {
                ToastUtils.showToast(getString(R.string.check_payment_environment));
            } else {
                if (bean.getProduct() == null) {
                    return;
                }

                if (isPaying) {
                    return;
                }

                this.rechargeDailyBean = bean;
                isPaying = true;
                if (bean.getProduct() != null) {
                    payProductInfoBean = bean.getProduct();
                    this.from = "recharge_benefit";
                    showProgressDialog(false);
                    Map<String, Object> params = new HashMap<>();
                    params.put("product_id", payProductInfoBean.getId());
                    params.put("from", from);
                    welfarePresenter.getWelfare(params, payProductInfoBean);
                }
            }
        } else if (bean.getName().equals("email_completed")) {
            if (!checkLogin()) {
                LoginActivity.start(mContext);
            } else {
                ProfileActivity.start(mContext);
            }
        } else if (bean.getName().equals("first_top_up")) {
            if (!checkLogin()) {
                LoginActivity.start(mContext);
            } else {
                RechargeActivity.start(mContext);
            }
        } else if (bean.getName().equals("weekly_watch_ad")) {
            if (!checkLogin()) {
                LoginActivity.start(mContext);
            } else {
                MissionsBean.DailyBean adsMissionsBean = getAdsMissionsBean();
                if (adsMissionsBean != null && adsMissionsBean.getFinish_num() >= adsMissionsBean.getMax()) {
                    ToastUtils.showToast(getString(R.string.ads_daily_limit));
                    return;
                }

                if (!App.getInstance().isShowConsent()) {
                    loadAds(ViewAdsType.TASK, null, false);
                } else {
                    if (mContext != null) {
                        GDPRUtils.showConsentForm((Activity) mContext, agreed -> {
                            if (agreed) {
                                App.getInstance().setShowConsent(false);
                                DataManager.getInstance().setGdprShowStatus(true);

                                loadAds(ViewAdsType.TASK, null, false);
                            }
                        });
                    }
                }
            }
        } else if (bean.getName().equals("weekly_recharge")) {
            if (!checkLogin()) {
                LoginActivity.start(mContext);
            } else {
                RechargeActivity.start(mContext);
            }
        } else if (bean.getName().equals("weekly_read_book")) {
            if (!checkLogin()) {
                LoginActivity.start(mContext);
            } else {
                EventBus.getDefault().post(new ChangeTabEvent(1));
                if (isLevel2Page()) {
                    if (mContext != null) {
                        ((Activity) mContext).finish();
                    }
                }
            }
        } else if (bean.getName().equals("login")) {
            TokenInfoBean tokenInfoBean = TokenInfoManager.getInstance().getTokenInfo();
            boolean isLogin = tokenInfoBean != null && !tokenInfoBean.is_guest();
            if (!isLogin) {
                LoginActivity.start(mContext);
            }
        } else {
            if (!checkLogin()) {
                LoginActivity.start(mContext);
            } else {
                EventBus.getDefault().post(new ChangeTabEvent(1));
                if (isLevel2Page()) {
                    if (mContext != null) {
                        ((Activity) mContext).finish();
                    }
                }
            }
        }
    }

    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        // A null result keeps the last bonus text and leaves userInfoBean null, so tvSignRecord
        // clicks return early.
        if (this.userInfoBean != null) {
            tvBi.setText(String.format(getString(R.string.my_bonus), "" + this.userInfoBean.getBonus()));
        }
    }

    /**
     * SIGN ads use their own ad unit, while TASK and PRIZE share the task unit. The application
     * context is used for the load.
     */
    private void initRewardedAds(ViewAdsType type, boolean isShow, boolean isDowntime) {
        isLoadingAds = true;
        String ads = "YOUR_TASK_REWARDED_AD_UNIT_ID";
        if (type == ViewAdsType.SIGN) {
            ads = "YOUR_SIGN_REWARDED_AD_UNIT_ID";
        }
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(mContext.getApplicationContext(), ads,
                adRequest, new MyRewardedAdLoadCallback(this, type, isShow, isDowntime));
    }

    /**
     * Carries the ad type and flags through the async load; its weak reference drops results after
     * the fragment is gone.
     */
    static class MyRewardedAdLoadCallback extends RewardedAdLoadCallback {
        private WeakReference<TabRewardsFragment> weakReference;
        private boolean isShow = false;
        private boolean isDowntime;
        private ViewAdsType type;

        public MyRewardedAdLoadCallback(TabRewardsFragment fragment, ViewAdsType type, boolean isShow, boolean isDowntime) {
            weakReference = new WeakReference<>(fragment);
            this.isShow = isShow;
            this.isDowntime = isDowntime;
            this.type = type;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            if (weakReference == null || weakReference.get() == null) {
                return;
            }
            TabRewardsFragment fragment = weakReference.get();
            if (fragment == null || fragment.isPageClose()) {
                return;
            }

            // Clears the shared ad and every lock the load held; the no-ads toast appears only for
            // loads started to be shown.
            mRewardedAd = null;
            fragment.isLoadingAds = false;
            fragment.hideProgressDialog();
            fragment.clLuck.setClickable(true);
            if (isShow) {
                if(App.getContext() != null) ToastUtils.showToast(App.getContext().getString(R.string.no_ads_tip));
            }
        }

        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            if (weakReference == null || weakReference.get() == null) {
                return;
            }

            TabRewardsFragment fragment = weakReference.get();
            fragment.isLoadingAds = false;
            // The ad is stored in the static field first, so the loadAds call below finds it and
            // shows it.
            mRewardedAd = rewardedAd;
            fragment.hideProgressDialog();
            if (isShow) {
                fragment.loadAds(type, null, isDowntime);
            }
        }
    }

    /**
     * Works in two passes: with no ad loaded it shows progress and loads, and the load callback
     * calls back in; with an ad ready it shows it and sets mRewardedAd to null, so each ad is
     * shown only once. A page that is closing or a load already running ends the call early.
     */
    private void loadAds(ViewAdsType type, SignBean signBean, boolean isDowntime) {

        if (isPageClose()) {
            return;
        }

        if (isLoadingAds) {
            if (!isPageClose()) {
                ToastUtils.showToast(getString(R.string.ad_loading));
            }
            return;
        }

        if (mRewardedAd == null) {
            if (mContext != null && (mContext instanceof BaseActivity) && !isPageClose()) {
                ((BaseActivity) mContext).showProgressDialog(true, getString(R.string.ad_loading));
            }
            initRewardedAds(type, true, isDowntime);
        } else {
            TabRewardsFragment fragment = weakReference.get();
            if (fragment == null) {
                return;
            }
            mRewardedAd.show((Activity) mContext, new MyOnUserEarnedRewardListener(this, type, signBean, isDowntime));
            mRewardedAd = null;
        }
    }

    /**
     * The field isCheckIn holds the ViewAdsType, not a flag. isAdShow is set before the fragment
     * check, so onResume's success dialog depends only on the reward.
     */
    static class MyOnUserEarnedRewardListener implements OnUserEarnedRewardListener{
        private boolean isDowntime;
        private final WeakReference<TabRewardsFragment> weakReference;
        private final ViewAdsType isCheckIn;
        private final SignBean signBean;

        public MyOnUserEarnedRewardListener(TabRewardsFragment fragment, ViewAdsType isCheckIn, SignBean signBean, boolean isDowntime) {
            weakReference = new WeakReference<>(fragment);
            this.isCheckIn = isCheckIn;
            this.signBean = signBean;
            this.isDowntime = isDowntime;
        }

        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            isAdShow = true;
            TabRewardsFragment fragment = weakReference.get();
            if (fragment != null) {
                fragment.reportAdsData(isCheckIn, signBean, isDowntime);
                mRewardedAd = null;
                // Both lucky-draw dialogs are closed once the reward is earned, since the outcome
                // now comes from the report.
                if (fragment.luckyLotteryDialog != null && fragment.luckyLotteryDialog.isShowing()) {
                    fragment.luckyLotteryDialog.dismiss();
                    fragment.luckyLotteryDialog = null;
                }
                if (fragment.luckyLotteryResultDialog != null && fragment.luckyLotteryResultDialog.isShowing()) {
                    fragment.luckyLotteryResultDialog.dismiss();
                    fragment.luckyLotteryResultDialog = null;
                }
            }
        }
    }

    /**
     * TASK reports through missionsPresenter, SIGN claims the ad check-in bonus, and PRIZE
     * finishes the draw with its code; PRIZE does nothing without a draw result.
     */
    public void reportAdsData(ViewAdsType type, SignBean signBean, boolean isDowntime) {
        if (type == ViewAdsType.TASK) {
            missionsPresenter.reportRewardAds(isDowntime);
        } else if (type == ViewAdsType.SIGN){
            requestSign(signBean, true);
        } else if (type == ViewAdsType.PRIZE) {
            if (luckyLotteryBean != null) {
                v2Presenter.finishLuckyResult(luckyLotteryBean.getCode());
            }
        }
    }

    /**
     * Does nothing if no ad report has created the dialog yet, or if it is already showing.
     */
    private void showSuccessDialog() {
        if (rewardedAdsSuccessDialog != null && !rewardedAdsSuccessDialog.isShowing()) {
            rewardedAdsSuccessDialog.show();
        }
    }

    private void jumpLogin() {
        LoginActivity.start(mContext);
    }

    /**
     * The dialog can't be cancelled; confirming with a record claims the site reward, and
     * getSignReward then opens the link.
     */
    private void showOtherSignDialog() {
        new OtherSignTipDialog(mContext).addCancelable(false).setRecordBean(recordBean).setOnClickListener(recordBean2 -> {
            if (recordBean2 != null) {
                showProgressDialog();
                v2Presenter.getSignReward();
            }
        }).showDialog();
    }

    /**
     * The width fraction is fixed when the dialog is first built; later calls reuse it.
     */
    private void showDesDialog() {
        if (customDialog == null) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            float result = 0.8f;
            if (screenWidth > 1300) {
                result = 0.6f;
            }
            customDialog = new CustomDialog(mContext, result, 0, Gravity.CENTER) {
                @Override
                protected void onBindView() {
                    ImageView ivClose = getView(R.id.ivClose);
                    ImageView ivBg = getView(R.id.ivBg);
                    ivClose.setOnClickListener(v -> dismiss());

                    Glide.with(ivBg).load(R.mipmap.task_des_bg).into(ivBg);
                }

                @Override
                protected int getLayoutId() {
                    return R.layout.dialog_task_des;
                }
            };
        }
        customDialog.show();
    }

    private LuckyLotteryDialog luckyLotteryDialog;
    private LuckyLotteryResultDialog luckyLotteryResultDialog;
    /**
     * Confirming watches a PRIZE ad, after consent when a form is pending; declining consent
     * releases clLuck. Cancelling reloads missions, which releases clLuck in getMissionsList.
     */
    private void showLuckyLotteryResultDialog(int bonus) {
        luckyLotteryResultDialog = new LuckyLotteryResultDialog(mContext).setBonus(bonus).setLuckyLotteryDialog(luckyLotteryDialog).setOnSureListener(new LuckyLotteryResultDialog.OnSureListener() {
            @Override
            public void onSureClick() {
                if (!App.getInstance().isShowConsent()) {
                    loadAds(ViewAdsType.PRIZE, null, true);
                } else {
                    if (mContext != null) {
                        GDPRUtils.showConsentForm((Activity) mContext, agreed -> {
                            if (agreed) {
                                App.getInstance().setShowConsent(false);
                                DataManager.getInstance().setGdprShowStatus(true);

                                loadAds(ViewAdsType.PRIZE, null, true);
                            } else {
                                clLuck.setClickable(true);
                            }
                        });
                    }
                }
            }

            @Override
            public void onCancelClick() {
                missionsPresenter.getMissionsList();
            }
        });
        luckyLotteryResultDialog.show();
    }

    /**
     * Runs on the main thread; the event's isSite() decides whether the site tip dialog may open
     * after reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(TaskEvent taskEvent) {
        requestSignData(taskEvent.isSite());
    }

    /**
     * Shows the task dialog when no date is stored or the stored date differs from the given one.
     */
    private void checkTask(String currTime) {
        String dialogTime = DataManager.getInstance().getTaskDialogTime();
        if ((TextUtils.isEmpty(dialogTime) || !currTime.equals(dialogTime))) {
            showTaskDialog();
        }
    }

    /**
     * tvClose closes the dialog and opens login, while ivClose only closes it. The background
     * depends on the language (es, fr, ko or the default). The dialog can't be cancelled, and the
     * currTime field from runnable is stored once it is shown.
     */
    private void showTaskDialog() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        float result = 0.8f;
        if (screenWidth > 1300) {
            result = 0.6f;
        }
        CustomDialog customDialog = new CustomDialog(mContext, result, 0, Gravity.CENTER) {
            @Override
            protected void onBindView() {
                TextView tvClose = getView(R.id.tvClose);
                ImageView ivBg = getView(R.id.ivBg);
                ImageView ivClose = getView(R.id.ivClose);
                tvClose.setOnClickListener(v -> {
                    dismiss();
                    jumpLogin();
                });
                ivClose.setOnClickListener(v -> dismiss());

                String currLanguage = LanguageHelper.getInstance().getCurrentLanguageType();
                int res = R.mipmap.task_dialog_bg;
                if ("es".equals(currLanguage)) {
                    res = R.mipmap.task_dialog_es_bg;
                } else if ("fr".equals(currLanguage)) {
                    res = R.mipmap.task_dialog_fr_bg;
                } else if ("ko".equals(currLanguage)) {
                    res = R.mipmap.task_dialog_ko_bg;
                }
                Glide.with(ivBg).load(res).into(ivBg);
            }

            @Override
            protected int getLayoutId() {
                return R.layout.dialog_task;
            }
        };
        customDialog.setCancelable(false);
        customDialog.show();

        //记录任务弹窗状态
        DataManager.getInstance().setTaskDialogTime(currTime);
        EventBus.getDefault().post(new TaskDialogEvent(currTime));
    }

    @Override
    public void onDestroy() {
        // Clears the static ad and cancels the pending runnable before the EventBus unregister
        // that pairs with initView; the billing manager is then torn down.
        mRewardedAd = null;
        handler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
        BillingManager.getInstance().destroy();
        super.onDestroy();
    }
}

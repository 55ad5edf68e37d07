/*
 * Runs the rewards task screen: a seven-day check-in strip, a banner carousel, a mission list and
 * the coin balance in the toolbar. initView sets up layout, the event bus, a rewarded-ad preload
 * and the shared BillingManager. initData starts the sign-config, mission, user and banner
 * requests, and their presenter callbacks fill the views. A rewarded ad goes from loadAds through
 * the earned-reward listener to either a mission report or an ad-backed check-in, and onResume
 * closes that cycle through two static flags. The recharge-benefit mission checks existing
 * purchases before it starts a new one, and the nested static listeners hold the activity only
 * through weak references.
 */
package com.calvotia.read.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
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
import com.google.android.material.appbar.AppBarLayout;
import com.calvotia.common.language.LanguageHelper;
import com.calvotia.common.presenter.MultiplePresenter;
import app.util.DateUtils;
import app.util.DensityUtils;
import com.calvotia.common.utils.ToastUtils;
import com.calvotia.common.view.BaseMVPActivity;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.action.ActivityBannerContract;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.db.TokenInfoManager;
import com.calvotia.read.model.entity.ActivityBannerBean;
import com.calvotia.read.model.entity.MissionsBean;
import com.calvotia.read.model.entity.OrderInfoBean;
import com.calvotia.read.model.entity.ProductInfoBean;
import com.calvotia.read.model.entity.ReadTimeBean;
import com.calvotia.read.model.entity.RewardAdsReportBean;
import com.calvotia.read.model.entity.SignBean;
import com.calvotia.read.model.entity.TokenInfoBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.event.ChangeTabEvent;
import com.calvotia.read.model.event.MeEvent;
import com.calvotia.read.model.event.TaskDialogEvent;
import com.calvotia.read.model.event.TaskEvent;
import com.calvotia.read.model.me.UserContract;
import com.calvotia.read.model.missions.MissionsContract;
import com.calvotia.read.model.pay.BillingManager;
import com.calvotia.read.model.pay.BillingPayListener;
import com.calvotia.read.model.pay.OnQueryPurchasesListener;
import com.calvotia.read.model.pay.OrderParams;
import com.calvotia.read.presenter.action.ActivityBannerPresenter;
import com.calvotia.read.presenter.me.UserPresenter;
import com.calvotia.read.presenter.missions.MissionsPresenter;
import com.calvotia.read.ui.adapter.MissionsAdapter;
import com.calvotia.read.ui.dialog.RewardedAdsSuccessDialog;
import com.calvotia.read.ui.widget.BannerLoader;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskActivity extends BaseMVPActivity<MultiplePresenter> implements OnBannerListener, ActivityBannerContract.IActivityBannerView,
        MissionsContract.IMissionsView, MissionsAdapter.OnMissionsListener, UserContract.IUserView {

    /**
     * Mission names compared with DailyBean.getName() to pick the view type in formatMissionsData
     * and the action in onMissionsClick.
     */
    private static final String WATCH_ADS = "watch_ads";
    private static final String DAILY_RECHARGE = "daily_recharge";
    private static final String RECHARGE_BENEFIT = "recharge_benefit";
    private static final String EMAIL_COMPLETED = "email_completed";
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivCover01)
    LinearLayout ivCover01;
    @BindView(R.id.ivCover02)
    LinearLayout ivCover02;
    @BindView(R.id.ivCover03)
    LinearLayout ivCover03;
    @BindView(R.id.ivCover04)
    LinearLayout ivCover04;
    @BindView(R.id.ivCover05)
    LinearLayout ivCover05;
    @BindView(R.id.ivCover06)
    LinearLayout ivCover06;
    @BindView(R.id.ivCover07)
    LinearLayout ivCover07;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvBi)
    TextView tvBi;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tvCoins01)
    TextView tvCoins01;
    @BindView(R.id.tvCoins02)
    TextView tvCoins02;
    @BindView(R.id.tvCoins03)
    TextView tvCoins03;
    @BindView(R.id.tvCoins04)
    TextView tvCoins04;
    @BindView(R.id.tvCoins05)
    TextView tvCoins05;
    @BindView(R.id.tvCoins06)
    TextView tvCoins06;
    @BindView(R.id.tvCoins07)
    TextView tvCoins07;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.reWeek01)
    RelativeLayout reWeek01;
    @BindView(R.id.reWeek02)
    RelativeLayout reWeek02;
    @BindView(R.id.reWeek03)
    RelativeLayout reWeek03;
    @BindView(R.id.reWeek04)
    RelativeLayout reWeek04;
    @BindView(R.id.reWeek05)
    RelativeLayout reWeek05;
    @BindView(R.id.reWeek06)
    RelativeLayout reWeek06;
    @BindView(R.id.reWeek07)
    RelativeLayout reWeek07;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.llBannerHead)
    LinearLayout llBannerHead;
    @BindView(R.id.rvMissions)
    RecyclerView rvMissions;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    /**
     * Set in createPresenter and used by every sign and mission request. The user and banner
     * presenters below work the same way.
     */
    private MissionsPresenter missionsPresenter;
    /**
     * Sign config from the server in list order; getSignConfigInfo reads indices 0 to 6 as the
     * seven day cells. It stays null until the first response, and requestSign returns early while
     * it is null.
     */
    private List<SignBean> signBeans;
    private UserPresenter userPresenter;
    private UserInfoBean userInfoBean;
    private CustomDialog customDialog;
    private RewardedAdsSuccessDialog rewardedAdsSuccessDialog;
    private final String TAG = "Ads";
    /**
     * True while a RewardedAd.load is in flight. loadAds refuses to start another load until the
     * callback clears it.
     */
    private boolean isLoadingAds = false;
    private ActivityBannerPresenter activityBannerPresenter;
    private List<ActivityBannerBean> bannerBeans = new ArrayList<>();
    private List<String> bannerList = new ArrayList<>();
    private MissionsBean.DailyBean rechargeDailyBean;
    private final List<MissionsBean.DailyBean> dailyBeans = new ArrayList<>();
    private MissionsAdapter missionsAdapter;
    /**
     * Tracks whether the toolbar is in its transparent state, so initAppBar swaps icon and title
     * colour only when the state changes, not on every offset event.
     */
    private boolean isWhite = true;
    /**
     * The watch_ads mission whose next_begin_time drives the countdown; it is re-read on every
     * mission list refresh.
     */
    private MissionsBean.DailyBean currAdsTaskBean;
    private Disposable downtimeDisposable;
    /**
     * Coins to show after a check-in. requestSign stores the day's plain or ad bonus here before
     * the request, and sign() adds the current balance to it.
     */
    private int bonus = 0;
    /**
     * Skips the refresh on the first onResume, because initData already requests the same data at
     * startup.
     */
    private boolean isFirst = true;
    /**
     * Blocks a second recharge-benefit purchase while one is running. It is cleared only by the
     * billing fail and pending callbacks.
     */
    private boolean isPaying = false;
    /**
     * Product and source tag kept across the asynchronous purchase query, so MyOnQueryPurchases
     * can pass them to googlePay.
     */
    private ProductInfoBean payProductInfoBean;
    private String from;
    /**
     * Today's date as yyyy-MM-dd. The runnable writes it before checkTask, and showTaskDialog
     * stores it as the day the dialog was last shown.
     */
    private String currTime = "";
    private WeakReference<TaskActivity> weakReference;
    /**
     * Set by a successful sign() so that the next getSignConfigInfo opens the store review flow
     * once and then clears the flag.
     */
    private boolean isSign = false;
    /**
     * Static, so one loaded ad is shared by every instance of this activity. It is set to null
     * after each show, so each ad is shown at most once.
     */
    private static RewardedAd mRewardedAd;
    /**
     * Set in the earned-reward callback while the ad is on screen and read in onResume once the
     * activity comes back, so the success dialog appears after the ad closes.
     */
    private static boolean isAdShow = false;

    /**
     * Bound to the looper of the thread that builds the activity. It runs the delayed daily-dialog
     * check, and onDestroy removes that check.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Refreshes currTime and shows the daily task dialog unless it was already shown today.
     * getSignConfigInfo posts this after each sign-config response.
     */
    private final Runnable runnable = () -> {
        currTime = DateUtils.stampToDate(System.currentTimeMillis(), "yyyy-MM-dd");
        checkTask(currTime);
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, Task2Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the newest one, not the
        // one that first created the activity.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        // When an ad reward arrived, the static ad has already been used, so the success dialog is
        // shown and a new ad is preloaded. Missions and balance are fetched again on every return
        // except the first.
        super.onResume();
        if (isAdShow) {
            isAdShow = false;
            mRewardedAd = null;
            showSuccessDialog();
            initRewardedAds(false);
        }
        if (!isFirst) {
            requestMissionsData();
            userPresenter.getUserInfo();
        }
        isFirst = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown while the activity is hidden. The mission refresh in onResume
        // restarts it through getMissionsList and downTime.
        stopDowntime();
    }

    @Override
    protected void initView() {
        // Pads the top block by the status bar height so content starts below the status bar.
        llTop.setPadding(0, getStatusBarHeight(), 0, 0);
        initParams();
        EventBus.getDefault().register(this);
        rvMissions.setLayoutManager(new LinearLayoutManager(this));
        missionsAdapter = new MissionsAdapter(dailyBeans);
        missionsAdapter.setOnMissionsListener(this);
        rvMissions.setAdapter(missionsAdapter);
        // Item animations are off, so the per-second countdown updates to one row do not make it
        // flicker.
        rvMissions.setItemAnimator(null);
        initAppBar();
        weakReference = new WeakReference<>(this);
        // Preloads an ad with no auto-show, so a later tap on the watch-ads mission can show it at
        // once.
        initRewardedAds(false);
        // The billing singleton gets a listener that holds this activity only weakly, then
        // connects. isReady() is checked before any purchase in onMissionsClick.
        BillingManager.getInstance().setBillingPayListener(new MyOnPayListener(this));
        BillingManager.getInstance().connectBilling();
    }

    private void initAppBar() {
        // Fades the toolbar from transparent to white over the first 300 px of collapse. Example:
        // offset 150 gives p = 0.5 and alpha = (int)127.5 = 127. Past 300 px it switches to solid
        // white with a dark back icon and title.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int offset = Math.abs(verticalOffset);
            if (offset <= 300) {
                if (!isWhite) {
                    isWhite = true;
                    ivBack.setImageResource(R.mipmap.icon_white_back);
                    tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
                }
                float p = offset / 300.0f;
                int alpha = (int) (255.0f * p);
                toolBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            } else {
                if (isWhite) {
                    isWhite = false;
                    toolBar.setBackgroundResource(R.color.white);
                    ivBack.setImageResource(R.mipmap.icon_black_back);
                    tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                }
            }
        });
    }

    private void initParams() {
        // Splits the screen width minus 75 dp into quarters for day cells one to six. The seventh
        // cell takes what remains after 70 dp and two small cells. Example: on a 1080 px screen
        // where dip2px(75f) is 225 and dip2px(70f) is 210, smallWidth = 855 / 4 = 213 and cell
        // seven = 1080 - 210 - 426 = 444.
        int smallWidth = (getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(75f)) / 4;
        reWeek01.getLayoutParams().width = smallWidth;
        reWeek02.getLayoutParams().width = smallWidth;
        reWeek03.getLayoutParams().width = smallWidth;
        reWeek04.getLayoutParams().width = smallWidth;
        reWeek05.getLayoutParams().width = smallWidth;
        reWeek06.getLayoutParams().width = smallWidth;
        reWeek07.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(70f) - (2 * smallWidth);
    }

    @Override
    protected void initData() {
        super.initData();
        // Shows the loading state until getSignConfigInfo or onFail calls showSuccess.
        loadService.showCallback(LoadingCallback.class);
        requestSignData();
        requestMissionsData();
        userPresenter.getUserInfo();
        // Asks BillingManager to repair earlier orders before the user can start a new purchase on
        // this screen.
        BillingManager.getInstance().repairOrder();
        activityBannerPresenter.getActivityBannerInfo("missions");
    }

    @OnClick({R.id.ivBack, R.id.tvCheckNow, R.id.ivDes})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvCheckNow) {
            // Guests and logged-out users go to login, because a check-in needs a real account.
            if (!checkLogin()) {
                LoginActivity.start(this);
                return;
            }
            requestSign();
        } else if (id == R.id.ivDes) {
            showDesDialog();
        }

    }

    private boolean checkLogin() {
        TokenInfoBean tokenInfoBean = TokenInfoManager.getInstance().getTokenInfo();
        // A token exists and does not belong to a guest. Every mission action and the check-in
        // button are gated on this.
        return tokenInfoBean != null && !tokenInfoBean.is_guest();
    }

    private void requestSign() {
        if (signBeans == null) {
            return;
        }
        // Stops a second check-in on the same calendar day. isTodaySign relies on signBeans being
        // non-null, which the check above ensures.
        if (isTodaySign()) {
            ToastUtils.showToast(getString(R.string.today_yi_sign));
            return;
        }
        // The next day to claim is the first unsigned entry. If all seven are signed, nothing
        // happens.
        SignBean signBean = getFistSignData();
        if (signBean != null) {
            showSignDialog(signBean);
        }
    }

    private void requestSignData() {
        missionsPresenter.getSignConfigInfo();
    }

    private void refreshRechargeData() {
        if (rechargeDailyBean != null) {
            // Counts the purchase in place and redraws, without waiting for a new mission list.
            // The full request is the fallback when no recharge mission was tapped.
            rechargeDailyBean.setFinish_num(rechargeDailyBean.getFinish_num() + 1);
            App.getHandler().post(() -> missionsAdapter.notifyDataSetChanged());
        } else {
            requestMissionsData();
        }
    }

    private void requestMissionsData() {
        missionsPresenter.getMissionsList();
    }

    /**
     * Sends the day number and whether an ad was watched. The server result arrives in sign() or
     * onFail.
     */
    private void requestSign(SignBean signBean, boolean isAd) {
        showProgressDialog();
        // The amount shown after signing depends on isAd, whether the ad was watched.
        if (!isAd) {
            bonus = signBean.getBonus();
        } else {
            bonus = signBean.getReward_ad_bonus();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("day", signBean.getDay());
        map.put("has_watch_ad", isAd);
        missionsPresenter.sign(map);
    }

    @Override
    public void getSignConfigInfo(List<SignBean> signBeans) {
        hideProgressDialog();
        loadService.showSuccess();
        this.signBeans = signBeans;
        if (signBeans != null && signBeans.size() > 0) {
            tvCoins01.setText(signBeans.get(0).getBonus() + " " + getString(R.string.bonus));
            tvCoins02.setText(signBeans.get(1).getBonus() + " " + getString(R.string.bonus));
            tvCoins03.setText(signBeans.get(2).getBonus() + " " + getString(R.string.bonus));
            tvCoins04.setText(signBeans.get(3).getBonus() + " " + getString(R.string.bonus));
            tvCoins05.setText(signBeans.get(4).getBonus() + " " + getString(R.string.bonus));
            tvCoins06.setText(signBeans.get(5).getBonus() + " " + getString(R.string.bonus));
            tvCoins07.setText("" + signBeans.get(6).getBonus());
            ivCover01.setVisibility(signBeans.get(0).isIs_sign() ? View.VISIBLE : View.GONE);
            ivCover02.setVisibility(signBeans.get(1).isIs_sign() ? View.VISIBLE : View.GONE);
            ivCover03.setVisibility(signBeans.get(2).isIs_sign() ? View.VISIBLE : View.GONE);
            ivCover04.setVisibility(signBeans.get(3).isIs_sign() ? View.VISIBLE : View.GONE);
            ivCover05.setVisibility(signBeans.get(4).isIs_sign() ? View.VISIBLE : View.GONE);
            ivCover06.setVisibility(signBeans.get(5).isIs_sign() ? View.VISIBLE : View.GONE);
            ivCover07.setVisibility(signBeans.get(6).isIs_sign() ? View.VISIBLE : View.GONE);
        }
        // Posted on every response. checkTask compares against the stored date, so the dialog
        // still appears at most once a day.
        handler.postDelayed(runnable, 1000);
        if (isSign) {
            isSign = false;
            ReviewUtils.launchGooglePlay(this,null);
        }
    }

    @Override
    public void getMissionsList(MissionsBean result) {
        hideProgressDialog();
        // The list is cleared even when formatting returns null, so missing data empties the
        // adapter rather than leaving old rows.
        List<MissionsBean.DailyBean> list = formatMissionsData(result);
        dailyBeans.clear();
        if (list != null) {
            dailyBeans.addAll(list);
        }
        missionsAdapter.notifyDataSetChanged();
        // Restarts the watch-ads countdown from the fresh next_begin_time.
        downTime();
    }

    /**
     * Counts down in seconds to the watch-ads mission's next_begin_time. Example: with 5 s left,
     * intervalRange emits 0 to 4, the adapter shows 5, 4, 3, 2, 1, and on completion setTime(0,
     * true) marks it ready. With 1 s or less left, no timer starts and the notice is hidden.
     */
    private void downTime() {
        currAdsTaskBean = getAdsMissionsBean();
        if (currAdsTaskBean == null) {
            return;
        }
        long currTime = System.currentTimeMillis() / 1000;
        long downTime = currAdsTaskBean.getNext_begin_time() - currTime;
        if (downTime <= 1) {
            missionsAdapter.setShowDowntimeNotify(false);
            return;
        }
        missionsAdapter.setShowDowntimeNotify(true);
        // Disposes any running timer first, so two countdowns never update the same row.
        stopDowntime();
        downtimeDisposable = Flowable.intervalRange(0, downTime, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> missionsAdapter.setTime(downTime - aLong, false, currAdsTaskBean))
                .doOnComplete(() -> missionsAdapter.setTime(0, true, currAdsTaskBean))
                .subscribe();
    }

    private void stopDowntime() {
        if (downtimeDisposable != null && !downtimeDisposable.isDisposed()) {
            downtimeDisposable.dispose();
        }
    }

    /**
     * Returns the first mission named watch_ads, or null when the list is empty or has no such
     * entry. downTime then does nothing.
     */
    private MissionsBean.DailyBean getAdsMissionsBean() {
        if (dailyBeans == null || dailyBeans.size() == 0) {
            return null;
        }
        for (MissionsBean.DailyBean beanDay : dailyBeans) {
            if (WATCH_ADS.equals(beanDay.getName())) {
                return beanDay;
            }
        }
        return null;
    }

    @Override
    public void getReadTime(ReadTimeBean result, int[] timeArray) {
    }

    @Override
    public void sign(String result) {
        // Makes the sign-config response that this triggers launch the review flow once.
        isSign = true;
        requestSignData();
        if (userInfoBean != null) {
            // bonus holds the amount just earned. Adding the current balance shows the new total
            // before getUserInfo refreshes it.
            bonus = bonus + userInfoBean.getBonus();
        }
        // Shows the summed total at once. A null userInfoBean leaves only the earned amount on
        // screen.
        tvBi.setText(String.format(getString(R.string.my_bonus), bonus + ""));
    }

    @Override
    public void reportRewardAds(RewardAdsReportBean result, boolean isAd) {
        // Dialog width is 60% of the screen on screens wider than 1300 px, otherwise 80%. It is
        // created once and only filled here. onResume shows it after the ad closes.
        if (rewardedAdsSuccessDialog == null) {
            float w = getResources().getDisplayMetrics().widthPixels > 1300 ? 0.6f : 0.8f;
            rewardedAdsSuccessDialog = new RewardedAdsSuccessDialog(this, w);
        }
        rewardedAdsSuccessDialog.setBonus(result.getBonus());
        requestMissionsData();
        userPresenter.getUserInfo();
        // Tells other screens listening for MeEvent to refresh the user's account data.
        EventBus.getDefault().post(new MeEvent(true));
    }

    /**
     * View types, as MissionsAdapter draws them: 1 is the daily header, 7 a plain daily task, 5
     * watch-ads, 7 recharge benefit, 3 the read header and 7 a read task. A header is added only for a non-empty section. Null
     * means both sections are absent, and the caller then shows an empty list.
     */
    private List<MissionsBean.DailyBean> formatMissionsData(MissionsBean result) {
        // Returns null only when the result or both sections are null. Empty but non-null sections
        // give an empty list.
        if (result == null || (result.getDaily() == null && result.getRead() == null)) {
            return null;
        }
        List<MissionsBean.DailyBean> list = new ArrayList<>();
        if (result.getDaily() != null && result.getDaily().size() > 0) {
            MissionsBean.DailyBean headBean = new MissionsBean.DailyBean();
            headBean.setViewType(1);
            list.add(headBean);
            for (MissionsBean.DailyBean bean : result.getDaily()) {
                if (RECHARGE_BENEFIT.equals(bean.getName())) {
                    bean.setViewType(7);
                } else if (WATCH_ADS.equals(bean.getName())) {
                    bean.setViewType(5);
                } else {
                    bean.setViewType(7);
                }
                list.add(bean);
            }
        }
        if (result.getRead() != null && result.getRead().size() > 0) {
            MissionsBean.DailyBean headBean = new MissionsBean.DailyBean();
            headBean.setViewType(3);
            list.add(headBean);
            for (MissionsBean.DailyBean bean : result.getRead()) {
                bean.setViewType(7);
                list.add(bean);
            }
        }
        return list;
    }

    @Override
    protected MultiplePresenter createPresenter() {
        // Each sub-presenter is added to the MultiplePresenter, which the base class receives.
        MultiplePresenter presenter = new MultiplePresenter(this);
        missionsPresenter = new MissionsPresenter();
        presenter.addPresenter(missionsPresenter);
        userPresenter = new UserPresenter();
        presenter.addPresenter(userPresenter);
        activityBannerPresenter = new ActivityBannerPresenter();
        presenter.addPresenter(activityBannerPresenter);
        return presenter;
    }

    @Override
    protected boolean isLoadSirAnime() {
        return false;
    }

    @Override
    public void onFail(int code, String msg) {
        hideProgressDialog();
        loadService.showSuccess();
    }

    private void showSignDialog(SignBean signBean) {
        // Dialog width is 60% of the screen on screens wider than 1300 px, otherwise 75%. It
        // cannot be cancelled from outside and closes only through its buttons.
        float w = getResources().getDisplayMetrics().widthPixels > 1300 ? 0.6f : 0.75f;
        CustomDialog customDialog = new CustomDialog(this, w, 0f, Gravity.CENTER) {
            @Override
            protected int getLayoutId() {
                return R.layout.dialog_sign_tip;
            }

            @Override
            protected void onBindView() {
                ImageView ivClose = getView(R.id.ivClose);
                TextView tvDes = getView(R.id.tvDes);
                LinearLayout llVideo = getView(R.id.llVideo);
                TextView tvVideoDes = getView(R.id.tvVideoDes);
                LinearLayout llBtn = getView(R.id.llBtn);
                // The ad option shows only when the day has pop_ad. When it is hidden, the button
                // row margins are reset so the dialog keeps its spacing.
                llVideo.setVisibility(signBean.isPop_ad() ? View.VISIBLE : View.GONE);
                tvVideoDes.setText("+" + signBean.getReward_ad_bonus() + " " + getString(R.string.coins_check));
                if (!signBean.isPop_ad()) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llBtn.getLayoutParams();
                    layoutParams.topMargin = DensityUtils.dip2px(25);
                    layoutParams.bottomMargin = DensityUtils.dip2px(20);
                    llBtn.setLayoutParams(layoutParams);
                }
                tvDes.setText("+" + signBean.getBonus() + " " + getString(R.string.coins_check));
                tvDes.setOnClickListener(v -> {
                    dismiss();
                    requestSign(signBean, false);
                });
                llVideo.setOnClickListener(v -> {
                    // Works only when an ad is already loaded. Otherwise the tap does nothing and
                    // the dialog stays open. So an ad-backed check-in always reaches loadAds with
                    // an ad in hand.
                    if (mRewardedAd != null) {
                        dismiss();
                        loadAds(true, signBean);
                    }
                });
                ivClose.setOnClickListener(view -> dismiss());
            }
        };
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * Linear scan in server order. The first entry with is_sign false is the next claimable day,
     * and null means every day is signed or no config is loaded.
     */
    private SignBean getFistSignData() {
        if (signBeans == null) {
            return null;
        }
        for (SignBean signBean : signBeans) {
            if (!signBean.isIs_sign()) {
                return signBean;
            }
        }
        return null;
    }

    private boolean isTodaySign() {
        // Takes the last non-empty sign_date in list order as the latest check-in. It is read as
        // epoch seconds, scaled to milliseconds and compared with today as yyyy-MM-dd. No
        // sign_date at all means not signed today.
        String lastSignTime = "";
        for (SignBean signBean : signBeans) {
            if (!TextUtils.isEmpty(signBean.getSign_date())) {
                lastSignTime = signBean.getSign_date();
            }
        }
        if (!TextUtils.isEmpty(lastSignTime)) {
            String signTime = DateUtils.stampToDate(Long.parseLong(lastSignTime) * 1000, "yyyy-MM-dd");
            String currTime = DateUtils.stampToDate(System.currentTimeMillis(), "yyyy-MM-dd");
            if (currTime.equals(signTime)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onMissionsClick(MissionsBean.DailyBean dailyBean) {
        // Each named mission has its own action. Any other name switches the main screen to tab 1
        // through ChangeTabEvent and closes this screen.
        if (dailyBean.getName().equals(WATCH_ADS)) {
            if (!checkLogin()) {
                LoginActivity.start(this);
                return;
            }
            loadAds(false, null);
        } else if (dailyBean.getName().equals(DAILY_RECHARGE)) {
            if (!checkLogin()) {
                LoginActivity.start(this);
                return;
            }
            RechargeActivity.start(this);
        } else if (dailyBean.getName().equals(RECHARGE_BENEFIT)) {
            if (!checkLogin()) {
                LoginActivity.start(this);
                return;
            }
            // Refuses to buy before the billing connection from initView is ready, and ignores
            // taps while a purchase is running.
            if (!BillingManager.getInstance().isReady()) {
                ToastUtils.showToast(getString(R.string.check_payment_environment));
                return;
            }
            ProductInfoBean productInfoBean = dailyBean.getProduct();
            if (productInfoBean == null) {
                return;
            }
            if (isPaying) {
                return;
            }
            rechargeDailyBean = dailyBean;
            isPaying = true;
            if (dailyBean.getProduct() != null) {
                payProductInfoBean = dailyBean.getProduct();
                from = "recharge_benefit";
                showProgressDialog();
                // Checks for an existing purchase of this product first. MyOnQueryPurchases
                // continues to googlePay only when none is found.
                BillingManager.getInstance().queryPurchases(payProductInfoBean.getGoogle_code(), new MyOnQueryPurchases(this));
            }
        } else if (dailyBean.getName().equals(EMAIL_COMPLETED)) {
            if (!checkLogin()) {
                LoginActivity.start(this);
                return;
            }
            ProfileActivity.start(this);
        } else {
            if (!checkLogin()) {
                LoginActivity.start(this);
                return;
            }

            EventBus.getDefault().post(new ChangeTabEvent(1));
            finish();
        }
    }

    @Override
    public void getUserInfo(UserInfoBean result) {
        userInfoBean = result;
        if (userInfoBean != null) {
            tvBi.setText(String.format(getString(R.string.my_bonus), userInfoBean.getBonus() + ""));
        }
    }

    private void initRewardedAds(boolean loadAds) {
        // Marks loading before the request. Only the load callback clears it, whether it succeeds
        // or fails. The app context is passed, so the request does not keep this activity alive.
        isLoadingAds = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this.getApplicationContext(), "ca-app-pub-0000000000000000/0000000000", adRequest, new MyRewardedAdLoadCallback(this,loadAds));
    }

    @Override
    public void getActivityBannerInfo(List<ActivityBannerBean> result) {
        // An empty or null result clears old banners, and initBannerData then hides the carousel.
        bannerBeans.clear();
        if (result != null && result.size() > 0) {
            bannerBeans.addAll(result);
        }
        initBannerData();
    }

    private void initBannerData() {
        bannerList.clear();
        if (bannerBeans != null && bannerBeans.size() > 0) {
            ActivityBannerBean bannerBean = bannerBeans.get(0);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
            // Sizes the carousel by the first banner's cover ratio across the screen width minus
            // 30 dp. Example: a 990 px span with a 750×130 cover gives 990 × 0.1733 = 171 px.
            // Without a usable size, the height falls back to 17.3% of the span.
            if (bannerBean.getCover() != null && bannerBean.getCover().getHeight() > 0 && bannerBean.getCover().getWidth() > 0) {
                int max = getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(30);
                layoutParams.height = (int) ((max * 1f) * (bannerBean.getCover().getHeight() / (bannerBean.getCover().getWidth() * 1f)));
            } else {
                layoutParams.height = (int) ((getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(30)) * 0.173f);
            }
            banner.setLayoutParams(layoutParams);
            banner.setVisibility(View.VISIBLE);
            llBannerHead.setVisibility(View.VISIBLE);
            // Only banners with a cover become images, so carousel positions can differ from
            // positions in bannerBeans.
            for (ActivityBannerBean item : bannerBeans) {
                if (item.getCover() != null) {
                    bannerList.add(item.getCover().getUrl());
                }
            }
            initBanner();
        } else {
            banner.setVisibility(View.GONE);
            llBannerHead.setVisibility(View.GONE);
        }
    }

    private void initBanner() {
        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerLoader(0, R.mipmap.icon_activity_default));
        banner.setImages(bannerList);
        banner.setBannerAnimation(Transformer.Default);
        // Images advance every 3 s. This activity is the click listener, and OnBannerClick maps
        // positions back to banners.
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(this);
        banner.start();
    }

    @Override
    public void OnBannerClick(int position) {
        // Counts only banners with covers, matching how bannerList was built. Example: for [A with
        // cover, B without, C with], position 1 opens C's link.
        int index = -1;
        for (ActivityBannerBean item : bannerBeans) {
            if (item.getCover() != null && ++index == position) {
                IntentUtils.jumpPage(this, item.getLink());
                return;
            }
        }
    }

    private void loadAds(boolean isSign, SignBean signBean) {
        // While a load is running, the user gets a toast instead of a second request. With no ad
        // loaded, a load starts with auto-show on. When it succeeds, the callback calls
        // loadAds(false, null), which shows the ad as the watch-ads mission.
        if (isLoadingAds) {
            ToastUtils.showToast(getString(R.string.ad_loading));
            return;
        }
        if (mRewardedAd == null) {
            showProgressDialog(true, getString(R.string.ad_loading));
            initRewardedAds(true);
            return;
        }
        Activity activityContext = weakReference.get();
        if (activityContext == null) {
            return;
        }
        // The listener carries the check-in flag and day, so the reward goes to the right path.
        // The static ad is cleared at once because a RewardedAd is shown only once.
        mRewardedAd.show(activityContext, new MyOnUserEarnedRewardListener(this,isSign,signBean));
        mRewardedAd = null;
    }

    /**
     * Called after a reward is earned. The watch-ads mission is reported to the server, and a
     * check-in is sent as an ad-backed sign for the given day.
     */
    public void reportAdsData(boolean isSign, SignBean signBean,boolean isSuccess){
        if (!isSign) {
            missionsPresenter.reportRewardAds(isSuccess);
        } else {
            requestSign(signBean, true);
        }
    }

    private void showSuccessDialog() {
        // Does nothing if no report has created the dialog yet, as after an ad-backed check-in,
        // and never shows it twice.
        if (rewardedAdsSuccessDialog != null && !rewardedAdsSuccessDialog.isShowing()) {
            rewardedAdsSuccessDialog.show();
        }
    }

    private void showDesDialog(){
        // Created once and reused on later taps. The isDestroyed checks avoid showing a dialog or
        // starting Glide for a destroyed activity.
        if(customDialog==null){
            float w = getResources().getDisplayMetrics().widthPixels > 1300 ? 0.6f : 0.8f;
            customDialog=new CustomDialog(this, w, 0f, Gravity.CENTER) {
                @Override
                protected int getLayoutId() {
                    return R.layout.dialog_task_des;
                }

                @Override
                protected void onBindView() {
                    ImageView ivClose = getView(R.id.ivClose);
                    ImageView ivBg = getView(R.id.ivBg);
                    ivClose.setOnClickListener(v -> dismiss());
                    if (!isDestroyed()) {
                        Glide.with(ivBg).load(R.mipmap.task_des_bg).into(ivBg);
                    }
                }
            };
        }
        if(!isDestroyed()){
            customDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_01;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(TaskEvent taskEvent) {
        requestSignData();
    }

    @Override
    protected void onDestroy() {
        // Drops the shared static ad and the pending dialog check, stops event delivery, and tears
        // down the billing singleton used by this screen.
        mRewardedAd = null;
        handler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
        BillingManager.getInstance().destroy();
        super.onDestroy();
    }

    private void googlePay(ProductInfoBean productInfoBean, String from) {
        OrderParams orderParams = new OrderParams();
        orderParams.setFrom(from);
        orderParams.setProductId(productInfoBean.getId());
        // Sets the pay listener again before buying, so results come back to this instance.
        BillingManager.getInstance().setBillingPayListener(new MyOnPayListener(this));
        BillingManager.getInstance().pay(this, productInfoBean, orderParams);
    }

    private void showToast(String message) {
        ToastUtils.showToast(message);
    }

    private void sendEvent() {
        EventBus.getDefault().post(new MeEvent(true));
    }

    private void checkTask(String currTime) {
        // The daily dialog shows when no date is stored or the stored date is not today.
        String taskDialogTime = DataManager.getInstance().getTaskDialogTime();
        if (TextUtils.isEmpty(taskDialogTime) || !currTime.equals(taskDialogTime)) {
            showTaskDialog();
        }
    }

    private void showTaskDialog() {
        float w = getResources().getDisplayMetrics().widthPixels > 1300 ? 0.6f : 0.8f;
        CustomDialog customDialog = new CustomDialog(this, w, 0f, Gravity.CENTER) {
            @Override
            protected int getLayoutId() {
                return R.layout.dialog_task;
            }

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
                int resId = R.mipmap.task_dialog_bg;
                // Chooses a background image for es, fr or ko. Every other language uses the
                // default image.
                String language = LanguageHelper.getInstance().getCurrentLanguageType();
                if ("es".equals(language)) {
                    resId = R.mipmap.task_dialog_es_bg;
                } else if ("fr".equals(language)) {
                    resId = R.mipmap.task_dialog_fr_bg;
                } else if ("ko".equals(language)) {
                    resId = R.mipmap.task_dialog_ko_bg;
                }
                if (!isDestroyed()) {
                    Glide.with(ivBg).load(resId).into(ivBg);
                }
            }
        };
        customDialog.setCancelable(false);
        if (!isDestroyed()) {
            customDialog.show();
        }
        // Saves today as shown and announces it even if the activity was already destroyed, so
        // later checks the same day skip the dialog.
        DataManager.getInstance().setTaskDialogTime(currTime);
        EventBus.getDefault().post(new TaskDialogEvent(currTime));
    }

    private void jumpLogin() {
        LoginActivity.start(this);
    }

    /**
     * Static nested callback with a weak reference, so a load that finishes after the activity is
     * gone neither keeps it alive nor touches its views.
     */
    static class MyRewardedAdLoadCallback extends RewardedAdLoadCallback {

        /**
         * True when the user asked for an ad before one was loaded. A successful load then shows
         * it at once; a failed load shows the no-ads toast.
         */
        private boolean loadAds = false;
        private WeakReference<TaskActivity> weakReference;

        public MyRewardedAdLoadCallback(TaskActivity activity, boolean loadAds) {
            this.weakReference = new WeakReference<>(activity);
            this.loadAds = loadAds;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // Returns early when the activity has been collected or isFinishPage reports true,
            // leaving the static ad unchanged.
            if (weakReference == null || weakReference.get() == null) {
                return;
            }
            TaskActivity activity = weakReference.get();
            if (activity.isFinishPage()) {
                return;
            }
            mRewardedAd = null;
            activity.isLoadingAds = false;
            activity.hideProgressDialog();
            if (loadAds) {
                ToastUtils.showToast(activity.getString(R.string.no_ads_tip));
            }
        }

        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            if (weakReference == null || weakReference.get() == null) {
                return;
            }
            TaskActivity activity = weakReference.get();
            if (activity.isFinishPage()) {
                return;
            }
            activity.isLoadingAds = false;
            // Puts the ad in the static slot shared by all instances, then clears the progress
            // shown by loadAds.
            mRewardedAd = rewardedAd;
            activity.hideProgressDialog();
            if (loadAds) {
                activity.loadAds(false, null);
            }
        }
    }

    /**
     * Weakly held billing listener. Each callback first checks that the activity still exists and
     * is not finishing.
     */
    static class MyOnPayListener implements BillingPayListener {

        private final WeakReference<TaskActivity> weakReference;

        public MyOnPayListener(TaskActivity context) {
            this.weakReference = new WeakReference<>(context);
        }

        @Override
        public void onLaunchBillingFlow() {
            // The billing sheet is on screen, so the in-app progress dialog is removed.
            TaskActivity activity = weakReference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.hideProgressDialog();
            }
        }

        @Override
        public void onStartBillingPay() {

        }

        @Override
        public void onCallbackService() {
            TaskActivity activity = weakReference.get();
            if (activity != null && !activity.isFinishing()) {
                // Shows progress again while the purchase is confirmed with the app's server after
                // billing returns.
                activity.showProgressDialog(false);
            }
        }

        @Override
        public void onBillingPayFails(int code, String msg) {
            TaskActivity activity = weakReference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.hideProgressDialog();
                // A failed or pending payment clears isPaying, so the mission can be tapped again.
                activity.isPaying = false;
            }
        }

        @Override
        public void onBillingPayPending() {
            TaskActivity activity = weakReference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.showToast(activity.getString(R.string.pay_pending));
                activity.isPaying = false;
            }
        }

        @Override
        public void onBillingPaySuccess() {
            TaskActivity activity = weakReference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.hideProgressDialog();
                // On success, other screens are notified, the recharge mission count rises, a
                // toast appears and the review flow opens.
                activity.sendEvent();
                activity.refreshRechargeData();
                activity.showToast(activity.getString(R.string.pay_success));
                ReviewUtils.launchGooglePlay(activity,null);
            }
        }

        @Override
        public void onCreateOrderSuccess(OrderInfoBean orderInfoBean) {

        }
    }

    static class MyOnQueryPurchases implements OnQueryPurchasesListener {

        private final WeakReference<TaskActivity> weakReference;

        public MyOnQueryPurchases(TaskActivity context) {
            this.weakReference = new WeakReference<>(context);
        }

        @Override
        public void onQueryPurchases(List<Purchase> list) {
            TaskActivity activity = weakReference.get();
            if (weakReference.get() != null) {
                // No existing purchase of the product means it is free to buy, so the purchase
                // starts with the stored product and source tag. Otherwise a purchase is already
                // pending, and the user is told so.
                if (list == null || list.size() == 0) {
                    activity.googlePay(activity.payProductInfoBean, activity.from);
                } else {
                    activity.hideProgressDialog();
                    ToastUtils.showToast(activity.getString(R.string.pay_pending));
                }
            }
        }
    }

    static class MyOnUserEarnedRewardListener implements OnUserEarnedRewardListener{

        private final boolean isSign;
        private final SignBean signBean;
        private final WeakReference<TaskActivity> weakReference;

        public MyOnUserEarnedRewardListener(TaskActivity taskActivity,boolean isSign,SignBean signBean) {
            this.weakReference = new WeakReference<>(taskActivity);
            this.isSign=isSign;
            this.signBean=signBean;
        }

        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            // Sets the static flag before the activity check, so onResume can show the success
            // dialog and reload an ad even if this instance has been collected.
            isAdShow=true;
            TaskActivity activity=weakReference.get();
            if(activity!=null){
                activity.reportAdsData(isSign, signBean, true);
            }
        }
    }
}

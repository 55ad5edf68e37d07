/*
 * Shows the rewards screen: daily, weekly and one-time missions, each in its own RecyclerView,
 * filled from MissionsPresenter through the getMissionsList callback. Each refresh rebuilds the
 * three shared lists, keeps the first-seen order, collapses multi-stage tasks into their current
 * stage, assigns view types and puts a header row first. A click on a claimable task reports it,
 * after a forced reward-ad dialog when the bonus exceeds forceCoinNum. Other clicks go to a
 * per-group handler in taskHandler, or post ChangeTabEvent(1) if none matches. Browser ad tasks
 * span three steps: launchH5Url arms a watch, onPause starts observing, and onResume tries to
 * claim.
 */
package com.calvotia.read.ui.fragment.reward;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvotia.common.presenter.MultiplePresenter;
import com.calvotia.common.view.BaseMVPFragment;
import com.calvotia.common.view.loadsir.callback.ErrorCallback;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.TokenInfoManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.AdPosition;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.MissionsBean;
import com.calvotia.read.model.entity.TokenInfoBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.event.ChangeTabEvent;
import com.calvotia.read.model.me.UserContract;
import com.calvotia.read.model.missions.MissionsContract;
import com.calvotia.read.presenter.missions.MissionsPresenter;
import com.calvotia.read.track.event.AdsActionEvent;
import com.calvotia.read.ui.activity.LoginActivity;
import com.calvotia.read.ui.activity.ProfileActivity;
import com.calvotia.read.ui.ad.BannerAdView;
import com.calvotia.read.ui.ad.RewardAdView;
import com.calvotia.read.ui.adapter.MissionsAdapter;
import com.calvotia.read.ui.dialog.RewardAdFallbackH5Dialog;
import com.calvotia.read.utils.BrowserUtils;
import com.calvotia.read.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Creates one presenter, a MultiplePresenter wrapping MissionsPresenter. It acts as the missions
 * view, the user view and the listener for all three adapters.
 */
public class TabRewardsFragment extends BaseMVPFragment<MultiplePresenter>
        implements MissionsContract.IMissionsView, MissionsAdapter.OnMissionsListener, UserContract.IUserView {

    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivDes)
    ImageView ivDes;
    @BindView(R.id.rvDaily)
    RecyclerView rvDaily;
    @BindView(R.id.rvWeekly)
    RecyclerView rvWeekly;
    @BindView(R.id.rvOneTime)
    RecyclerView rvOneTime;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvBi)
    TextView tvBi;
    @BindView(R.id.nestedView)
    NestedScrollView nestedView;
    @BindView(R.id.frBannerAd)
    FrameLayout frlBannerAd;

    /**
     * Created in createPresenter; onResume, onPause, the click handlers and requestMissionsData
     * all call it without a null check.
     */
    private MissionsPresenter missionsPresenter;
    @BindView(R.id.clDaily)
    ConstraintLayout clDaily;
    @BindView(R.id.clWeekly)
    ConstraintLayout clWeekly;
    @BindView(R.id.clOneTime)
    ConstraintLayout clOneTime;
    /**
     * These three lists are the same instances handed to the adapters. Refreshing them in place
     * and calling notifyDataSetChanged is what updates each RecyclerView.
     */
    private final List<MissionsBean.DailyBean> dailyBeans = new ArrayList<>();
    private final List<MissionsBean.DailyBean> oneTimeBeans = new ArrayList<>();
    private final List<MissionsBean.DailyBean> weeklyBeans = new ArrayList<>();
    /**
     * Fallback H5 ads taken from the last missions response. Passed to RewardAdFallbackH5Dialog
     * whenever a reward ad fails to load.
     */
    private final List<MissionsBean.DailyBean> fallbackAds = new ArrayList<>();
    /**
     * Task id to first-seen position, one map per list. They are filled on the first non-empty
     * load and cleared when the fragment is hidden, so the next load records a new order.
     */
    private final Map<String, Integer> dailyBeansSort = new HashMap<>();
    private final Map<String, Integer> oneTimeBeansSort = new HashMap<>();
    private final Map<String, Integer> weeklyBeansSort = new HashMap<>();
    private MissionsAdapter dailyAdapter;
    private MissionsAdapter weeklyAdapter;
    private MissionsAdapter oneTimeAdapter;
    /**
     * Records which icon and text set the top bar currently uses. changeStatusBar then swaps
     * resources only when scrolling crosses the 300px threshold, not on every scroll event.
     */
    private boolean isWhite = true;
    /**
     * Set when a login or profile task sends the user to another screen. The next user-info change
     * clears it and schedules a mission reload.
     */
    private boolean isDoingMission = false;
    /**
     * Bonus limit for claiming without an ad. Claims above it must go through the forced ad
     * dialog; optional extra-coin offers appear only at or below it.
     */
    private int forceCoinNum = 100;
    private int pageLevel;        //进来的页面：1， 任务中心标签，2:栏目来的
    public static final int PAGE_LEVEL_1 = 1;
    public static final int PAGE_LEVEL_2 = 2;
    /**
     * Maps a task group to the click handler for unfinished tasks. Filled once by initTaskHandler
     * with groups 5, 8, 9 and 10.
     */
    private final Map<Integer, MissionsAdapter.OnMissionsListener> taskHandler= new HashMap<>(7);

    /**
     * The level is stored in the arguments and read back in initView, defaulting to PAGE_LEVEL_1
     * when absent.
     */
    public static TabRewardsFragment newInstance(int level) {
        TabRewardsFragment f = new TabRewardsFragment();
        Bundle b = new Bundle();
        b.putInt("level", level);
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_rewards;
    }

    @Override
    protected void initView(View view) {
        pageLevel = getArguments().getInt("level", PAGE_LEVEL_1);
        // Pads the top bar by the status bar height, so its content sits below the system bar
        // while its background shows behind it.
        llTop.setPadding(0, getStatusBarHeight(), 0, 0);
        ivBack.setVisibility(isLevel2Page() ? View.VISIBLE : View.GONE); //栏目情况下，可以back

        dailyAdapter = new MissionsAdapter(dailyBeans);
        initRecyclerView(rvDaily, dailyAdapter);

        weeklyAdapter = new MissionsAdapter(weeklyBeans);
        initRecyclerView(rvWeekly, weeklyAdapter);

        oneTimeAdapter = new MissionsAdapter(oneTimeBeans);
        initRecyclerView(rvOneTime, oneTimeAdapter);

        // Each scroll moves the top bar's fade and icon switch (see changeStatusBar).
        nestedView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            changeStatusBar(scrollY);
        });

        // Banner width is the screen width minus 30dp converted to pixels, e.g. 1080px at density
        // 3 gives 1080 - 90 = 990.
        int adWidth =  (int)(getResources().getDisplayMetrics().widthPixels - 30 * getResources().getDisplayMetrics().density);
        BannerAdView.init(getContext(), frlBannerAd, this, AdPosition.WELFARE, adWidth,
                new BannerAdView.OnAdLoadedListener() {
                    @Override
                    public void onAdLoaded(boolean isSuccess) {
                        // A failed banner load hides the container so it leaves no empty gap.
                        if (!isSuccess) {
                            frlBannerAd.setVisibility(View.GONE);
                        }
                    }
                });

        // Observed with the fragment as lifecycle owner, so updates arrive only while it is
        // active. The bonus label is refreshed on every change.
        UserInfoManager.getInstance().userInfoBeanData.observe(this, new Observer<UserInfoBean>() {
            @Override
            public void onChanged(UserInfoBean userInfoBean) {
                if(isPageClose()){
                    return;
                }
                setupUserInfo();
                // After a login or profile task, the server may need time to register completion.
                // The reload is therefore delayed 2000ms, and the flag is reset first so later
                // updates don't trigger it again.
                if(isDoingMission){
                    isDoingMission = false;
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestMissionsData();
                        }
                    }, 2000);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause: when the user returns from a browser-opened ad, the presenter tries
        // to claim its reward.
        missionsPresenter.tryToReceiveH5AdReward();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the fragment, for example to open the ad URL in the browser, starts watching for
        // the H5 ad result.
        missionsPresenter.startObserverH5AdWatchResult();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Clearing the order maps on hide means the next shown load saves its order fresh instead
        // of sorting against stale positions.
        if (hidden) {
            dailyBeansSort.clear();
            oneTimeBeansSort.clear();
            weeklyBeansSort.clear();
        } else {
            setupUserInfo();
            requestMissionsData();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadService.showCallback(LoadingCallback.class);
        // A missing config or a non-positive limit leaves the threshold at 100. initTaskHandler
        // runs before the first request so clicks on the loaded list always find their handlers.
        AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();
        if (advertsConfig != null) {
            forceCoinNum = advertsConfig.getTasks_force_reward_coin_limit();
        }
        if (forceCoinNum <= 0) {
            forceCoinNum = 100;
        }
        initTaskHandler();
        requestMissionsData();
    }

    @OnClick({R.id.ivBack, R.id.ivDes})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivBack:{
                if(isLevel2Page()){
                    // Finishing the host activity only makes sense for the level 2 page, where
                    // this fragment is opened from a column rather than shown as a tab.
                    if(mContext != null){
                        ((Activity)mContext).finish();
                    }
                }
                break;
            }
            case R.id.ivDes:{
                showDesDialog();
                break;
            }
        }
    }

    @Override
    public void getMissionsList(MissionsBean mission) {
        loadService.showSuccess();
        hideProgressDialog();
        // A null response is treated as an empty one, so every list is cleared and all three
        // sections end up hidden.
        if (mission == null) {
            mission = new MissionsBean();
        }

        dailyBeans.clear();
        oneTimeBeans.clear();
        weeklyBeans.clear();
        fallbackAds.clear();

        // Each null list in the response becomes empty, keeping the clear/addAll rebuild free of
        // null checks.
        dailyBeans.addAll(mission.getDaily() != null ? mission.getDaily() : new ArrayList<>());
        oneTimeBeans.addAll(mission.getOne_time() != null ? mission.getOne_time() : new ArrayList<>());
        weeklyBeans.addAll(mission.getWeekly() != null ? mission.getWeekly() : new ArrayList<>());
        fallbackAds.addAll((mission.getOptions() != null && mission.getOptions().getFallback_ads() != null) ?
                mission.getOptions().getFallback_ads() : new ArrayList<>());

        //记录首次的顺序，后续刷新按此顺序本地排序
        sortData(dailyBeans, dailyBeansSort);
        // Sorting runs before preProcessData rewrites multi-stage ids, so ordering uses the ids
        // the server sent.
        sortData(oneTimeBeans, oneTimeBeansSort);
        sortData(weeklyBeans, weeklyBeansSort);

        //将处理多阶段任务的逻辑收敛到此处，后续可忽略多阶段任务
        preProcessData(dailyBeans);
        preProcessData(oneTimeBeans);
        preProcessData(weeklyBeans);

        String dailyUpdateTime = "";
        String weeklyUpdateTime = "";
        if(mission.getOptions() != null){
            dailyUpdateTime = mission.getOptions().getDaily_refresh_at_iso();
            weeklyUpdateTime = mission.getOptions().getWeekly_refresh_at_iso();
        }

        //分别设置3中类型的任务列表
        setupMissionList(dailyBeans, clDaily, dailyAdapter, 1, dailyUpdateTime, weeklyUpdateTime);
        // Header types 1, 2 and 3 mark the daily, weekly and one-time sections. Both refresh times
        // are passed to every header.
        setupMissionList(weeklyBeans, clWeekly, weeklyAdapter, 2, dailyUpdateTime, weeklyUpdateTime);
        setupMissionList(oneTimeBeans, clOneTime, oneTimeAdapter, 3, dailyUpdateTime, weeklyUpdateTime);
    }

    @Override
    public void receiveCoins(int bonus, int extraCoins, MissionsBean.DailyBean mission) {
        hideProgressDialog();
        //奖励刷新
        requestMissionsData();
        UserInfoManager.getInstance().addBonus(bonus);
        //未超过强弹额度时，可看广告领取额外奖励
        if (mission != null && extraCoins > 0 && bonus <= forceCoinNum) {
            showExtraCoinClaimDialog(bonus, extraCoins, new OnEarnedRewardListener() {
                @Override
                public void onEarnedReward() {
                    reportExtraAdsData(mission);
                }
            }, AdsActionEvent.Scene.MISSION_CENTER_BY_REWARD_AD_CLAIM_COINS_OPTIONAL);
        } else {
            ToastUtils.showReceiveCoinToast(bonus);
        }
    }

    @Override
    public void receiveExtraCoins(int bonus) {
        hideProgressDialog();
        //奖励刷新
        requestMissionsData();
        // Adds the extra bonus to the locally stored user info. The observer in initView updates
        // the displayed balance from it.
        UserInfoManager.getInstance().addBonus(bonus);
        ToastUtils.showReceiveCoinToast(bonus);
    }

    @Override
    protected MultiplePresenter createPresenter() {
        MultiplePresenter presenter = new MultiplePresenter(this);
        missionsPresenter = new MissionsPresenter();
        // MultiplePresenter holds the MissionsPresenter so the base fragment manages it along with
        // any other presenters.
        presenter.addPresenter(missionsPresenter);
        return presenter;
    }

    @Override
    protected boolean isLoadSirAnime() {
        return false;
    }

    @Override
    protected void onReLoading() {
        super.onReLoading();
        loadService.showCallback(LoadingCallback.class);
        requestMissionsData();
    }

    @Override
    public void onFail(int code, String msg) {
        hideProgressDialog();
        // The error page replaces content only when nothing is loaded yet; a failed refresh over
        // existing data keeps showing it.
        if (dailyBeans.isEmpty() && oneTimeBeans.isEmpty() && weeklyBeans.isEmpty()) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            loadService.showSuccess();
        }
    }

    @Override
    public void onMissionsClick(MissionsBean.DailyBean dailyBean) {
        if(isPageClose()){
            return;
        }
        // For a claimable task, a bonus above forceCoinNum needs a rewarded ad first;
        // reportAdsData runs only from the ad's earned callback. A bonus at or below the limit is
        // reported at once.
        if (dailyBean.getTask_status() == 2) {//完成了明任务，去领取奖励
            if (dailyBean.getBonus() > forceCoinNum) {
                showClaimForceDialog(dailyBean.getBonus(), new OnEarnedRewardListener() {
                    @Override
                    public void onEarnedReward() {
                        reportAdsData(dailyBean);
                    }
                }, AdsActionEvent.Scene.MISSION_CENTER_BY_REWARD_AD_CLAIM_COINS_FORCE);
            } else {
                reportAdsData(dailyBean);
            }
        }else{//没有完成任务，去做任务
            // Unfinished tasks are routed by group. Groups without a handler post
            // ChangeTabEvent(1), and on a level 2 page the host activity is also closed.
            MissionsAdapter.OnMissionsListener handler = taskHandler.get(dailyBean.getGroup());
            if(handler != null){
                handler.onMissionsClick(dailyBean);
            }else {//其他类别用兜底去处理
                EventBus.getDefault().post(new ChangeTabEvent(1));
                if(isLevel2Page() && mContext != null){
                    ((Activity)mContext).finish();
                }
            }
        }
    }

    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        setupUserInfo();
    }

    //H5广告完成
    @Override
    public void reportH5AdResult(MissionsBean.DailyBean mission) {
        if(getActivity() == null){
            return;
        }
        // The result is applied on the main thread, and ignored if the page has closed in the
        // meantime.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isPageClose()){
                    return;
                }
                reportAdsData(mission);
            }
        });
    }


    public interface OnEarnedRewardListener {
        void onEarnedReward();
    }

    //可选额外奖励弹窗
    public void showExtraCoinClaimDialog(int coins, int extraRewardCoins, OnEarnedRewardListener onEarnedRewardListener, AdsActionEvent.Scene scene) {
        // Screens wider than 1300px get a width factor of 0.6 and others 0.8, so the dialog does
        // not stretch across large screens.
        float dialogw = getResources().getDisplayMetrics().widthPixels > 1300 ? 0.6f : 0.8f;
        CustomDialog adDialog = new CustomDialog(mContext, dialogw, 0, Gravity.CENTER) {
            @Override
            protected int getLayoutId() {
                return R.layout.dialog_extra_coin_claim;
            }

            @Override
            protected void onBindView() {
                TextView tv1 = (TextView) getView(R.id.tvCoins);
                tv1.setText("+" + coins + " " + getString(R.string.Bonus));
                TextView tvMoreCoin = (TextView) getView(R.id.tvMoreCoin);
                tvMoreCoin.setText("+" + extraRewardCoins + " " + getString(R.string.Bonus));
                View tvClaim = getView(R.id.tvClaim);
                tvClaim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On load failure the dialog closes and the fallback H5 dialog opens with
                        // the same listener, so either path ends in the same extra-reward report.
                        RewardAdView.show(getActivity(), AdPosition.WELFARE_TASK_POP_OPTIONAL_REWARD, TabRewardsFragment.this, new RewardAdView.OnRewardAdViewListener() {
                            @Override
                            public void onStart() {
                                showProgressDialog();
                            }

                            @Override
                            public void onAdLoadCompleted(boolean isSuccess) {
                                hideProgressDialog();
                                dismiss();
                                if(!isSuccess){
                                    RewardAdFallbackH5Dialog.show(TabRewardsFragment.this.mContext, TabRewardsFragment.this, fallbackAds,
                                            onEarnedRewardListener, "mission_center", null);
                                }
                            }

                            @Override
                            public void onEarnedReward() {
                                if (onEarnedRewardListener != null) {
                                    onEarnedRewardListener.onEarnedReward();
                                }
                            }
                        }, scene, null);
                    }
                });
                View ivClose = getView(R.id.ivClose);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
        };
        // The dialog cannot be cancelled by back or outside touch; it closes only through the
        // claim or close buttons.
        adDialog.setCancelable(false);
        adDialog.setCanceledOnTouchOutside(false);
        adDialog.show();
    }

    //高价弹窗
    public void showClaimForceDialog(int coins, OnEarnedRewardListener onEarnedRewardListener, AdsActionEvent.Scene scene) {
        // Uses the same width rule as the other dialogs: a factor of 0.6 above 1300px, otherwise
        // 0.8.
        float dialogw = getResources().getDisplayMetrics().widthPixels > 1300 ? 0.6f : 0.8f;
        CustomDialog adDialog = new CustomDialog(mContext, dialogw, 0, Gravity.CENTER) {
            @Override
            protected int getLayoutId() {
                return R.layout.dialog_claim_force_ad;
            }

            @Override
            protected void onBindView() {
                TextView tv1 = (TextView) getView(R.id.tvCoins);
                tv1.setText("+" + coins + " " + getString(R.string.Bonus));
                View tvClaim = getView(R.id.tvClaim);
                tvClaim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RewardAdView.show(getActivity(), AdPosition.WELFARE_TASK_FORCE_REWARD, TabRewardsFragment.this, new RewardAdView.OnRewardAdViewListener() {
                            @Override
                            public void onStart() {
                                showProgressDialog();
                            }

                            @Override
                            public void onAdLoadCompleted(boolean isSuccess) {
                                hideProgressDialog();
                                dismiss();
                                if(!isSuccess){
                                    // Here too a failed ad hands fallbackAds and the same listener
                                    // to the H5 dialog. A claim earned there reports the mission
                                    // exactly as a watched ad would.
                                    RewardAdFallbackH5Dialog.show(TabRewardsFragment.this.mContext, TabRewardsFragment.this, fallbackAds,
                                            onEarnedRewardListener, "mission_center", null);
                                }
                            }

                            @Override
                            public void onEarnedReward() {
                                if (onEarnedRewardListener != null) {
                                    onEarnedRewardListener.onEarnedReward();
                                }
                            }
                        }, scene, null);
                    }
                });
                // The waiver button only closes the dialog, so no report is made and the task
                // stays claimable.
                View tvWaiver = getView(R.id.tvWaiver);
                tvWaiver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
        };
        adDialog.setCancelable(false);
        adDialog.setCanceledOnTouchOutside(false);
        adDialog.show();
    }


    @Override
    public void launchH5Url(MissionsBean.DailyBean mission, String url) {
        hideProgressDialog();
        // Starts the presenter's watch before opening the URL, so the onPause/onResume pair can
        // pick up the result when the user returns.
        missionsPresenter.attemptWatchH5Ad(mission);
        BrowserUtils.openUrl(mContext, url);
    }

    @Override
    public void onDestroy() {
        // May be null if the fragment is destroyed before createPresenter has run. The presenter
        // is cleaned up before the base class tears down.
        if(missionsPresenter != null){
            missionsPresenter.clean();
        }
        super.onDestroy();
    }

    private boolean isLevel2Page(){
        return pageLevel == PAGE_LEVEL_2;
    }

    //修改顶部
    private void changeStatusBar(int scrollY) {
        // Between 0 and 300px the bar's white alpha rises linearly: scrollY 150 gives p = 0.5 and
        // a = 127, about half opaque. Past 300 it turns solid white and switches to dark icons and
        // title.
        if (scrollY <= 300) {
            if (!isWhite) {
                isWhite = true;
                ivBack.setImageResource(R.mipmap.icon_white_back);
                ivDes.setImageResource(R.mipmap.icon_task_des);
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            float p = (float) scrollY / 300;
            int a = (int) (p * 255);
            llTop.setBackgroundColor(Color.argb(a, 255, 255, 255));
        } else {
            if (isWhite) {
                isWhite = false;
                llTop.setBackgroundResource(R.color.white);
                ivBack.setImageResource(R.mipmap.icon_black_back);
                ivDes.setImageResource(R.mipmap.icon_task_des_black);
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            }
        }
    }

    private void requestMissionsData() {
        // The only entry point for loading missions. Results come back through getMissionsList,
        // failures through onFail.
        missionsPresenter.getMissionsList();
    }

    /**
     按group分发未完成任务的点击处理，单独处理的有group==5,8,9,10
     */
    private void initTaskHandler(){
        //看广告任务
        taskHandler.put(5, new MissionsAdapter.OnMissionsListener() {
            @Override
            public void onMissionsClick(MissionsBean.DailyBean mission) {
                if(mission.getTask_type() == 1){
                    // For a multi-stage task the click doesn't start an ad. Instead it animates
                    // the scroll so the daily section's top sits just under the fixed top bar.
                    ValueAnimator animator = ValueAnimator.ofInt(nestedView.getScrollY(), clDaily.getTop() - llTop.getHeight());
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int currentValue = (int) animation.getAnimatedValue();
                            nestedView.scrollTo(0, currentValue);
                        }
                    });
                    animator.start();
                }else{
                    // Shows a rewarded ad directly. Both a watched ad and a reward from the
                    // fallback H5 dialog lead to reportAdsData for this mission.
                    RewardAdView.show(getActivity(), AdPosition.WELFARE_TASK_REWARD, TabRewardsFragment.this,
                            new RewardAdView.OnRewardAdViewListener() {
                                @Override
                                public void onStart() {
                                    showProgressDialog();
                                }

                                @Override
                                public void onAdLoadCompleted(boolean isSuccess) {
                                    hideProgressDialog();
                                    if(!isSuccess){
                                        RewardAdFallbackH5Dialog.show(mContext, TabRewardsFragment.this, fallbackAds,
                                                new OnEarnedRewardListener() {
                                                    @Override
                                                    public void onEarnedReward() {
                                                        reportAdsData(mission);
                                                    }
                                                }, "mission_center", null);
                                    }
                                }

                                @Override
                                public void onEarnedReward() {
                                    reportAdsData(mission);
                                }
                            }, AdsActionEvent.Scene.MISSION_CENTER_BY_REWARD_AD_TASK, null);
                }
            }
        });
        //H5广告任务
        taskHandler.put(8, new MissionsAdapter.OnMissionsListener() {
            @Override
            public void onMissionsClick(MissionsBean.DailyBean mission) {
                if(mission.getTask_type() == 1){
                    ValueAnimator animator = ValueAnimator.ofInt(nestedView.getScrollY(), clDaily.getTop() - llTop.getHeight());
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int currentValue = (int) animation.getAnimatedValue();
                            nestedView.scrollTo(0, currentValue);
                        }
                    });
                    animator.start();
                }else {//广告
                    showProgressDialog();
                    missionsPresenter.getH5Url(mission);
                }
            }
        });
        //登录
        taskHandler.put(9, new MissionsAdapter.OnMissionsListener() {
            @Override
            public void onMissionsClick(MissionsBean.DailyBean mission) {
                TokenInfoBean tokenInfoBean = TokenInfoManager.getInstance().getTokenInfo();
                // Login is started only for a missing token or a guest token. For a logged-in user
                // the click does nothing, and isDoingMission is not set.
                if (tokenInfoBean == null || tokenInfoBean.is_guest()) {
                    LoginActivity.start(mContext);
                    isDoingMission = true;
                }
            }
        });
        //完善资料
        taskHandler.put(10, new MissionsAdapter.OnMissionsListener() {
            @Override
            public void onMissionsClick(MissionsBean.DailyBean mission) {
                // The flag is set before the profile screen opens. The user-info update after
                // editing then triggers the delayed mission reload.
                isDoingMission = true;
                ProfileActivity.start(mContext);
            }
        });
    }

    private void initRecyclerView(RecyclerView rv, MissionsAdapter adapter) {
        LinearLayoutManager llRead = new LinearLayoutManager(mContext);
        rv.setLayoutManager(llRead);
        adapter.setOnMissionsListener(this);
        rv.setAdapter(adapter);
        // Item animations are off because each refresh rebuilds the list and calls
        // notifyDataSetChanged. Nested scrolling is off so the outer NestedScrollView handles all
        // scrolling.
        rv.setItemAnimator(null);
        rv.setNestedScrollingEnabled(false);
    }

    /*
     做一份本地的数据粘性，每次刷新都以第一次排序的为基准
     */
    private void sortData(List<MissionsBean.DailyBean> missions, Map<String, Integer> taskToSort) {
        if (missions == null || missions.isEmpty()) {
            return;
        }
        // The first non-empty load saves each id's index. Later loads are sorted to that order,
        // e.g. saved A,B,C with later C,A,B is sorted back to A,B,C.
        if (taskToSort.isEmpty()) {
            for (MissionsBean.DailyBean task : missions) {
                taskToSort.put(task.getId(), missions.indexOf(task));
            }
        } else {
            Collections.sort(missions, new Comparator<MissionsBean.DailyBean>() {
                @Override
                public int compare(MissionsBean.DailyBean task1, MissionsBean.DailyBean task2) {
                    Integer sort1;
                    Integer sort2;
                    // An id missing from the map makes requireNonNull throw. The catch turns that
                    // into 0, so a task not in the saved order compares equal to everything.
                    try{
                        sort1 = taskToSort.get(task1.getId());
                        sort2 = taskToSort.get(task2.getId());
                        return Objects.requireNonNull(sort1).compareTo(sort2);
                    }catch (Exception ignored){

                    }
                    return 0;
                }
            });
        }
    }

    /*
     当task_type为1且设置了progress属性，即多阶段任务，在逻辑层提前合并出当前阶段的状态、id和奖励
     */
    private void preProcessData(List<MissionsBean.DailyBean> missions){
        for (MissionsBean.DailyBean mission : missions) {
            // Only task_type 1 with a non-empty progress list is collapsed. The parent takes the
            // status and id of the current stage, and its coin is set from the first claimable
            // stage.
            if (mission.getTask_type() == 1) {
                List<MissionsBean.DailyBean> progress = mission.getProgress();
                if (progress == null || progress.isEmpty()) {
                    continue;
                }
                boolean isFinished = true;//用于完成的状态
                boolean isFindReceiveState = false;//默认没有找到可以可领取的状态
                // Defaults to the first stage's id, used when no stage is claimable.
                String currentId = progress.get(0).getId();
                for (MissionsBean.DailyBean missiondb : progress) {
                    // Stages are scanned in order and the first with status 2 wins. For stage
                    // statuses [1,2,0], the second stage's id and bonus are used and the result is
                    // status 2.
                    if (missiondb.getTask_status() == 2) {//找到第一个可以领取的状态
                        isFindReceiveState = true;
                        isFinished = false;
                        currentId = missiondb.getId();
                        mission.setCoin(missiondb.getBonus());
                        break;
                    }
                    // isFinished stays true only while every scanned stage has status 1. [1,1]
                    // gives status 1, and [1,0] gives 0 because no stage is claimable.
                    isFinished = isFinished & missiondb.getTask_status() == 1 ? true : false;
                }
                int status = 0;
                if (!isFinished) {
                    status = isFindReceiveState ? 2 : status;
                } else {
                    status = 1;
                }
                mission.setTask_status(status);
                mission.setId(currentId);
            }
        }
    }


    /**
     头部的viewType为1~3，任务项按task_type和group设置viewType，并在列表首位插入头部
     */
    private void setupMissionList(List<MissionsBean.DailyBean> tasks, View parent, MissionsAdapter adapter, int headType,
                                  String dailyUpdateTime, String weeklyUpdateTime) {
        // An empty list hides its whole section, header included, and leaves the adapter
        // unnotified.
        if (tasks != null && !tasks.isEmpty()) {
            parent.setVisibility(View.VISIBLE);
            for(MissionsBean.DailyBean task: tasks){
                int group = task.getGroup();
                // Item view types: 6 for multi-stage tasks, 5 for group 5, 4 for group 8, and 7
                // for everything else. These sit after the header types 1 to 3.
                if(task.getTask_type() == 1){
                    task.setViewType(6);
                }else {
                    if(group == 5){
                        task.setViewType(5);
                    }else if(group ==8){
                        task.setViewType(4);
                    }else {
                        task.setViewType(7);
                    }
                }
            }
            MissionsBean.DailyBean head = createHeadBean(headType, dailyUpdateTime, weeklyUpdateTime);
            // The header is inserted after sorting and preprocessing so neither touches it.
            // getMissionsList clears the list on every refresh, so headers never pile up.
            tasks.add(0, head);
            adapter.notifyDataSetChanged();
        } else {
            parent.setVisibility(View.GONE);
        }
    }

    private MissionsBean.DailyBean createHeadBean(int type, String dailyUpdateTime, String weeklyUpdateTime) {
        // The header row carries only its view type and the two refresh times for the adapter to
        // show.
        MissionsBean.DailyBean head = new MissionsBean.DailyBean();
        head.setViewType(type);
        head.setDaily_refresh_at_iso(dailyUpdateTime);
        head.setWeekly_refresh_at_iso(weeklyUpdateTime);
        return head;
    }

    private void setupUserInfo() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        // Without stored user info, the label keeps its previous text.
        if (userInfoBean == null) {
            return;
        }
        tvBi.setText(getString(R.string.My_Bonus) + ": " + userInfoBean.getBonus());
    }

    //上报完成任务的广告
    public void reportAdsData(MissionsBean.DailyBean mission) {
        // The progress dialog stays up until receiveCoins or onFail hides it.
        showProgressDialog();
        missionsPresenter.reportAds(mission);
    }

    //可选广告回调
    public void reportExtraAdsData(MissionsBean.DailyBean mission) {
        // The presenter answers through receiveExtraCoins, which hides this progress dialog.
        showProgressDialog();
        missionsPresenter.reportExtraAds(mission);
    }

    private void showDesDialog() {
        // Uses the same width rule as the claim dialogs; unlike them, this one is cancelable.
        float dialogw = getResources().getDisplayMetrics().widthPixels > 1300 ? 0.6f : 0.8f;
        CustomDialog adDialog = new CustomDialog(mContext, dialogw, 0, Gravity.CENTER) {
            @Override
            protected int getLayoutId() {
                return R.layout.dialog_task_des;
            }

            @Override
            protected void onBindView() {
                ImageView close = (ImageView) getView(R.id.ivClose);
                ImageView ivBg = (ImageView)getView(R.id.ivBg);
                close.setOnClickListener(v -> {
                    dismiss();
                });
                Glide.with(ivBg).load(R.mipmap.task_des_bg).into(ivBg);
            }
        };
        adDialog.show();
    }
}

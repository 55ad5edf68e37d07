/*
 * Check-in panel that shows a calendar grid, a check-now button, a record link and a
 * consecutive-days count. initData reads the forced-reward coin limit from the ads config and
 * requests sign records for the previous month through the next month; signRecordV2 then fills the
 * grid. Check now requires login, rejects a second sign for the same day and finds today's
 * unsigned cell. A reward above the limit goes through the parent TabRewardsFragment's reward ad
 * before signV2 is called. The signV2 callback reloads the grid, credits the coins and may offer
 * an extra-reward ad.
 */
package com.calvotia.read.ui.fragment.reward;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvotia.common.presenter.MultiplePresenter;
import app.util.DateUtils;
import com.calvotia.common.view.BaseMVPFragment;
import com.calvotia.common.view.loadsir.callback.ErrorCallback;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.read.R;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.TokenInfoManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.DateInfo;
import com.calvotia.read.model.entity.SignDataBean;
import com.calvotia.read.model.entity.SignModelBean;
import com.calvotia.read.model.entity.SignRecordBean;
import com.calvotia.read.model.entity.TokenInfoBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.me.SignV2Contract;
import com.calvotia.read.presenter.me.SignV2Presenter;
import com.calvotia.read.track.event.AdsActionEvent;
import com.calvotia.read.ui.activity.LoginActivity;
import com.calvotia.read.ui.activity.SignRecordActivity;
import com.calvotia.read.ui.adapter.SignAdapter;
import com.calvotia.read.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RewardSignModuleFragment extends BaseMVPFragment<MultiplePresenter> implements SignV2Contract.ISignV2View {


    @BindView(R.id.rvSign)
    RecyclerView rvSign;

    @BindView(R.id.tvSignRecord)
    TextView tvSignRecord;
    @BindView(R.id.tvCheckNow)
    TextView tvCheckNow;
    @BindView(R.id.tvCheckInDays)
    TextView tvCheckInDays;
    private SignV2Presenter v2Presenter;
    private List<DateInfo> data = new ArrayList<>();
    private SignAdapter signAdapter;
    private UserInfoBean userInfoBean;

    /**
     * Coin threshold. A sign reward above it needs the forced ad first, and an extra reward is
     * offered only at or below it. It defaults to 100.
     */
    private int forceCoinNum = 100;


    @Override
    protected void initView(View view) {
        // The grid has seven cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7);
        rvSign.setLayoutManager(gridLayoutManager);
        signAdapter = new SignAdapter(data);
        rvSign.setAdapter(signAdapter);
        // Baseline for the observer below. If this is null, the observer's check never passes, so
        // a later login does not trigger a reload from here.
        userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        // Bound to this fragment's lifecycle. The comparison uses the last user seen, because this
        // observer updates userInfoBean on each switch.
        UserInfoManager.getInstance().userInfoBeanData.observe(this, new Observer<UserInfoBean>() {
            @Override
            public void onChanged(UserInfoBean bean) {
                // Ignores updates that arrive after the page has closed.
                if (isPageClose()) {
                    return;
                }
                // 用户切换时，刷新签到数据
                if (bean != null && userInfoBean != null && !bean.getId().equals(userInfoBean.getId())) {
                    userInfoBean = bean;
                    requestSignData();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadService.showCallback(LoadingCallback.class);

        AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();
        if(advertsConfig != null){
            forceCoinNum = advertsConfig.getTasks_force_reward_coin_limit();
        }
        // A config value of 0 or less falls back to 100; for example, a limit of 0 becomes 100.
        if(forceCoinNum <= 0){
            forceCoinNum = 100;
        }

        requestSignData();
    }


    /**
     * Last record from signRecordV2. When it is null, the check-now button and the days count are
     * left untouched.
     */
    private SignRecordBean recordBean;

    @Override
    public void signRecordV2(List<DateInfo> infoList, SignRecordBean signRecordBean, boolean signed, int checkInDays, boolean isJump) {
        loadService.showSuccess();
        if (infoList != null) {
            data.clear();
            data.addAll(infoList);
            signAdapter.notifyDataSetChanged();

            tvSignRecord.setVisibility(signed ? View.VISIBLE : View.GONE);
            recordBean = signRecordBean;
            if (recordBean == null) {
                return;
            }
            tvCheckNow.setVisibility(signed ? View.GONE : View.VISIBLE);

            // The day count is passed as a string into the localized template. INVISIBLE is used
            // below instead of GONE, so the view keeps its space while hidden.
            tvCheckInDays.setText(String.format(getString(R.string.page_missions_center_action_check_in_days), checkInDays + ""));
            tvCheckInDays.setVisibility(signed ? View.VISIBLE : View.INVISIBLE);
        }
    }



    @Override
    protected MultiplePresenter createPresenter() {
        MultiplePresenter multiplePresenter = new MultiplePresenter(this);
        v2Presenter = new SignV2Presenter();
        multiplePresenter.addPresenter(v2Presenter);
        return multiplePresenter;
    }

    @Override
    protected void onReLoading() {
        super.onReLoading();
        loadService.showCallback(LoadingCallback.class);
        requestSignData();
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        hideProgressDialog();
        if (data.isEmpty()) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            loadService.showSuccess();
        }
    }

    @Override
    public void signRecordV2(List<SignModelBean> signModelBeans, int checkInDays) {

    }

    @Override
    public void signV2(int coin, int extraRewardCoin) {
        hideProgressDialog();
        requestSignData();

        UserInfoManager.getInstance().addBonus(coin);

        // An extra reward is offered only when it is positive and the base reward needed no forced
        // ad. For example, with a limit of 100, coin 50 and extra 20 open the ad dialog, while
        // coin 150 shows the toast.
        if(extraRewardCoin > 0 && coin <= forceCoinNum){
            // 显示额外奖励弹窗
            showExtraCoinClaimDialog(coin, extraRewardCoin, new TabRewardsFragment.OnEarnedRewardListener() {
                @Override
                public void onEarnedReward() {
                    // The ad reward can arrive after the page has closed.
                    if (isPageClose()) {
                        return;
                    }
                    showProgressDialog();
                    v2Presenter.signExtraReward(extraRewardCoin);
                }
            });
        }else{
            // 显示 toast
            ToastUtils.showReceiveCoinToast(coin);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reward_sign_module;
    }

    @OnClick({R.id.tvCheckNow, R.id.tvSignRecord})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCheckNow: {
                // 签到按钮
                if(!checkLogin()){
                    LoginActivity.start(mContext);
                    return;
                }

                // 已签到
                if(isTodaySign()){
                    ToastUtils.showToast(getString(R.string.page_missions_center_action_signed_today_tips));
                    return;
                }

                // 签到
                SignDataBean signDataBean = getTodayCheckInfo();
                // If no unsigned cell for today is found, the click does nothing.
                if(signDataBean != null){
                    // 是否达到强制金币产出标准
                    if(signDataBean.getCoin() > forceCoinNum) {
                        // 达到了 显示领取金币广告弹窗，用户获得奖励后再签到
                        showClaimForceDialog(signDataBean.getCoin(), new TabRewardsFragment.OnEarnedRewardListener() {
                            @Override
                            public void onEarnedReward() {
                                showProgressDialog();
                                v2Presenter.signV2();
                            }
                        });
                    }else{
                        // 没达到
                        showProgressDialog();
                        v2Presenter.signV2();
                    }
                }
            }
            break;

            case R.id.tvSignRecord: {

                // 查看记录按钮
                if(!checkLogin()){
                    LoginActivity.start(mContext);
                    return;
                }

                SignRecordActivity.start(mContext);
            }
            break;
            default:break;
        }
    }

    /**
     * Guests pass when the config allows them to finish tasks. Otherwise a token must exist and
     * must not be a guest token; a missing token fails the check.
     */
    private boolean checkLogin(){
        AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();
        if(advertsConfig != null && advertsConfig.isCan_guest_finish_task()){
            return true;
        }
        TokenInfoBean tokenInfoBean = TokenInfoManager.getInstance().getTokenInfo();
        return tokenInfoBean != null && !tokenInfoBean.is_guest();
    }

    /**
     * Matches today's yyyy-MM-dd in device time against each signed cell's formatDate().
     */
    private boolean isTodaySign(){
        String today = DateUtils.stampToDate(System.currentTimeMillis(), "yyyy-MM-dd");

        for (DateInfo dateInfo:data) {
            if(dateInfo.getSignDataBean() != null && dateInfo.getSignDataBean().isSign() && today.equals(dateInfo.formatDate())){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first cell for today that has sign data and is not yet signed, or null if there
     * is none.
     */
    private SignDataBean getTodayCheckInfo(){
        for (DateInfo dateInfo:data) {
            if(dateInfo.getSignDataBean() == null || dateInfo.getSignDataBean().isSign()){
                continue;
            }

            if(dateInfo.isToday()){
                return dateInfo.getSignDataBean();
            }
        }
        return null;
    }

    /**
     * Builds the range from the first day of the previous month to the last day of the next month.
     * Setting the day to 1 before stepping back a month prevents day overflow, for example on the
     * 31st when the previous month is shorter. Adding two months then lands on the first of the
     * next month, and getActualMaximum moves to its last day.
     */
    private void requestSignData() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DATE, 1);
        calendar.add(Calendar.MONTH, -1);

        String startDate = DateUtils.stampToDate(calendar.getTimeInMillis(), "yyyy-MM-dd");
        calendar.add(Calendar.MONTH, +2);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String endDate = DateUtils.stampToDate(calendar.getTimeInMillis(), "yyyy-MM-dd");

        v2Presenter.signRecord7V2(startDate, endDate);
    }

    // 从任务中心弹领取金币广告
    private void showClaimForceDialog(int reward, TabRewardsFragment.OnEarnedRewardListener listener){
        // Works only when this fragment is hosted inside TabRewardsFragment. Without a parent, the
        // listener never fires and no sign request is sent.
        Fragment fragment = getParentFragment();
        if(fragment == null){
            return;
        }
        ((TabRewardsFragment)fragment).showClaimForceDialog(reward, listener, AdsActionEvent.Scene.MISSION_CENTER_BY_REWARD_AD_CHECK_IN_FORCE);
    }

    // 从任务中心弹领取额外赠送金币广告
    private void showExtraCoinClaimDialog(int reward, int extraReward, TabRewardsFragment.OnEarnedRewardListener listener){
        // Same parent requirement as above. Without a parent, the extra reward cannot be claimed.
        Fragment fragment = getParentFragment();
        if(fragment == null){
            return;
        }
        ((TabRewardsFragment)fragment).showExtraCoinClaimDialog(reward, extraReward, listener, AdsActionEvent.Scene.MISSION_CENTER_BY_REWARD_AD_CHECK_IN_OPTIONAL);
    }

}

/*
 * Runs the "me" tab, which shows the reader's nickname, ID, coin count and avatar, a login or edit
 * control, a VIP card, recommended novels and a banner ad. Profile data arrives three ways: the
 * cached bean read in initData, UserInfoManager's live data observed in initView, and
 * UserPresenter replies to the request sent on every onResume. Each of these funnels into the
 * userInfoBean field and initUserData, which redraws the header and VIP texts. createPresenter
 * combines UserPresenter and MePresenter into one MultiplePresenter and keeps each in a field for
 * the request helpers. Taps all route through one onClick switch, either to other screens or to a
 * log upload whose URL is handed to IntercomManager.
 */
package com.calvotia.read.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvotia.common.presenter.MultiplePresenter;
import app.util.DateUtils;
import com.calvotia.common.view.adapter.ItemListener;
import com.calvotia.read.R;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.TokenInfoManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.AdPosition;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.BookGalleryBean;
import com.calvotia.read.model.entity.NovelBean;
import com.calvotia.read.model.entity.TokenInfoBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.me.MeContract;
import com.calvotia.read.model.me.UserContract;
import com.calvotia.read.presenter.me.MePresenter;
import com.calvotia.read.presenter.me.UserPresenter;
import com.calvotia.read.ui.PageBaseMVPFragment;
import com.calvotia.read.ui.activity.BookDetailsActivity;
import com.calvotia.read.ui.activity.LoginActivity;
import com.calvotia.read.ui.activity.MeCoinsRecordsActivity;
import com.calvotia.read.ui.activity.MeUnlockChapterRecordsActivity;
import com.calvotia.read.ui.activity.ProfileActivity;
import com.calvotia.read.ui.activity.SettingsActivity;
import com.calvotia.read.ui.activity.SubscriptionActivity;
import com.calvotia.read.ui.ad.BannerAdView;
import com.calvotia.read.ui.adapter.MeRecommendNovelAdapter;
import com.calvotia.read.utils.IntercomManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both the user contract and the me contract, so replies from both presenters
 * land on this one fragment.
 */
public class TabMeFragment extends PageBaseMVPFragment<MultiplePresenter> implements UserContract.IUserView, MeContract.IMeView {

    @BindView(R.id.tvUserName)
    TextView tvUserName;        //用户昵称
    @BindView(R.id.tvUserID)
    TextView tvUserID;          //用户ID
    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;       //用户头像
    @BindView(R.id.tvCoinsNum)
    TextView tvCoinsNum;        //用户硬币数量
    @BindView(R.id.tvLogin)
    TextView tvLogin;           //登录
    @BindView(R.id.ivEdit)
    ImageView ivEdit;           //编辑

    @BindView(R.id.flAdBannerView)
    FrameLayout flAdBannerView;     //广告View

    @BindView(R.id.clRecommendNovel)
    View clRecommendNovel;
    @BindView(R.id.rvBookRecommend)
    RecyclerView rvBookRecommend;

    @BindView(R.id.tvVipName)
    TextView tvVipName;
    @BindView(R.id.tvVipDes)
    TextView tvVipDes;
    @BindView(R.id.tvGo)
    TextView tvVipGo;
    @BindView(R.id.clVip)
    ConstraintLayout clVip;
    @BindView(R.id.ivVipTag)
    ImageView ivVipTag;

    /**
     * Assigned only inside createPresenter, so requestUserInfo and the help tap need
     * createPresenter to have run first.
     */
    private UserPresenter userPresenter;
    /**
     * Assigned only inside createPresenter; it serves both the recommendation request and the log
     * upload.
     */
    private MePresenter mePresenter;
    /**
     * Latest profile shown on screen; it may be null, in which case initUserData leaves the header
     * views untouched.
     */
    private UserInfoBean userInfoBean;

    public static TabMeFragment newInstance() {
        return new TabMeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_me;
    }

    @Override
    protected void initView(View view) {
        // Observing with the view as owner stops updates once the view is destroyed. Every change
        // redraws both the profile and the login state.
        UserInfoManager.getInstance().userInfoBeanData.observe(getViewLifecycleOwner(), new Observer<UserInfoBean>() {
            @Override
            public void onChanged(UserInfoBean userInfoBean) {
                TabMeFragment.this.userInfoBean = userInfoBean;
                initUserData();
                initLoginStatus();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the profile again each time the tab resumes, so coin or VIP changes made on
        // other screens show up here.
        requestUserInfo();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reads the cached profile so the header is filled at once, before any network reply
        // arrives.
        userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        initUserData();
        initLoginStatus();
        // The VIP card's visibility is decided only here; initUserData later changes its texts but
        // never shows or hides the card itself.
        initVipEntre();
        requestRecommendNovel();
        // Subtracts 28 dp of side margins from the screen width, so 1080 px at density 3 gives
        // 1080 - 84 = 996 px; the cast drops any fraction.
        int adViewWidth = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().density * 28);
        BannerAdView.init(mContext,flAdBannerView,this, AdPosition.ME_CENTER,adViewWidth);
    }

    /**
     * 初始化登录状态
     */
    private void initLoginStatus() {
        // Without a token both controls keep whatever visibility the layout gives them.
        TokenInfoBean token = TokenInfoManager.getInstance().getTokenInfo();
        if (token == null) return;


        // Guests see the login link, while signed-in users see the edit icon instead.
        if (token.is_guest()) {
            tvLogin.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.GONE);
        } else {
            tvLogin.setVisibility(View.GONE);
            ivEdit.setVisibility(View.VISIBLE);
        }
    }

    private void requestUserInfo() {
        // The reply comes back through getUserInfo, or through onFail on error.
        userPresenter.getUserInfo();
    }

    private void requestRecommendNovel() {
        mePresenter.getRecommendNovel();
    }

    /**
     * The binding class wraps each of these views in a debouncing listener that forwards the tap
     * here.
     */
    @OnClick({
            R.id.clVip,
            R.id.ivEdit,
            R.id.ivUserHead,
            R.id.tvRecord,
            R.id.tvUnlock,
            R.id.tvLogin,
            R.id.tvSettings,
            R.id.tvHelp,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clVip:
                SubscriptionActivity.start(mContext);
                break;
            // Falls through on purpose, so tapping the avatar and tapping the edit icon both open
            // the profile screen.
            case R.id.ivUserHead:
            case R.id.ivEdit:   //编辑页
                ProfileActivity.start(mContext);
                break;
            case R.id.tvRecord:     //金币充值记录
                MeCoinsRecordsActivity.start(mContext);
                break;
            case R.id.tvUnlock:
                MeUnlockChapterRecordsActivity.start(mContext);
                break;
            case R.id.tvSettings:       //设置
                SettingsActivity.start(mContext);
                break;
            case R.id.tvHelp:
                // The dialog stays up until getLogUrl or onFail hides it.
                showProgressDialog();
                mePresenter.uploadLog();
                break;
            case R.id.tvLogin:          //登录
                LoginActivity.start(mContext);
                break;
        }
    }

    /**
     * 用户信息
     *
     * @param userInfoBean
     */
    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        // Pushes the fresh bean back to UserInfoManager, so code reading from the manager sees the
        // same profile.
        UserInfoManager.getInstance().updateUserInfo(this.userInfoBean);
        // initUserData also calls initLoginStatus whenever the bean is non-null, so the login and
        // edit controls refresh here too.
        initUserData();
    }

    /**
     * @param result 小说列表
     */
    @Override
    public void getRecommendNovel(List<NovelBean> result) {
        // A null or empty list hides the whole recommendation section rather than showing an empty
        // grid.
        if (result == null || result.isEmpty()) {
            clRecommendNovel.setVisibility(View.GONE);
            return;
        }
        clRecommendNovel.setVisibility(View.VISIBLE);
        // Each reply installs a new three-column layout manager and adapter, replacing whatever
        // list was shown before.
        rvBookRecommend.setLayoutManager(new GridLayoutManager(mContext, 3));
        MeRecommendNovelAdapter adapter = new MeRecommendNovelAdapter(result);
        adapter.setItemListener(new ItemListener<NovelBean>() {
            @Override
            public boolean onItemLongClick(View view, NovelBean bean, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, NovelBean bean, int position) {
                // Builds the gallery from the whole result list, not just the tapped item. With 6
                // novels, the detail screen receives all 6 ids and covers, plus the tapped novel's
                // id.
                List<BookGalleryBean> galleryBeans = new ArrayList<>();
                for (NovelBean novelBean : result) {
                    BookGalleryBean bookGalleryBean = new BookGalleryBean();
                    bookGalleryBean.setId(novelBean.getId());
                    bookGalleryBean.setCover(novelBean.getCover());
                    galleryBeans.add(bookGalleryBean);
                }
                // The raw ArrayList cast matches the parameter type the detail screen accepts, and
                // "position_continue_read" is passed as a fixed tag.
                BookDetailsActivity.startBookDetails(mContext, bean.getId(), (ArrayList<?>) galleryBeans, "position_continue_read", bean.getAlias_id());
            }
        });
        rvBookRecommend.setAdapter(adapter);
    }


    private void initUserData() {
        // With a null bean nothing is redrawn, and the views keep their earlier content.
        if (userInfoBean != null) {
            tvUserName.setText(userInfoBean.getNickname());
            tvUserID.setText("ID:  " + userInfoBean.getId());
            // Concatenating with an empty string passes a String, so setText never reads a numeric
            // coin count as a string resource ID.
            tvCoinsNum.setText("" + userInfoBean.getCoin());
            // Shows the default head while loading and crops the avatar to a circle. It caches
            // both the downloaded image and the transformed result on disk.
            Glide.with(ivUserHead)
                    .load(userInfoBean.getAvatar())
                    .placeholder(R.mipmap.icon_default_head)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivUserHead);
            initLoginStatus();

            AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();
            // When VIP subscriptions are off or the config is missing, the VIP texts are left
            // alone, matching the card hidden by initVipEntre.
            if (advertsConfig == null || !advertsConfig.isVip_subscription_enabled()) return;
            if (UserInfoManager.getInstance().isVip()) {
                // For members, shows the plan title followed by the VIP label and the expiry date
                // formatted as month/day/year, and hides the Go button.
                tvVipName.setText(userInfoBean.getVip_subscription().getTitle() + " " + getResources().getString(R.string.me_vip));
                tvVipDes.setText(getString(R.string.me_expiry_date, DateUtils.formatISODate(userInfoBean.getVip_subscription().getExpired_at_iso(), "MM/dd/yyyy")));
                tvVipGo.setVisibility(View.GONE);
                ivVipTag.setVisibility(View.VISIBLE);
            } else {
                // For non-members, shows the generic VIP label with the ad-free description, shows
                // the Go button, and hides the member tag.
                tvVipName.setText(R.string.me_vip);
                tvVipDes.setText(R.string.me_ad_free_access);
                tvVipGo.setVisibility(View.VISIBLE);
                ivVipTag.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected MultiplePresenter createPresenter() {
        // Both presenters are added to one container bound to this fragment, and each is also kept
        // in a field so it can be called directly.
        MultiplePresenter multiplePresenter = new MultiplePresenter(this);
        multiplePresenter.addPresenter(userPresenter = new UserPresenter());
        multiplePresenter.addPresenter(mePresenter = new MePresenter());
        return multiplePresenter;
    }

    @Override
    public void onFail(int code, String msg) {
        // A failure from either presenter only dismisses the progress dialog; no message is shown
        // and the views keep their state.
        hideProgressDialog();
    }

    @Override
    public void getLogUrl(String logUrl) {
        hideProgressDialog();
        // Closes the dialog opened by the help tap before handing the uploaded log's URL to
        // IntercomManager.
        IntercomManager.getInstance().display(logUrl);
    }

    private void initVipEntre() {
        AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();
        // Treats a missing adverts config the same as subscriptions being disabled, which hides
        // the card.
        boolean isShowViP = advertsConfig != null && advertsConfig.isVip_subscription_enabled();
        clVip.setVisibility(isShowViP ? View.VISIBLE : View.GONE);
    }
}

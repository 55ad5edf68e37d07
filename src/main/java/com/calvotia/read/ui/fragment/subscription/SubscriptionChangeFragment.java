/*
 * Shows the subscription management screen: the signed-in user's name, ID, avatar and VIP status,
 * a list of benefits, and buttons that open the Play Store subscriptions page or a description
 * dialog. User data comes from UserInfoManager and AdvertsConfigManager. Benefits, and whether
 * most buttons work, come from the SubscriptionInfoBean held by the host activity. initView sets
 * up insets, layout and scroll listeners before initData fills the views. A background view is
 * first placed below the benefits image, and that offset is kept in topMargin; on each scroll the
 * view moves up until it stops at zero.
 */
package com.calvotia.read.ui.fragment.subscription;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvotia.common.presenter.MultiplePresenter;
import app.util.DateUtils;
import com.calvotia.common.view.BaseMVPFragment;
import com.calvotia.common.view.IBaseView;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.SubscriptionInfoBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.me.VipExpiredManager;
import com.calvotia.read.ui.activity.SubscriptionActivity;
import com.calvotia.read.utils.StatusBarUtils;

/**
 * The view fields are filled by SubscriptionChangeFragment_ViewBinding and set back to null when
 * it unbinds.
 */
public class SubscriptionChangeFragment extends BaseMVPFragment<MultiplePresenter> implements IBaseView {
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.llBottom)
    View viewBottom;
    @BindView(R.id.viewBg)
    View viewBg;
    @BindView(R.id.ivBenefits)
    View viewBenefits;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserID)
    TextView tvUserID;
    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.ivVipTag)
    ImageView ivVipTag;
    @BindView(R.id.tvVipName)
    TextView tvVipName;
    @BindView(R.id.tvExpirationTime)
    TextView tvExpirationTime;
    @BindView(R.id.ivSubscriptionPeriod)
    ImageView ivSubscriptionPeriod;
    @BindView(R.id.linBenefits)
    LinearLayout linBenefits;
    /**
     * Screen Y, in pixels, of the benefits image's bottom edge. It is 0 until initViewBgLocation
     * runs, so a scroll before then keeps viewBg at offset 0.
     */
    private int topMargin;

    @Override
    protected MultiplePresenter createPresenter() {
        // The fragment passes itself as the view, which is why it implements IBaseView.
        return new MultiplePresenter(this);
    }

    @Override
    protected void initView(View view) {
        // The header starts below the status bar; only the top padding is set, and the other sides
        // become 0.
        llTop.setPadding(0, getStatusBarHeight(), 0, 0);
        // 20dp in pixels, for example 60px at density 3.
        int datumPadding = ((int) (20 * getResources().getDisplayMetrics().density));
        // Each time insets are dispatched, the bottom padding is reset to 20dp plus the navigation
        // bar height (for example 60 + 126 = 186px), so it is never added twice.
        ViewCompat.setOnApplyWindowInsetsListener(viewBottom, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                viewBottom.setPadding(viewBottom.getPaddingLeft(), viewBottom.getPaddingTop(), viewBottom.getPaddingRight(), datumPadding + StatusBarUtils.getNavigationBarHeight(insets));
                // The insets are returned unchanged, so child views still receive them.
                return insets;
            }
        });
        viewBenefits.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout, so the delayed positioning is
                // scheduled only once; the 500ms delay lets layout settle before screen
                // coordinates are read.
                viewBenefits.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                App.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initViewBgLocation();
                    }
                }, 500);
            }
        });
        // The background offset is worked out again from the absolute scrollY on every scroll
        // event.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> changeBgPosition(scrollY));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initUserData();
        initBenefits();
        VipExpiredManager.getInstance().checkVipExpiration();
    }

    @OnClick({R.id.ivBack, R.id.tvRecords, R.id.tvSubscribeChange,R.id.tvSubscriptionDesc})
    public void onClick(View v) {
        if(isPageClose()){
            return;
        }
        // Every button except back does nothing while the host has no subscription info.
        SubscriptionInfoBean infoBean=getSubscriptionInfoBean();
        if(infoBean==null && v.getId()!=R.id.ivBack){
            return;
        }
        switch (v.getId()) {
            case R.id.ivBack:
                onBack();
                break;
            case R.id.tvRecords:
            case R.id.tvSubscribeChange:
                // The Play Store page opens only when the info's jump_store flag is set; otherwise
                // both buttons do nothing.
                if (infoBean != null && infoBean.isJump_store()) {
                    try {
                        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // The intent is restricted to the Play Store package. If that package is
                        // not installed, startActivity throws ActivityNotFoundException, which the
                        // catch below logs.
                        intent.setPackage("com.android.vending");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case R.id.tvSubscriptionDesc:
                FragmentActivity activity = getActivity();
                // The dialog appears only when the host is a SubscriptionActivity; any other host
                // ignores the tap.
                if(activity instanceof SubscriptionActivity){
                    ((SubscriptionActivity) activity).showDesDialog();
                }

                break;
        }
    }

    private void onBack() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Nothing is shown when there is no stored user. The VIP name, expiry date, tag and period
     * icon are filled only when the ads config exists, VIP subscription is enabled and the user is
     * VIP; otherwise those views keep their layout defaults.
     */
    private void initUserData() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            tvUserName.setText(userInfoBean.getNickname());
            tvUserID.setText("ID:  "+userInfoBean.getId());
            Glide.with(ivUserHead).load(userInfoBean.getAvatar())
                    .placeholder(R.mipmap.icon_default_head)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivUserHead);
            AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();
            if (advertsConfig != null
                    && advertsConfig.isVip_subscription_enabled()
                    && userInfoBean.isVip()) {
                tvVipName.setText(userInfoBean.getVip_subscription().getTitle());
                // The ISO expiry timestamp is reformatted as MM/dd/yyyy and put into the
                // me_expiry_date string resource.
                tvExpirationTime.setText(getString(R.string.me_expiry_date, DateUtils.formatISODate(userInfoBean.getVip_subscription().getExpired_at_iso(), "MM/dd/yyyy")));
                ivVipTag.setVisibility(View.VISIBLE);
                UserInfoBean.VipPeriod[] vipPeriods = UserInfoBean.VipPeriod.values();
                // Every VipPeriod value is checked, and the icon of each one whose period equals
                // the subscription's period is set. If none match, the image is left unchanged.
                for (UserInfoBean.VipPeriod item : vipPeriods) {
                    if (item.getPeriod().equals(userInfoBean.getVip_subscription().getPeriod())) {
                        ivSubscriptionPeriod.setImageResource(item.getRes());
                    }
                }
            }
        }
    }

    /**
     * Adds one row per benefit. A missing bean, missing info, or a null or empty benefit list adds
     * nothing. Each call appends rows, so calling it twice would duplicate them.
     */
    private void initBenefits() {
        SubscriptionInfoBean bean = getSubscriptionInfoBean();
        if (bean != null && bean.getInfo() != null && bean.getInfo().getBenefits() != null && !bean.getInfo().getBenefits().isEmpty()) {
            for (SubscriptionInfoBean.BenefitBean item : bean.getInfo().getBenefits()) {
                // Inflating with the parent but attachToRoot false gives the view
                // LinearLayout.LayoutParams from linBenefits, which the cast below depends on.
                View view = getLayoutInflater().inflate(R.layout.layout_subscription_benefit, linBenefits, false);
                ImageView ivBenefitIcon = view.findViewById(R.id.ivBenefitIcon);
                TextView tvBenefitDes = view.findViewById(R.id.tvBenefitDes);
                TextView tvBenefitTitle = view.findViewById(R.id.tvBenefitTitle);
                tvBenefitDes.setText(item.getDesc());
                tvBenefitTitle.setText(item.getTitle());
                Glide.with(ivBenefitIcon).load(item.getIcon())
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivBenefitIcon);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                // This local variable hides the topMargin field. The gap is 15dp, or 20dp when
                // width/height is above the threshold: 1080x2400 gives 0.45, so 15dp; 1080x1920
                // gives 0.5625, so 20dp.
                int topMargin = ((int) (15 * getResources().getDisplayMetrics().density));
                double ratio = (getResources().getDisplayMetrics().widthPixels*1.0) / getResources().getDisplayMetrics().heightPixels;
                if(ratio > 0.4618226600985222){
                    topMargin = ((int) (20 * getResources().getDisplayMetrics().density));
                }
                layoutParams.topMargin = topMargin;
                linBenefits.addView(view);
            }
        }
    }

    /**
     * The background's start offset is the absolute screen top of the benefits image plus its
     * measured height. For example, a top of 400 and a height of 300 give a translation of 700.
     */
    private void initViewBgLocation() {
        int[] viewLocation = new int[2];
        viewBenefits.getLocationOnScreen(viewLocation);
        int viewTop = viewLocation[1]; // 获取View的top坐标，即距离屏幕顶部的高度
        // 现在viewTop变量中就包含了View的top坐标
        topMargin = (viewTop + viewBenefits.getMeasuredHeight());
        viewBg.setTranslationY(topMargin);
    }

    /**
     * With topMargin 700, scrollY 250 gives 450. scrollY 900 gives -200, which is clamped to 0, so
     * the background stays at the top.
     */
    private void changeBgPosition(int scrollY) {
        int calStartPosition = topMargin - scrollY;
        viewBg.setTranslationY(Math.max(calStartPosition, 0));
    }

    /**
     * Returns null once the fragment is detached; otherwise it reads the bean from the host
     * activity, cast to SubscriptionActivity.
     */
    private SubscriptionInfoBean getSubscriptionInfoBean() {
        FragmentActivity activity = getActivity();
        if(activity==null){
            return null;
        }
        return ((SubscriptionActivity) activity).getSubscriptionInfoBean();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscription_change;
    }

    @Override
    public void onFail(int requestId, String msg) {

    }
}

/*
 * Shows the coin recharge screen: a banner for a new-user activity, a scrolling notice, a
 * limited-offer grid with a countdown and a normal product grid, and runs purchases through the
 * shared BillingManager. Loading is chained: initData asks for notices, limited products and
 * unitary info, the limited result then triggers the normal product request, and the store price
 * lookup for normal products finally dismisses the loading view. A product click first fetches
 * welfare info, which either shows a WelfareDialog or goes straight to gPay, which checks for an
 * existing purchase before googlePay launches the billing flow. Static listener classes hold the
 * activity weakly and report pay results back through fields such as payProductInfoBean, payType
 * and isLimitedPay. Leaving the screen may first show a unitary recharge dialog or open a web
 * page, depending on unitaryProductBean.
 */
package com.calvotia.read.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.calvotia.common.presenter.MultiplePresenter;
import app.util.DensityUtils;
import com.calvotia.common.view.BaseMVPActivity;
import com.calvotia.common.view.adapter.ItemListener;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.common.view.weigit.ActionBar;
import com.calvotia.read.R;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.NewUserActivityInfoBean;
import com.calvotia.read.model.entity.OrderInfoBean;
import com.calvotia.read.model.entity.ProductInfoBean;
import com.calvotia.read.model.entity.ProductInfoLimitedBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.entity.WelfareBean;
import com.calvotia.read.model.me.ActivityContract;
import com.calvotia.read.model.me.RechargeContract;
import com.calvotia.read.model.me.RechargeModel;
import com.calvotia.read.model.me.UserContract;
import com.calvotia.read.model.pay.BillingManager;
import com.calvotia.read.model.pay.BillingPayListener;
import com.calvotia.read.model.pay.BillingQueryDetailsListener;
import com.calvotia.read.model.pay.OnQueryPurchasesListener;
import com.calvotia.read.model.pay.OrderParams;
import com.calvotia.read.model.pay.WelfareContract;
import com.calvotia.read.presenter.me.ActivityPresenter;
import com.calvotia.read.presenter.me.RechargePresenter;
import com.calvotia.read.presenter.me.UserPresenter;
import com.calvotia.read.presenter.me.WelfarePresenter;
import com.calvotia.read.ui.adapter.RechargeProductAdapter;
import com.calvotia.read.ui.adapter.RechargeProductLimitedAdapter;
import com.calvotia.read.ui.dialog.FeedbackTipDialog;
import com.calvotia.read.ui.dialog.LimitedOfferDialog;
import com.calvotia.read.ui.dialog.UnitaryRechargeDialog;
import com.calvotia.read.ui.dialog.WelfareDialog;
import com.calvotia.read.utils.IntentUtils;
import com.calvotia.read.utils.NumberUtils;
import com.calvotia.read.utils.ReviewUtils;
import com.calvotia.read.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends BaseMVPActivity<MultiplePresenter> implements RechargeContract.IRechargeView, UserContract.IUserView, ActivityContract.IActivityView, WelfareContract.IWelfareView {

    /**
     * Passed as the from value for purchases started from the normal grid and from the limited
     * offer dialog.
     */
    private static final String RECHARGE_PAGE = "recharge_page";
    @BindView(R.id.ivBanner)
    ImageView ivBanner;
    @BindView(R.id.tvTitleLimited)
    TextView tvTitleLimited;
    @BindView(R.id.tvDowntime)
    TextView tvDowntime;
    @BindView(R.id.rvProductLimited)
    RecyclerView rvProductLimited;
    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;
    @BindView(R.id.tvMarquee)
    TextView tvMarquee;
    @BindView(R.id.llNotice)
    LinearLayout llNotice;
    @BindView(R.id.tvCoinsNum)
    TextView tvCoinsNum;
    @BindView(R.id.llTitleLimited)
    LinearLayout llTitleLimited;
    @BindView(R.id.tvNormalOffersTitle)
    TextView tvNormalOffersTitle;
    @BindView(R.id.ivLine)
    ImageView ivLine;
    private ActivityPresenter activityPresenter;
    private UserPresenter userPresenter;
    private WelfarePresenter welfarePresenter;
    private RechargePresenter rechargePresenter;


    /**
     * Backing list shared with rechargeProductAdapter; it is cleared and refilled in place so the
     * adapter keeps the same reference, and the price listener writes local prices straight into
     * its items.
     */
    private final List<ProductInfoBean> productInfoBeans = new ArrayList<>();

    private RechargeProductAdapter rechargeProductAdapter;
    /**
     * Product of the purchase in progress; set by gPay and by the unitary dialog, and read again
     * when a failed payment decides whether to offer the limited deal.
     */
    private ProductInfoBean payProductInfoBean;
    /**
     * Source tag sent with the order; MyOnQueryPurchases reads it from this field when it calls
     * googlePay.
     */
    private String payType;
    /**
     * Backing list for the limited-offer grid, filled by getProductLimitedInfo and priced by
     * MyProductDetailsLimitedResponseListener.
     */
    private final List<ProductInfoBean> productLimitedInfoBeans = new ArrayList<>();
    private boolean isPay = false;
    private RechargeProductLimitedAdapter rechargeProductLimitedAdapter;
    private UnitaryRechargeDialog unitaryRechargeDialog;
    /**
     * Message code for the countdown; it is the only what value DowntimeHandle acts on.
     */
    private static final int DOWNTIME = 1;
    private DowntimeHandle downtimeHandle;
    private ProductInfoBean unitaryProductBean;
    /**
     * True after unitary info arrives and cleared once the dialog is shown or a payment succeeds,
     * so leaving the screen shows the dialog at most once per arrival.
     */
    private boolean isUnitaryDialog = false;
    private LimitedOfferDialog limitedOfferDialog;
    /**
     * Set by googlePay for the current order; when true, a failed payment shows neither the
     * limited offer nor the feedback dialog.
     */
    private boolean isLimitedPay = false;
    private NewUserActivityInfoBean newUserActivityInfoBean;

    /**
     * Starts the screen with no extras, since every value it shows is fetched after launch.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest launch rather than
        // the first one.
        setIntent(intent);
    }

    @Override
    protected void initView() {
        // Pads the action bar by the status bar height so the title sits below the status bar.
        ActionBar.setPaddingTop(this, getStatusBarHeight());
        ActionBar.setTitle(this, getString(R.string.page_recharge_title));
        ActionBar.setBackIcon(this, R.mipmap.icon_black_back, view -> closePate());

        // Both grids use two columns and bind adapters to the lists owned by this activity.
        rvProduct.setLayoutManager(new GridLayoutManager(this, 2));
        rechargeProductAdapter = new RechargeProductAdapter(productInfoBeans);
        rvProduct.setAdapter(rechargeProductAdapter);

        rvProductLimited.setLayoutManager(new GridLayoutManager(this, 2));
        rechargeProductLimitedAdapter = new RechargeProductLimitedAdapter(productLimitedInfoBeans);
        rvProductLimited.setAdapter(rechargeProductLimitedAdapter);

        rechargeProductAdapter.setItemListener(new ItemListener<ProductInfoBean>() {
            @Override
            public void onItemClick(View itemView, ProductInfoBean item, int position) {
                // Stops early when the billing client is not ready, so no progress dialog or
                // welfare request is left waiting.
                if (!BillingManager.getInstance().isReady()) {
                    ToastUtils.showToast(getString(R.string.check_payment_environment));
                    return;
                }

                showProgressDialog(false);
                // payType is set on the field because gPay and MyOnQueryPurchases read it from
                // there later, not from this listener.
                payType = RECHARGE_PAGE;
                Map<String, Object> parameterMap = new HashMap<>();
                parameterMap.put("product_id", item.getId());
                parameterMap.put("from", payType);
                // The item travels with the request so getWelfare can hand it to gPay or the
                // WelfareDialog once the welfare answer arrives.
                welfarePresenter.getWelfare(parameterMap, item);
            }

            @Override
            public boolean onItemLongClick(View itemView, ProductInfoBean item, int position) {
                return false;
            }
        });

        rechargeProductLimitedAdapter.setItemListener(new ItemListener<ProductInfoBean>() {
            @Override
            public void onItemClick(View itemView, ProductInfoBean item, int position) {
                if (!BillingManager.getInstance().isReady()) {
                    ToastUtils.showToast(getString(R.string.check_payment_environment));
                    return;
                }

                showProgressDialog(false);
                Map<String, Object> parameterMap = new HashMap<>();
                parameterMap.put("product_id", item.getId());
                // Same flow as the normal grid, with reading_page as the from value of the welfare
                // request.
                parameterMap.put("from", "reading_page");
                welfarePresenter.getWelfare(parameterMap, item);
            }

            @Override
            public boolean onItemLongClick(View itemView, ProductInfoBean item, int position) {
                return false;
            }
        });

        // Starts the banner request; product and notice requests are started from initData.
        requestActivityInfo();

        // The pay listener is registered before connecting; googlePay installs a fresh one again
        // before each purchase.
        BillingManager.getInstance().setBillingPayListener(new MyOnPayListener(this));
        BillingManager.getInstance().connectBilling();
    }

    /**
     * Back icon handler with the same branches as onBackPressed: a pop_window product shows the
     * unitary dialog once before closing, any other action opens its H5 page and closes, and with
     * no unitary product the screen just finishes.
     */
    private void closePate() {
        if (unitaryProductBean != null) {
            if (unitaryProductBean.getAction().equals("pop_window")) {
                if (isUnitaryDialog) {
                    showUnitaryDialog(unitaryProductBean);
                } else {
                    finish();
                }
            } else {
                ActivityWebViewActivity.start(this, unitaryProductBean.getH5_url());
                finish();
            }
        } else {
            finish();
        }
    }

    private void requestActivityInfo() {
        // The answer arrives in getNewUserActivity, which decides whether the banner is shown.
        activityPresenter.getNewUserActivity(2);
    }


    private void requestUserInfo() {
        // The answer arrives in getUserInfo, which updates the coin count and the cached bonus
        // send count.
        userPresenter.getUserInfo();
    }

    /**
     * Builds the order for BillingManager.pay; a limited purchase adds use_benefit_bonus=1 to the
     * page info and records isLimitedPay so the failure handler can tell the two kinds of order
     * apart.
     */
    private void googlePay(ProductInfoBean productInfoBean, String from, boolean isLimited) {
        OrderParams orderParams = new OrderParams();
        orderParams.setFrom(from);

        if (isLimited) {
            isLimitedPay = true;
            Map<String, Object> parameterMap = new HashMap<>();
            parameterMap.put("use_benefit_bonus", 1);
            orderParams.setPage_info(parameterMap);
        } else {
            isLimitedPay = false;
        }

        orderParams.setProductId(productInfoBean.getId());
        // A new listener is installed per purchase so its callbacks point at this activity
        // instance.
        BillingManager.getInstance().setBillingPayListener(new MyOnPayListener(this));
        BillingManager.getInstance().pay(this, productInfoBean, orderParams);
    }

    private void sendEvent() {
        // Refreshes the shared user info held by UserInfoManager after a payment.
        UserInfoManager.getInstance().refreshUserInfo();
    }

    @Override
    public void getNewUserActivity(NewUserActivityInfoBean activityInfoBean) {
        if (activityInfoBean == null) {
            return;
        }
        // The banner shows only when the activity has a nonzero expiry, a link and a cover;
        // otherwise it is hidden and newUserActivityInfoBean keeps whatever it held before.
        if (activityInfoBean.getExpired_at() != 0L && !TextUtils.isEmpty(activityInfoBean.getLink()) && activityInfoBean.getCover() != null) {
            ivBanner.setVisibility(View.VISIBLE);
            newUserActivityInfoBean = activityInfoBean;
            // Scale the banner to the screen width, keeping the cover's aspect ratio
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivBanner.getLayoutParams();
            // Width is the screen width less 30dp; for a 1080px screen at density 3 that is 990px,
            // and a 750x300 cover then gives a height of 990 * 300 / 750 = 396px.
            layoutParams.width = getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(30f);
            layoutParams.height = (int) ((float) layoutParams.width * activityInfoBean.getCover().getHeight() / activityInfoBean.getCover().getWidth());
            ivBanner.setLayoutParams(layoutParams);
            Glide.with(ivBanner).load(activityInfoBean.getCover().getUrl()).placeholder(R.drawable.r8_f5f6f7_bg).into(ivBanner);
        } else {
            ivBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Receives billing callbacks; each handler that touches the UI first checks that the activity
     * still exists and is not finishing.
     */
    static class MyOnPayListener implements BillingPayListener {
        private final WeakReference<RechargeActivity> weakReference;

        public MyOnPayListener(RechargeActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onStartBillingPay() {
        }

        @Override
        public void onLaunchBillingFlow() {
            RechargeActivity activity = weakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Hides the progress dialog once the store purchase sheet has been launched.
            activity.hideProgressDialog();
        }


        @Override
        public void onCreateOrderSuccess(OrderInfoBean orderInfoBean) {
        }

        @Override
        public void onCallbackService() {
            RechargeActivity activity = weakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Shows the progress dialog again while the purchase result is reported to the server.
            activity.showProgressDialog(false);
        }

        @Override
        public void onBillingPayFails(int type, String errorMessage) {
            RechargeActivity activity = weakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.hideProgressDialog();
            // Only failure type 1 leads to any dialog; other types just hide the progress dialog.
            if (type == 1) {
                UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
                int times = DataManager.getInstance().getLimitedOfferTimes();

                // No limited offer when user info is missing, the bonus was already sent twice or
                // more, DataManager counts five or more showings, or the failed order was itself
                // limited; then feedback shows unless the order was limited. Example: a count of 4
                // and a send count of 1 on a normal order with a bonus shows the offer and stores
                // 5, so the next failure goes to feedback.
                if (userInfoBean == null || (userInfoBean.getBenefit_bonus_send_times() >= 2 || times >= 5 || activity.isLimitedPay)) {
                    if (!activity.isLimitedPay) {
                        activity.showFeedbackDialog();
                    }
                    return;
                }
                // The offer needs a product with a positive benefit bonus, and the counter is
                // raised only when the offer is actually shown.
                if (activity.payProductInfoBean != null && activity.payProductInfoBean.getBenefit_bonus() > 0) {
                    activity.showLimitedOfferDialog();
                    DataManager.getInstance().setLimitedOfferTimes(times + 1);
                } else {
                    if (!activity.isLimitedPay) {
                        activity.showFeedbackDialog();
                    }
                }
            }
        }

        @Override
        public void onBillingPayPending() {
            RechargeActivity activity = weakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Only a toast is shown; the progress dialog is left as it is.
            activity.showToast(activity.getString(R.string.pay_pending));
        }

        @Override
        public void onBillingPaySuccess() {
            RechargeActivity activity = weakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.hideProgressDialog();
            // Reloads the coin count on this screen, then refreshes the shared user info.
            activity.requestUserInfo();
            activity.sendEvent();

            activity.showToast(activity.getString(R.string.Pay_Success));

            // Clears the flag so leaving after a successful payment does not show the unitary
            // dialog.
            activity.isUnitaryDialog = false;

            ReviewUtils.launchGooglePlay(activity,null);
        }
    }

    @OnClick({R.id.ivBanner})
    public void onClick(View v) {
        // Opens the banner link through IntentUtils; the click does nothing when no banner data
        // was stored or its link is empty.
        if (v.getId() == R.id.ivBanner) {
            if (newUserActivityInfoBean == null || TextUtils.isEmpty(newUserActivityInfoBean.getLink())) {
                return;
            }
            IntentUtils.jumpPage(this, newUserActivityInfoBean.getLink());
        }
    }

    /**
     * The dialog is created once and reused; its pay button reads payProductInfoBean at click time
     * and reruns the welfare lookup as a recharge_page purchase, while setProductInfoBean
     * refreshes the content on every showing.
     */
    private void showLimitedOfferDialog() {
        if (payProductInfoBean != null && payProductInfoBean.getBenefit_bonus() > 0) {
            if (limitedOfferDialog == null) {
                limitedOfferDialog = new LimitedOfferDialog(this);
                limitedOfferDialog.setOnPayClickListener(item -> {
                    payType = RECHARGE_PAGE;
                    showProgressDialog(false);
                    Map<String, Object> parameterMap = new HashMap<>();
                    parameterMap.put("product_id", payProductInfoBean.getId());
                    parameterMap.put("from", payType);
                    welfarePresenter.getWelfare(parameterMap, payProductInfoBean);
                });
                limitedOfferDialog.setCancelable(false);
            }
            limitedOfferDialog.setProductInfoBean(payProductInfoBean);
            limitedOfferDialog.showDialog();
        }
    }

    private void showFeedbackDialog() {
        // The feedback dialog appears only when DataManager's isGoogleSupportDialog flag is on.
        if (DataManager.getInstance().isGoogleSupportDialog()) {
            new FeedbackTipDialog(this).show();
        }
    }

    private void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads user info each time the screen returns, so the coin count reflects payments made
        // elsewhere.
        requestUserInfo();
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading view stays until updateData or onFail calls showSuccess, or getProductInfo
        // receives an empty list.
        loadService.showCallback(LoadingCallback.class);
        requestRechargeNotice();
        // Starts BillingManager's order repair on entry, alongside the product requests.
        BillingManager.getInstance().repairOrder();
    }

    @Override
    protected void onDestroy() {
        // Calls destroy on the shared BillingManager and cancels the countdown so no delayed
        // message reaches a destroyed activity.
        BillingManager.getInstance().destroy();
        if (downtimeHandle != null && downtimeHandle.hasMessages(DOWNTIME)) {
            downtimeHandle.removeMessages(DOWNTIME);
        }
        super.onDestroy();
    }


    /**
     * Requests the notices, the limited products and the unitary info; the normal product request
     * is made later from getProductLimitedInfo, so normal products load after limited ones.
     */
    private void requestRechargeNotice() {
        rechargePresenter.getRechargeNoticeList();
        requestProductInfo();
        rechargePresenter.getUnitaryRechargeInfo(0);
    }

    private void requestProductInfo() {
        rechargePresenter.getProductLimitedInfo();
    }

    @Override
    public void getRechargeNoticeList(List<String> notice) {
        // An empty or null list hides the notice bar and leaves the marquee text as it was.
        if (notice == null || notice.size() == 0) {
            llNotice.setVisibility(View.GONE);
            return;
        } else {
            llNotice.setVisibility(View.VISIBLE);
        }
        setNoticeData(notice);
    }

    private void setNoticeData(List<String> notice) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < notice.size(); i++) {
            // Each entry is followed by the same promo phrase and a run of spaces so entries stay
            // apart in the marquee; two entries give two phrases in one line of text.
            stringBuilder.append(notice.get(i)).append(" purchase Coins to read more hot Books         ");
        }
        tvMarquee.setText(stringBuilder.toString());
    }

    @Override
    public void getProductInfo(List<ProductInfoBean> productInfoBeans) {
        // The list is cleared and the adapter notified before refilling, so a null result leaves
        // an empty grid.
        this.productInfoBeans.clear();
        rechargeProductAdapter.notifyDataSetChanged();
        if (productInfoBeans != null) {
            this.productInfoBeans.addAll(productInfoBeans);
        }
        // With products the loading view waits for the price lookup; with none it is dismissed at
        // once.
        if (this.productInfoBeans != null && this.productInfoBeans.size() > 0) {
            queryGooglePayProductDetails();
        } else {
            loadService.showSuccess();
        }
    }

    @Override
    public void getProductLimitedInfo(ProductInfoLimitedBean infoLimitedBean) {
        // Clearing first means an empty result also drops previously loaded limited products; the
        // section header, grid, normal title and divider are hidden together.
        productLimitedInfoBeans.clear();
        if (infoLimitedBean == null || infoLimitedBean.getList() == null || infoLimitedBean.getList().size() <= 0) {
            llTitleLimited.setVisibility(View.GONE);
            rvProductLimited.setVisibility(View.GONE);
            tvNormalOffersTitle.setVisibility(View.GONE);
            ivLine.setVisibility(View.GONE);
        } else {
            tvTitleLimited.setText(infoLimitedBean.getTitle());
            productLimitedInfoBeans.addAll(infoLimitedBean.getList());
            queryGooglePayProductLimitedDetails();

            // A positive remaining time in seconds starts the countdown; any pending tick is
            // removed first so only one chain of messages runs.
            if (infoLimitedBean.getRemaining_times() > 0) {
                tvDowntime.setVisibility(View.VISIBLE);
                if (downtimeHandle == null) {
                    downtimeHandle = new DowntimeHandle(this);
                }
                if (downtimeHandle.hasMessages(DOWNTIME)) {
                    downtimeHandle.removeMessages(DOWNTIME);
                }
                Message message = downtimeHandle.obtainMessage();
                message.what = DOWNTIME;
                message.obj = infoLimitedBean.getRemaining_times();
                downtimeHandle.sendMessage(message);
            } else {
                tvDowntime.setVisibility(View.GONE);
            }
        }

        // The normal product request follows in both branches, whether or not limited products
        // exist.
        rechargePresenter.getProductInfo();
    }

    /**
     * Copies the store's formatted price into each normal product whose google_code equals the
     * returned product id, then refreshes the grid and dismisses the loading view.
     */
    static class MyProductDetailsResponseListener implements BillingQueryDetailsListener {
        private final WeakReference<RechargeActivity> weakReference;

        public MyProductDetailsResponseListener(RechargeActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onQueryBillingProductDetailsSuccess(List<ProductDetails> productDetailsList) {

            RechargeActivity activity = MyProductDetailsResponseListener.this.weakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            if (productDetailsList != null && productDetailsList != null && productDetailsList.size() > 0) {
                for (ProductDetails productDetails : productDetailsList) {
                    for (ProductInfoBean infoBean : activity.productInfoBeans) {
                        if (productDetails.getProductId().equals(infoBean.getGoogle_code())) {
                            // Example: a details entry with id coins_100 sets local_price on every
                            // bean whose google_code is coins_100; beans with no match keep their
                            // old price.
                            infoBean.setLocal_price(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                        }
                    }
                }
            }
            // Runs even when the returned list is empty, so the loading view is dismissed once the
            // query answers.
            activity.updateData();

        }
    }

    /**
     * Same matching for the limited list; it also returns when the activity is destroyed, and it
     * only notifies the limited adapter.
     */
    static class MyProductDetailsLimitedResponseListener implements BillingQueryDetailsListener {
        private final WeakReference<RechargeActivity> weakReference;

        public MyProductDetailsLimitedResponseListener(RechargeActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onQueryBillingProductDetailsSuccess(List<ProductDetails> productDetailsList) {

            RechargeActivity activity = MyProductDetailsLimitedResponseListener.this.weakReference.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            if (productDetailsList != null && productDetailsList != null && productDetailsList.size() > 0) {
                for (ProductDetails productDetails : productDetailsList) {
                    for (ProductInfoBean infoBean : activity.productLimitedInfoBeans) {
                        if (productDetails.getProductId().equals(infoBean.getGoogle_code())) {
                            infoBean.setLocal_price(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                        }
                    }
                }
            }
            activity.updateLimitedData();

        }
    }

    @Override
    public void getUnitaryRechargeInfo(ProductInfoBean infoBean) {
        // Stores the unitary product and arms the leave dialog; the next back press or back icon
        // tap uses it.
        unitaryProductBean = infoBean;
        isUnitaryDialog = true;
    }


    @Override
    protected MultiplePresenter createPresenter() {
        // Each presenter is registered with the MultiplePresenter and also kept in a field so the
        // request helpers can call it directly.
        MultiplePresenter multiplePresenter = new MultiplePresenter(this);
        rechargePresenter = new RechargePresenter();
        multiplePresenter.addPresenter(rechargePresenter);
        userPresenter = new UserPresenter();
        multiplePresenter.addPresenter(userPresenter);
        activityPresenter = new ActivityPresenter();
        multiplePresenter.addPresenter(activityPresenter);
        welfarePresenter = new WelfarePresenter();
        multiplePresenter.addPresenter(welfarePresenter);
        return multiplePresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void onFail(int errorCode, String errorMessage) {
        // Any presenter failure clears both the loading view and the progress dialog so the screen
        // is not left blocked.
        loadService.showSuccess();
        hideProgressDialog();
    }

    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            // Shows the coin balance and copies the bonus send count into the cached user info,
            // which the pay failure handler reads when deciding on the limited offer.
            tvCoinsNum.setText(userInfoBean.getCoin() + "");
            UserInfoBean bean = UserInfoManager.getInstance().getUserInfoBean();
            if (bean != null) {
                bean.setBenefit_bonus_send_times(userInfoBean.getBenefit_bonus_send_times());
            }
        }
    }

    /**
     * The dialog is built once with the first product passed in and reused afterwards; showing it
     * clears isUnitaryDialog so the next back press leaves the screen.
     */
    private void showUnitaryDialog(ProductInfoBean infoBean) {

        if (unitaryRechargeDialog == null) {
            unitaryRechargeDialog = new UnitaryRechargeDialog(this, infoBean);
            unitaryRechargeDialog.setCancelable(false);
            unitaryRechargeDialog.setOnUnitaryPayListener(new UnitaryRechargeDialog.OnUnitaryPayListener() {
                @Override
                public void onPayClick() {
                    if (!BillingManager.getInstance().isReady()) {
                        ToastUtils.showToast(getString(R.string.check_payment_environment));
                        return;
                    }
                    // Payment uses the stored unitaryProductBean under the recharge_benefit source
                    // and goes through the same welfare step as grid clicks.
                    if(unitaryProductBean != null){
                        payProductInfoBean = unitaryProductBean;
                        payType = "recharge_benefit";
                        showProgressDialog(false);
                        Map<String, Object> parameterMap = new HashMap<>();
                        parameterMap.put("product_id", payProductInfoBean.getId());
                        parameterMap.put("from", payType);
                        welfarePresenter.getWelfare(parameterMap, payProductInfoBean);
                    }
                }

                @Override
                public void onCloseClick(boolean isCheck) {
                    // Closing with the box checked sends the unitary status update through a new
                    // RechargeModel; an unchecked close sends nothing.
                    if (!isCheck) {
                        return;
                    }
                    RechargeModel.newInstance().updateUnitaryRechargeStatus(0, null);
                }
            });
        }
        isUnitaryDialog = false;
        unitaryRechargeDialog.show();
    }


    // Ticks the limited-offer countdown once per second; reloads the offers when it reaches zero
    public static class DowntimeHandle extends Handler {
        private WeakReference<RechargeActivity> weakReference;

        public DowntimeHandle(RechargeActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference == null || weakReference.get() == null) {
                return;
            }

            RechargeActivity activity = weakReference.get();
            if (msg.what == DOWNTIME) {
                // obj holds the remaining seconds as a Long; each tick shows the hour, minute and
                // second parts of that time, then posts the same message with one second less
                // after 1000ms. Example: 3661 is formatted from 3,661,000 ms and the next tick
                // carries 3660.
                long downtime = (long) msg.obj;
                if (downtime > 0) {
                    long time = downtime * 1000;
                    String hour = NumberUtils.getHourFormat01(time);
                    String min = NumberUtils.getMineFormat(time);
                    String second = NumberUtils.getSecondsFormat(time);
                    activity.tvDowntime.setText(hour + ":" + min + ":" + second);

                    // Posts through activity.downtimeHandle, the same handler that onDestroy and
                    // getProductLimitedInfo cancel.
                    Message downtimeMessage = activity.downtimeHandle.obtainMessage();
                    downtimeMessage.what = DOWNTIME;
                    downtimeMessage.obj = downtime - 1;
                    activity.downtimeHandle.sendMessageDelayed(downtimeMessage, 1000);
                } else {
                    // At zero the limited list is requested again, which in turn reloads the
                    // normal products too.
                    activity.requestProductInfo();
                }
            }
        }
    }

    /**
     * Called after the price lookup; it also ends the loading state.
     */
    private void updateData() {
        rechargeProductAdapter.notifyDataSetChanged();
        loadService.showSuccess();
    }

    private void updateLimitedData() {
        // Refreshes only the limited grid; the loading view is handled by the normal product path.
        rechargeProductLimitedAdapter.notifyDataSetChanged();
    }

    /**
     * Follows the same branches as the back icon handler but leaves through super.onBackPressed.
     */
    @Override
    public void onBackPressed() {

        if (unitaryProductBean != null) {
            if (unitaryProductBean.getAction().equals("pop_window")) {
                if (isUnitaryDialog) {
                    showUnitaryDialog(unitaryProductBean);
                } else {
                    super.onBackPressed();
                }
            } else {
                ActivityWebViewActivity.start(this, unitaryProductBean.getH5_url());
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Collects each product's google_code and asks the store for their details; the answer goes to
     * MyProductDetailsResponseListener.
     */
    private void queryGooglePayProductDetails() {
        if (productInfoBeans == null && productInfoBeans.size() == 0) {
            updateData();
            return;
        }
        List<String> productCodes = new ArrayList<>();
        for (ProductInfoBean productInfoBean : productInfoBeans) {
            productCodes.add(productInfoBean.getGoogle_code());
        }
        BillingManager.getInstance().queryProductDetails(productCodes, new MyProductDetailsResponseListener(this));
    }

    /**
     * Same lookup for the limited list, answered by MyProductDetailsLimitedResponseListener.
     */
    private void queryGooglePayProductLimitedDetails() {
        if (productLimitedInfoBeans == null && productLimitedInfoBeans.size() == 0) {
            llTitleLimited.setVisibility(View.GONE);
            rvProductLimited.setVisibility(View.GONE);
            tvNormalOffersTitle.setVisibility(View.GONE);
            return;
        }
        List<String> productCodes = new ArrayList<>();
        for (ProductInfoBean productInfoBean : productLimitedInfoBeans) {
            productCodes.add(productInfoBean.getGoogle_code());
        }
        BillingManager.getInstance().queryProductDetails(productCodes, new MyProductDetailsLimitedResponseListener(this));
    }

    @Override
    public void getWelfare(WelfareBean welfareBean, ProductInfoBean productInfoBean) {
        // The progress dialog from the click is closed before either paying or showing welfare
        // choices.
        hideProgressDialog();

        // With no welfare data or is_show false, payment starts at once; otherwise the
        // WelfareDialog lets the user choose and its choice comes back through goPay.
        if (welfareBean == null || !welfareBean.is_show()) {
            gPay(productInfoBean);
            return;
        }

        new WelfareDialog(this).setWelfareBean(welfareBean).setProductInfoBean(productInfoBean).setOnWelfareListener(
                (infoBean, methodsBean, type) -> goPay(infoBean, methodsBean, type)
        ).showDialog();
    }

    private void goPay(ProductInfoBean productInfoBean, WelfareBean.MethodsBean methodsBean, int type) {
        // Type 1 pays through the store; any other type opens the chosen method's link.
        if (type == 1) {
            gPay(productInfoBean);
        } else {
            IntentUtils.jumpPage(this, methodsBean.getLink());
        }
    }

    private void gPay(ProductInfoBean productInfoBean) {
        // Stores the product, then checks for existing purchases of its google_code before paying;
        // MyOnQueryPurchases continues the flow.
        showProgressDialog(false);
        if (!isPay) {
            isPay = true;
        }
        payProductInfoBean = productInfoBean;
        BillingManager.getInstance().queryPurchases(payProductInfoBean.getGoogle_code(), new MyOnQueryPurchases(this));
    }

    /**
     * Ends the flow with a pending toast when a purchase for the product already exists; otherwise
     * starts googlePay with the stored product and payType as a non-limited order.
     */
    static class MyOnQueryPurchases implements OnQueryPurchasesListener {
        private final WeakReference<RechargeActivity> weakReference;

        public MyOnQueryPurchases(RechargeActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onQueryPurchases(List<Purchase> purchaseList) {
            RechargeActivity activity = weakReference.get();
            if (activity == null || weakReference.get() == null) {
                return;
            }
            if (purchaseList != null && purchaseList.size() != 0) {
                activity.hideProgressDialog();
                ToastUtils.showToast(activity.getString(R.string.pay_pending));
                return;
            }

            activity.googlePay(activity.payProductInfoBean, activity.payType, false);
        }
    }
}

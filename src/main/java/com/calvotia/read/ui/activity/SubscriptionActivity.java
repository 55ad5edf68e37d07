/*
 * Shows the subscription page: a presenter fetches subscription info, the billing manager merges
 * its products, and then one of two fragments is shown depending on whether the current user is
 * VIP. A dark loading view stays up until the first result. An error view replaces it when the
 * request fails or returns nothing before any info is held. A user-info LiveData observer re-runs
 * fragment selection whenever user info changes, once subscription info is stored. showDesDialog
 * renders the description HTML in a WebView inside a dialog, and the page reports its heights back
 * through a JavaScript bridge so the WebView can size itself.
 */
package com.calvotia.read.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.calvotia.common.presenter.MultiplePresenter;
import com.calvotia.common.view.BaseMVPActivity;
import com.calvotia.common.view.loadsir.callback.ErrorCallback;
import com.calvotia.common.view.loadsir.callback.LoadingBlackCallback;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.SubscriptionInfoBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.me.SubscriptionContract;
import com.calvotia.read.model.pay.v2.BillingManagerV2;
import com.calvotia.read.model.pay.v2.ProductProcessor;
import com.calvotia.read.presenter.me.SubscriptionPresenter;
import com.calvotia.read.track.event.ProductLocalCurrencyFailedEvent;
import com.calvotia.read.ui.fragment.subscription.SubscribeFragment;
import com.calvotia.read.ui.fragment.subscription.SubscriptionChangeFragment;

import java.util.List;

public class SubscriptionActivity extends BaseMVPActivity<MultiplePresenter> implements SubscriptionContract.ISubscriptionView {

    /**
     * Registered inside the MultiplePresenter by createPresenter and also kept here, so initData
     * can request subscription info directly.
     */
    private SubscriptionPresenter subscriptionPresenter;
    public static void start(Context context) {
        Intent intent = new Intent(context, SubscriptionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscription;
    }

    /**
     * Wraps the single SubscriptionPresenter in a MultiplePresenter and keeps a direct reference
     * to it; subscriptionPresenter is null until this runs.
     */
    protected MultiplePresenter createPresenter(){
        MultiplePresenter multiplePresenter=new MultiplePresenter(this);
        subscriptionPresenter=new SubscriptionPresenter();
        multiplePresenter.addPresenter(subscriptionPresenter);
        return multiplePresenter;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).transparentNavigationBar().statusBarDarkFont(false).navigationBarDarkIcon(false).init();

        // Bound to this activity's lifecycle; changes to user info are ignored until
        // getSubscriptionInfo has stored a non-null bean, so no fragment is built without
        // subscription info.
        UserInfoManager.getInstance().userInfoBeanData.observe(this, new Observer<UserInfoBean>() {
            @Override
            public void onChanged(UserInfoBean userInfoBean) {
                if (subscriptionInfoBean==null) return;
                initFragment();
            }
        });
        // Black background behind the load layout, matching the black loading callback.
        loadService.getLoadLayout().setBackgroundColor(Color.BLACK);
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading view stays until getSubscriptionInfo or onFail swaps it.
        loadService.showCallback(LoadingBlackCallback.class);
        subscriptionPresenter.getSubscriptionInfo();
    }

    @Override
    protected void onDestroy() {
        // Tells the billing manager the page is closing before the activity is torn down.
        BillingManagerV2.getInstance().onPageClose();
        super.onDestroy();
    }

    @Override
    public void onFail(int code, String message) {
        // The error view is shown only while nothing has been loaded; a later failure leaves the
        // current content in place.
        if (subscriptionInfoBean==null){
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Null until a successful response arrives; fragments can read it through
     * getSubscriptionInfoBean.
     */
    private SubscriptionInfoBean subscriptionInfoBean;
    @Override
    public void getSubscriptionInfo(SubscriptionInfoBean subscriptionInfoBean) {
        // Drops a response that arrives while the page is finishing.
        if (isFinishPage()) return;
        // Stored even when null, so onFail and the user-info observer still see that no info is
        // held.
        this.subscriptionInfoBean = subscriptionInfoBean;
        if (subscriptionInfoBean==null){
            loadService.showCallback(ErrorCallback.class);
            return;
        }
        // 数据处理，合并商品
        BillingManagerV2.getInstance().mergePlayProducts(this.subscriptionInfoBean.getProducts(), new ProductProcessor.OnProductsMergeListener<SubscriptionInfoBean.ProductBean>() {
            @Override
            public void result(List<SubscriptionInfoBean.ProductBean> newList) {
                if (isFinishPage()) return;
                // The merged list replaces the original products before any fragment reads them.
                SubscriptionActivity.this.subscriptionInfoBean.setProducts(newList);

                // Posted through App's handler, so showing content and committing the fragment run
                // from its queue rather than inside the merge callback.
                App.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        loadService.showSuccess();
                        initFragment();
                    }
                });
            }

            @Override
            public void onFailed(int code, String message) {
                // On merge failure, only a tracking event is sent; the loading view stays and no
                // fragment is shown.
                ProductLocalCurrencyFailedEvent.with(ProductLocalCurrencyFailedEvent.ProductLocalPosition.Subscription, message).track();
            }
        });

    }

    /**
     * Current fragment; initFragment reuses it when it is already of the type needed.
     */
    private Fragment fragment;

    // Shows the change fragment for VIP users, the subscribe fragment otherwise
    private void initFragment() {
        Bundle bundle = new Bundle();
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null && userInfoBean.isVip()) {
            // Keeping the same instance when the type matches means a repeated call, such as after
            // a user-info change, re-replaces with that instance instead of building a new one.
            if (fragment == null || !(fragment instanceof SubscriptionChangeFragment)) {
                fragment = new SubscriptionChangeFragment();
            }
        } else {
            if (fragment == null || !(fragment instanceof SubscribeFragment)) {
                fragment = new SubscribeFragment();
            }
        }

        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the transaction go through even when it runs after the
        // activity's state is saved, where commit would throw IllegalStateException.
        getSupportFragmentManager().beginTransaction().replace(R.id.frlSubscription, fragment).commitAllowingStateLoss();

    }

    public SubscriptionInfoBean getSubscriptionInfoBean() {
        return subscriptionInfoBean;
    }

    /**
     * JavaScript bridge exposed to the description page as window.android; it resizes the dialog's
     * WebView to fit the page content.
     */
    public static class AndroidInject {
        private final WebView webView;
        private final ViewGroup parent;

        public AndroidInject(WebView webView, ViewGroup parent) {
            this.webView = webView;
            this.parent = parent;
        }

        @JavascriptInterface
        public void setWebViewHeight(final String scrollHeight, final String clientHeight) {
            // JavascriptInterface methods are called on a WebView background thread, so the layout
            // change is posted to App's handler.
            App.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        int scrollH = Integer.parseInt(scrollHeight);
                        int clientH = Integer.parseInt(clientHeight);
                        int containerPadding=10;

                        float density = webView.getResources().getDisplayMetrics().density;

                        // The content is scaled to a 450dp base by the scroll/client ratio, plus
                        // 10dp padding; for example, density 2, scrollHeight 900 and clientHeight
                        // 600 give 2*450*1.5 + 20 = 1370 px.
                        int height = (int) (density * 450 * scrollH / clientH + density * containerPadding);

                        // Capped at 60% of the screen height; a 2000 px screen caps 1370 px at
                        // 1200 px.
                        webView.getLayoutParams().height = (int) Math.min(height,webView.getResources().getDisplayMetrics().heightPixels * 0.6);

                        // Both the WebView and its ConstraintLayout parent must re-measure for the
                        // new height to take effect.
                        webView.requestLayout();
                        parent.requestLayout();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    public void showDesDialog(){
        // Nothing is shown unless there is a non-empty description.
        if (subscriptionInfoBean == null || subscriptionInfoBean.getInfo() == null || TextUtils.isEmpty(subscriptionInfoBean.getInfo().getDescription())){
            return;
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float widthPercentage = 0.8f;
        // Screens wider than 1300 px use a 60% wide dialog instead of 80%.
        if (dm.widthPixels > 1300){
            widthPercentage = 0.6f;
        }
        new CustomDialog(this, widthPercentage, 0.0f, Gravity.CENTER) {
            @Override
            protected void onBindView() {
                ImageView ivClose = (ImageView) getView(R.id.ivClose);
                ivClose.setOnClickListener((view)->{
                    dismiss();
                });

                ConstraintLayout clDes = (ConstraintLayout) findViewById(R.id.clDes);
                final WebView webView = (WebView) getView(R.id.webview);
                // Colour 0 is fully transparent, so the dialog's own background shows through the
                // page.
                webView.setBackgroundColor(0);
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                // The description HTML is loaded inline with no base URL.
                webView.loadDataWithBaseURL(null, subscriptionInfoBean.getInfo().getDescription(), "text/html", "UTF-8", null);
                // Registered under "android" to match window.android in the script run by
                // onPageFinished.
                webView.addJavascriptInterface(new AndroidInject(webView, clDes), "android");
                webView.setWebViewClient(new WebViewClient(){
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Once the page finishes loading, it passes its body scroll and client
                        // heights to AndroidInject.setWebViewHeight.
                        String javascript = "javascript:window.android" +
                                ".setWebViewHeight(document.body.scrollHeight, document.body.clientHeight)";
                        webView.loadUrl(javascript);
                    }
                });
            }

            @Override
            protected int getLayoutId() {
                return R.layout.dialog_subscription_des;
            }
        }.show();
    }
}

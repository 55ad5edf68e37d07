/*
 * Singleton facade over Google Play Billing that wires a shared BillingHolder, a connector and
 * processors for products, purchases, consumption and repair. init must run at app start: it opens
 * the connection and registers a process observer that repairs unfinished subscription and in-app
 * purchases on each return to the foreground. Every public operation runs through doAction, which
 * hands a ConnectionException to the connector. Purchase results reach the consume processor,
 * which reports to the listener bound for the current purchase, so pages must call onPageClose to
 * unbind it.
 */
package com.calvotia.read.model.pay.v2;

import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.billingclient.api.BillingClient;
import app.util.LogUtils;
import com.calvotia.read.model.pay.v2.entity.PlayProduct;
import com.calvotia.read.model.pay.v2.exception.ConnectionException;
import com.calvotia.read.model.pay.v2.impl.BillingConnectorImpl;
import com.calvotia.read.model.pay.v2.impl.BillingHolderImpl;
import com.calvotia.read.model.pay.v2.impl.ConsumeProcessorImpl;
import com.calvotia.read.model.pay.v2.impl.ProductProcessorImpl;
import com.calvotia.read.model.pay.v2.impl.PurchaseProcessorImpl;
import com.calvotia.read.model.pay.v2.impl.PurchaseRepairProcessorImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BillingManagerV2 implements PurchaseProcessor, ProductProcessor {

    public static final String TAG = "BillingManagerV2";

    public static final String IAP_TAG = "iap_";
    public static final String SPLIT = "@";

    private static BillingManagerV2 instance;
    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static BillingManagerV2 getInstance(){
        if (instance == null){
            instance = new BillingManagerV2();
        }
        return instance;
    }
    ///////////////////////////////////////////////////////////////////////////
    // 封装各个实现类
    ///////////////////////////////////////////////////////////////////////////
    private final BillingHolder billingHolder;
    private final BillingConnector billingConnector;
    /**
     * Not final: each merge replaces it and onPageClose clears it, so it holds at most the
     * processor of the latest merge.
     */
    private ProductProcessor productProcessor;
    private final PurchaseProcessor purchaseProcessor;
    private final ConsumeProcessorImpl consumeProcessor;
    private final PurchaseRepairProcessor purchaseRepairProcessor;

    /**
     * The holder is created first because every other component takes it. The repair processor
     * also needs the consume processor, so it is built last.
     */
    private BillingManagerV2(){
        billingHolder = new BillingHolderImpl();
        billingConnector = new BillingConnectorImpl(billingHolder);
        purchaseProcessor = new PurchaseProcessorImpl(billingHolder, billingConnector);
        consumeProcessor = new ConsumeProcessorImpl(billingHolder);
        purchaseRepairProcessor = new PurchaseRepairProcessorImpl(billingHolder, billingConnector, consumeProcessor);

        // Making the consume processor the purchase update listener means purchase results from
        // the holder's client reach it, whichever page started the purchase.
        billingHolder.setPurchaseUpdateListener(consumeProcessor);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 在app启动时调用，内部管理连接，监听前后台切换；
     */
    public void init(){

        // 发起连接 监听结果
        billingConnector.startConnection();

        // 监听进出前后台，以便在进入前台时，检查是否有未处理购买请求
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
        // Removing the observer before adding it means repeated init calls leave only one
        // registration, so each foreground transition runs the repair once.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }

    /**
     * 页面关闭时，主动调用；
     * 不影响单例本身；在引用它的升级类型中，必须调用，避免内存泄露
     */
    public void onPageClose(){
        // onDestroy only sets the processor's isDestroyed flag; the reference is then dropped. The
        // cast requires the processor to extend this package's LifecycleObserver.
        if(productProcessor != null){
            ((LifecycleObserver) productProcessor).onDestroy();
            productProcessor = null;
        }

        // 解除购买回调，避免影响其他页面购买流程
        bindPurchaseListener(null);

        // 解绑填单埋点执行者
        consumeProcessor.bindPurchaseFailedTracker(null);

    }

    ///////////////////////////////////////////////////////////////////////////
    // 实现接口
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public <T extends PlayProduct> void mergePlayProduct(T product, OnProductsMergeListener listener) {
        // A null product returns before any work, so the listener gets neither a result nor a
        // failure.
        if(product == null){
            return;
        }

        List<T> list = new ArrayList<>();
        list.add(product);

        // Wraps the single product in a one-item list so both entry points share
        // mergePlayProducts.
        mergePlayProducts(list, listener);
    }

    @Override
    public <T extends PlayProduct> void mergePlayProducts(final List<T> productDetailsList, final OnProductsMergeListener listener) {

        // Runs inside doAction, so a ConnectionException thrown while creating the processor or
        // starting the merge goes to handleConnectionException instead of the caller.
        doAction(new Runnable() {
            @Override
            public void run() {

                // 每次融合新建实例；页面关闭时由 onPageClose() 调用 onDestroy()
                productProcessor =
                        new ProductProcessorImpl(billingHolder, billingConnector);
                productProcessor.mergePlayProducts(productDetailsList, listener);

            }
        });


    }

    @Override
    public <T extends PlayProduct> void buyConsumable(final Activity activity, final T product, final Map<String,Object> params, final OnPurchaseListener listener) {

        // The listener and the failure tracker are bound before the purchase launches, because the
        // result arrives later at the consume processor and must find this request's listener
        // already bound. The purchase processor doubles as the tracker, so it must implement
        // PurchaseFailedTracker.
        doAction(new Runnable() {
            @Override
            public void run() {

                // 绑定本次请求回调
                bindPurchaseListener(listener);

                // 绑定填单取消执行者
                consumeProcessor.bindPurchaseFailedTracker((PurchaseFailedTracker) purchaseProcessor);

                // 执行
                purchaseProcessor.buyConsumable(activity, product,params, listener);

            }
        });
    }

    @Override
    public <T extends PlayProduct> void buyNonConsumable(final Activity activity, final T product, final Map<String, Object> params, final OnPurchaseListener listener) {


        // Binding follows the same order as buyConsumable; the two flows differ only in which
        // purchase processor method launches the purchase.
        doAction(new Runnable() {
            @Override
            public void run() {

                // 绑定本次请求回调
                bindPurchaseListener(listener);

                // 绑定填单取消执行者
                consumeProcessor.bindPurchaseFailedTracker((PurchaseFailedTracker) purchaseProcessor);

                // 执行
                purchaseProcessor.buyNonConsumable(activity, product,params, listener);

            }
        });

    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化修复
    ///////////////////////////////////////////////////////////////////////////
    // 进程前后台监听 注册见init() 方法
    private final androidx.lifecycle.LifecycleObserver lifecycleObserver = new DefaultLifecycleObserver(){
        // Fires when the whole process comes to the foreground, not when a single activity starts.
        @Override
        public void onStart(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStart(owner);

            LogUtils.d(TAG,"进入前台");

            // 进入前台时，检查并修复未处理的订阅和应用内购买
            purchaseRepairProcessor.execute(BillingClient.ProductType.SUBS);
            // In-app products get their own execute call after subscriptions, so both product
            // types are checked on each foreground transition.
            purchaseRepairProcessor.execute(BillingClient.ProductType.INAPP);

        }
    };

    ///////////////////////////////////////////////////////////////////////////
    // 工具
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 绑定购买结果回调
     * @param listener
     */
    private void bindPurchaseListener(OnPurchaseListener listener){
        // Binding null, as onPageClose does, leaves the consume processor with no page listener.
        consumeProcessor.bindCallback(listener);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 代理执行
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 执行操作，捕捉连接异常
     * @param runnable
     */
    private void doAction(Runnable runnable){

        // Runs synchronously on the caller's thread. A ConnectionException goes to the connector;
        // any other exception is only printed, and the caller's listener gets no failure for it.
        try {
            runnable.run();
        } catch (ConnectionException e) {

            // 处理异常
            billingConnector.handleConnectionException();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Exposes the repair processor so other code can run checks such as
     * checkExistNeedConsumeProduct directly.
     */
    public PurchaseRepairProcessor getPurchaseRepairProcessor(){
        return purchaseRepairProcessor;
    }
}

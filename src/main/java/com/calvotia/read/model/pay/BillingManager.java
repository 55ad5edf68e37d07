/*
 * Runs Google Play one-time in-app purchases through a singleton that owns one BillingClient. A
 * purchase goes from pay to createOrder and a server order via OrderServiceManager, then
 * createOrderSuccess, a product-details lookup, Play checkout, purchasesUpdate, the server
 * notification and finally consumeAsync, and BillingPayListener is told at each step. The state
 * field records the last requested operation, and the connection result handler reads it to decide
 * whether to start the repair pass. Purchases whose consume failed are kept in the database and in
 * a map keyed by purchase token, so a later repair pass consumes them without notifying the server
 * again.
 */
package com.calvotia.read.model.pay;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import app.util.LogUtils;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.EventModel;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.db.Web2AppReportManager;
import com.calvotia.read.model.db.dao.DBHelper;
import com.calvotia.read.model.entity.OrderInfoBean;
import com.calvotia.read.model.entity.PaySuccessBean;
import com.calvotia.read.model.entity.ProductInfoBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.utils.ToastUtils;
import com.calvotia.read.utils.UEventUtils;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: google play支付管理类
 */

@Deprecated
public class BillingManager {

    private static final String TAG = "GooglePay";

    /**
     * Refreshed on each successful connection and null before the first one; when it is not OK,
     * createOrderSuccess reports a failure event but still continues the purchase.
     */
    private BillingResult featureSupportedResult;//是否支持商品详情功能

    private BillingClient mBillingClient;

    /**
     * Product ids from the latest queryProductDetails call; startQueryProductDetails reads them,
     * and an empty or null list answers the listener with null.
     */
    private List<String> productInfoBeans;//查询商品的id集合

    private static BillingManager instance = null;//单例

    /**
     * Values for state; repairOrder, pay and queryProductDetails assign the literals 3, 2 and 1,
     * which match these constants.
     */
    private static final int STATE_NULL = 0;
    private static final int STATE_QUERY = 1;
    private static final int STATE_BUY = 2;
    private static final int STATE_CONSUMPTION = 3;

    /**
     * Base retry delay in milliseconds, and also the step by which connectTime grows after each
     * retry.
     */
    private static final long CONNECT_TIME = 10 * 1000;//重连时间

    /**
     * Only connectSuccessOperation and destroy set it back to 0; a value of 3 at connection time
     * makes connectSuccessOperation start the repair pass itself.
     */
    private int state = STATE_NULL;//状态 0.空  1.查询 2.购买 3.消耗
    private BillingPayListener billingPayListener;//支付监听器
    private OnQueryPurchasesListener onQueryPurchasesListener;//查询购买记录监听器

    /**
     * Kept as one instance so removeCallbacks can cancel a retry that is already posted before a
     * new one is queued.
     */
    private final Runnable runnable = this::reConnectBilling;
    /**
     * Bound to the looper of the thread that first builds the singleton, so retries run on that
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.myLooper());

    private MyBillingClientStateListener myBillingClientStateListener;

    /**
     * Weak so a pending purchase does not keep the screen alive; if the activity has been
     * collected by checkout time, launchBillingPay fails with code 1002.
     */
    private WeakReference<Activity> weakReferenceActivity = null;

    /**
     * Product of the current pay call; its google code selects the Play product and its price goes
     * into the order record.
     */
    private ProductInfoBean productInfoBean;

    /**
     * Saved pay records keyed by purchase token, loaded from the database at construction and
     * added to when a consume fails; matchingOder uses the record type to choose between notifying
     * the server and consuming directly.
     */
    private final Map<String, PayOrderRecord> payOrderRecordMap = new HashMap<>();

    public static final String READ_PAGE_TYPE = "reading_page";
    public static final String ONE_YUAN_TYPE = "recharge_benefit";//1$购买的入口

    /**
     * Params of the last pay call, handed to the server order request in createOrder.
     */
    private OrderParams currentOrderParams;

    private OrderServiceManager orderServiceManager;

    /**
     * Current retry delay: first 10000 ms, then 20000, 30000 and so on, because each
     * reConnectBilling adds CONNECT_TIME after reconnecting; nothing here lowers it again.
     */
    private long connectTime = CONNECT_TIME;

    /**
     * Record for the purchase in progress, built in createOrder and given the transaction id and
     * product name as the flow advances; every later step reads this one shared field.
     */
    private PayOrderRecord payOrderRecord;

    /**
     * Builds the client with purchasesUpdate as the listener for every checkout result and with
     * pending one-time purchases enabled, then starts loading saved pay records; it does not
     * connect.
     */
    public BillingManager() {
        mBillingClient = BillingClient.newBuilder(App.getContext().getApplicationContext())
                .setListener(this::purchasesUpdate).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        myBillingClientStateListener = new MyBillingClientStateListener(this);
        orderServiceManager = new OrderServiceManager(this);
        queryPayRecord();
    }

    /**
     * Creates the instance on first call and returns the same one after that.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * Loads saved pay records for the logged-in user through a callback; with no user, the map
     * stays empty.
     */
    private void queryPayRecord() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            DBHelper.getInstance().queryPayRecordAll(userInfoBean.getId(), this::addRecord);
        }
    }

    /**
     * Keys each record by its receipt, which addConsumeFailsRecord fills with the purchase token,
     * so token lookups in matchingOder find it; a repeated token replaces the earlier record.
     */
    private void addRecord(List<PayOrderRecord> payOrderRecords) {
        if (payOrderRecords == null || payOrderRecords.size() == 0) {
            return;
        }
        for (PayOrderRecord payOrderRecord : payOrderRecords) {
            payOrderRecordMap.put(payOrderRecord.getReceipt(), payOrderRecord);
        }
    }

    /**
     * Runs from mHandler after a failed or lost connection; the longer delay applies to the next
     * failure, so a third failure waits 30000 ms.
     */
    private void reConnectBilling() {
        connectBilling();
        connectTime += CONNECT_TIME;
    }

    /**
     * Does nothing when already connected; the outcome arrives later in
     * MyBillingClientStateListener rather than here.
     */
    public void connectBilling() {
        if (mBillingClient != null && !mBillingClient.isReady()) {
            mBillingClient.startConnection(myBillingClientStateListener);
        }
    }

    //修复订单
    public void repairOrder() {
        if (mBillingClient == null) {
            return;
        }
        // 3 is STATE_CONSUMPTION, so when the client is not ready, the repair runs from
        // connectSuccessOperation once the connection succeeds.
        state = 3;
        if (!mBillingClient.isReady()) {
            connectBilling();
        } else {
            startRepairOrder();
        }
    }

    /**
     * Asks Play for all owned one-time purchases; matchingOder receives the result asynchronously.
     */
    private void startRepairOrder() {
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        mBillingClient.queryPurchasesAsync(queryPurchasesParams, this::matchingOder);
    }

    public void queryPurchases(String productId, OnQueryPurchasesListener listener) {
        // The listener is kept in a field, so a second call before the first answers sends both
        // results to the newer listener.
        onQueryPurchasesListener = listener;
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        mBillingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult, list) -> purchasesLogic(billingResult, list, productId));
    }

    // 筛选出指定商品的待处理购买
    private void purchasesLogic(BillingResult billingResult, List<Purchase> list, String productId) {
        // A destroy call in the meantime clears the listener, so the result is dropped.
        if (onQueryPurchasesListener == null) {
            return;
        }
        // Null means a failed query or no purchases at all; an empty list means purchases exist
        // but none of them is pending for productId, for example two pending purchases of other
        // products.
        if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && list.size() > 0) {
            List<Purchase> res = new ArrayList<>();
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                    continue;
                }
                if (purchase.getProducts() == null || purchase.getProducts().size() <= 0) {
                    continue;
                }
                // A purchase is added once for each matching entry in its product list.
                for (String id : purchase.getProducts()) {
                    if (productId.equals(id)) {
                        res.add(purchase);
                    }
                }
            }
            onQueryPurchasesListener.onQueryPurchases(res);
        } else {
            onQueryPurchasesListener.onQueryPurchases(null);
        }
    }

    /**
     * Repair pass: purchases that are not PURCHASED are skipped. One without a saved record, or
     * whose record type is not 1, goes to the server. Type 1 marks a record saved when an earlier
     * consume failed, so that purchase is only consumed again.
     */
    private void matchingOder(BillingResult billingResult, List<Purchase> list) {
        boolean b = billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && list.size() > 0;
        if (b) {
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                PayOrderRecord payOrderRecord = payOrderRecordMap.get(purchase.getPurchaseToken());
                if (payOrderRecord == null || payOrderRecord.getType() != 1) {

                    notionService(purchase);

                } else {
                    //直接消耗
                    handlePurchase(purchase, null);
                }
            }
        }
    }

    //查询商品信息详情
    public void queryProductDetails(List<String> productIds, BillingQueryDetailsListener listener) {
        // Stores the ids. When not connected, it answers null at once and starts connecting; the
        // query is not repeated once connected, since connectSuccessOperation only resets state 1
        // to 0.
        state = 1;
        productInfoBeans = productIds;
        if (!mBillingClient.isReady()) {
            if (listener != null) {
                listener.onQueryBillingProductDetailsSuccess(null);
            }
            connectBilling();
        } else {
            startQueryProductDetails(listener);
        }
    }

    private void startQueryProductDetails(BillingQueryDetailsListener listener) {
        if (productInfoBeans == null || productInfoBeans.size() == 0) {
            if (listener != null) {
                listener.onQueryBillingProductDetailsSuccess(null);
            }
            return;
        }
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String productId : productInfoBeans) {
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        // The callback hands over a result object; only its product details list is passed on.
        mBillingClient.queryProductDetailsAsync(queryProductDetailsParams,
                (billingResult, productDetailsList) -> queryProductDetailsSuccess(billingResult, productDetailsList.getProductDetailsList(), listener));

    }

    /**
     * Any response other than OK reaches the listener as null, the same value used for not
     * connected and for no ids.
     */
    private void queryProductDetailsSuccess(BillingResult billingResult, List<ProductDetails> productDetailsList, BillingQueryDetailsListener listener) {
        if (listener != null) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                listener.onQueryBillingProductDetailsSuccess(productDetailsList);
            } else {
                listener.onQueryBillingProductDetailsSuccess(null);
            }
        }
    }

    //客户端连接服务
    public void billingServiceDisconnected(BillingResult billingResult) {
        // Handles the connection setup result. On OK, the repair pass starts in both branches:
        // either connectSuccessOperation starts it because state was 3, or repairOrder starts it
        // after state was reset; a pending query or purchase is not resumed. On failure, a retry
        // is posted after connectTime.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            //The BillingClient is ready. You can query purchases here.

            boolean repairPending = state == STATE_CONSUMPTION;
            // repairPending is read before this call because the call resets state to 0.
            connectSuccessOperation();

            // repairOrder leaves state at 3, because startRepairOrder does not reset it.
            if (!repairPending) {
                repairOrder();
            }

            // Checked after every successful connection; createOrderSuccess reads it.
            featureSupportedResult = mBillingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS);

            LogUtils.i(TAG, "Connect Google service success");

        } else {
            LogUtils.i(TAG, "Not connect google pay code:" + billingResult.getResponseCode() + "    message:" + billingResult.getDebugMessage());
            // Removing first keeps at most one retry queued.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, connectTime);
        }
    }

    /**
     * 购买商品
     *
     * @param activity        发起支付的页面
     * @param productInfoBean 要购买的商品信息
     * @param orderParams     创建订单的参数
     */
    public void pay(Activity activity, ProductInfoBean productInfoBean, OrderParams orderParams) {
        // Saves the activity, product and order params for the later steps. When not connected, it
        // only starts connecting, and nothing here restarts the purchase afterwards; the init
        // event is reported only when the order is actually created.
        state = 2;
        weakReferenceActivity = new WeakReference<>(activity);
        this.productInfoBean = productInfoBean;
        currentOrderParams = orderParams;
        if (!mBillingClient.isReady()) {
            connectBilling();
        } else {
            createOrder();

            //上报支付初始化事件
            UEventUtils.reportPayInitEvent();
        }
    }

    /**
     * Starts the record with the product price and google code and the user id; the transaction id
     * and name are added once the server order and product details arrive.
     */
    private PayOrderRecord createOrderRecord() {
        PayOrderRecord payOrderRecord = new PayOrderRecord();
        if (productInfoBean != null) {
            payOrderRecord.setPrice(productInfoBean.getPrice());
            payOrderRecord.setGoogleCode(productInfoBean.getGoogle_code());
        }
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            payOrderRecord.setUserId(userInfoBean.getId());
        }
        return payOrderRecord;
    }

    private void createOrder() {
        if (billingPayListener != null) {
            billingPayListener.onStartBillingPay();
        }
        // Replaces any earlier in-progress record before the server order request, so an
        // unfinished earlier purchase loses its record here.
        payOrderRecord = createOrderRecord();
        orderServiceManager.createOrder(currentOrderParams);
    }

    /**
     * Receives the created server order: stores its transaction id, tells the listener, then opens
     * checkout for the product's google code. A feature check that was not OK is reported as a
     * failure event, but checkout is still attempted.
     */
    public void createOrderSuccess(OrderInfoBean orderInfoBean) {
        if (payOrderRecord != null) {
            payOrderRecord.setTransactionId(orderInfoBean.getTransaction_id());
        }
        if (billingPayListener != null) {
            billingPayListener.onCreateOrderSuccess(orderInfoBean);
        }
        if (productInfoBean != null) {
            launchBillingFlow(productInfoBean.getGoogle_code());
        }
        //上报google service提示PPI版本太低问题到后台
        if (featureSupportedResult != null && featureSupportedResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Map<String, Object> fullInfo = new HashMap<>();
            Map<String, Object> map = new HashMap<>();
            fullInfo.put("transaction_id", orderInfoBean.getTransaction_id());
            map.put("error", "The Google Play store app version is too low");
            map.put("code", featureSupportedResult.getResponseCode());
            fullInfo.put("error", new Gson().toJson(map));
            payFailsReportEvent(fullInfo);
        }
    }

    /**
     * Looks up current Play details for the single code, since checkout needs a ProductDetails
     * object rather than an id.
     */
    private void launchBillingFlow(String code) {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(code)
                .setProductType(BillingClient.ProductType.INAPP)
                .build());
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
        mBillingClient.queryProductDetailsAsync(queryProductDetailsParams,
                (billingResult, list) -> handlerQueryProductResult(billingResult, list.getProductDetailsList(), code));
    }

    /**
     * An OK result with no details fails with code 1001 and a toast; a non-OK result fails with
     * Play's code and its text from BillingPayError. Both send a failure event that carries the
     * current transaction id when a record exists.
     */
    private void handlerQueryProductResult(BillingResult billingResult, List<ProductDetails> list, String code) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (list == null || list.size() <= 0) {
                if (billingPayListener != null) {
                    billingPayListener.onBillingPayFails(1001, "No Google merchandise details found");
                }
                Map<String, Object> fullInfo = new HashMap<>();
                if (payOrderRecord != null) {
                    fullInfo.put("transaction_id", payOrderRecord.getTransactionId());
                }
                Map<String, Object> map = new HashMap<>();
                map.put("error", "No Google merchandise details found");
                map.put("code", 1001);
                fullInfo.put("error", new Gson().toJson(map));
                payFailsReportEvent(fullInfo);
                showToast(R.string.google_play_no_item_found);
                return;
            }
            // Only the first detail whose id equals code starts checkout; if none matches, no
            // listener callback or event is sent.
            for (ProductDetails productDetails : list) {
                if (!code.equals(productDetails.getProductId())) {
                    continue;
                }
                if (billingPayListener != null) {
                    billingPayListener.onLaunchBillingFlow();
                }
                if (payOrderRecord != null) {
                    payOrderRecord.setName(productDetails.getName());
                }
                launchBillingPay(productDetails);
                break;
            }
        } else {
            if (billingPayListener != null) {
                billingPayListener.onBillingPayFails(billingResult.getResponseCode(), BillingPayError.formatResponseError(billingResult.getResponseCode()));
            }
            Map<String, Object> fullInfo = new HashMap<>();
            if (payOrderRecord != null) {
                fullInfo.put("transaction_id", payOrderRecord.getTransactionId());
            }
            Map<String, Object> map = new HashMap<>();
            map.put("error", BillingPayError.formatResponseError(billingResult.getResponseCode()));
            map.put("code", billingResult.getResponseCode());
            fullInfo.put("error", new Gson().toJson(map));
            payFailsReportEvent(fullInfo);
            showToast(R.string.google_play_no_item_found);
        }
    }

    private void showToast(int resId) {
        ToastUtils.showToast(App.getContext().getString(resId));
    }

    /**
     * Fails with 1002 when the activity is gone. Otherwise it starts Play checkout and returns
     * once the sheet opens; the purchase outcome arrives later in purchasesUpdate.
     */
    private void launchBillingPay(ProductDetails productDetails) {
        Activity activity = weakReferenceActivity.get();
        if (activity == null || mBillingClient == null) {
            if (billingPayListener != null) {
                billingPayListener.onBillingPayFails(1002, "The page has been destroyed");
            }
            return;
        }
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                );
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        // The user id and the server transaction id travel as account and profile ids and come
        // back on each Purchase through getAccountIdentifiers, where the later failure and success
        // reports read the transaction id.
        String obfuscatedAccountId = userInfoBean != null ? userInfoBean.getId() : "";
        String obfuscatedProfileId = payOrderRecord != null ? payOrderRecord.getTransactionId() : "";
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(obfuscatedAccountId)
                .setObfuscatedProfileId(obfuscatedProfileId)
                .build();
        BillingResult billingResult = mBillingClient.launchBillingFlow(activity, billingFlowParams);
        // A launch failure is only reported as an event; the listener is not told.
        if (billingResult != null && billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Map<String, Object> fullInfo = new HashMap<>();
            if (payOrderRecord != null) {
                fullInfo.put("transaction_id", payOrderRecord.getTransactionId());
            }
            Map<String, Object> map = new HashMap<>();
            map.put("error", "Failed to switch up the payment panel");
            map.put("type", "Google service");
            map.put("code", billingResult.getResponseCode());
            fullInfo.put("error", new Gson().toJson(map));
            payFailsReportEvent(fullInfo);

        }
    }

    //创建订单失败，通知ui层
    public void createOrderFails(int errorCode, String msg) {
        // Appends a suffix so the message shows that the failure came from order creation.
        if (billingPayListener != null) {
            billingPayListener.onBillingPayFails(errorCode, msg + " (create order)");
        }
    }

    // 连接成功操作
    private void connectSuccessOperation() {
        // State 0 means nothing was requested, so nothing changes; otherwise only state 3 triggers
        // work here, and 1 or 2 are simply cleared.
        if (state == STATE_NULL) {
            return;
        }

        // 状态为3.进入修复订单流程
        if (state == STATE_CONSUMPTION) {
            startRepairOrder();
        }
        state = 0;
    }

    //客户端连接断开
    public void billingServiceDisconnected() {
        // Lost connection: the same retry scheduling as a failed setup, using the current, growing
        // delay.
        LogUtils.e(TAG, "Not connect google pay");
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, connectTime);
    }

    // 支付失败上报事件
    private void payFailsReportEvent(Map<String, Object> params) {
        // Sends one PURCHASE_FAILED event inside an events array, with event_time in whole seconds
        // and user_id when logged in, then passes the same payload to UEventUtils.
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();

        Map<String, Object> data = new HashMap<>();
        data.put("event", "PURCHASE_FAILED");
        data.put("event_time", System.currentTimeMillis() / 1000);
        data.put("payload", params);

        if (userInfoBean != null) {
            data.put("user_id", userInfoBean.getId());
        }

        String jsonStr = "{\"events\":[" + new Gson().toJson(data) + "]}";
        EventModel.getInstance().postEvent(jsonStr, null);

        UEventUtils.reportPayFailsEvent(params);
    }

    /**
     * Purchased entries are sent to the server one by one, pending ones are counted, and
     * unspecified ones are reported as code 1008.
     */
    private void purchasesProducts(List<Purchase> list) {
        int count = 0;
        for (Purchase purchase : list) {
            if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                notionService(purchase);
            } else if (purchase != null) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    count++;
                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    Map<String, Object> fullInfo = new HashMap<>();
                    fullInfo.put("transaction_id", purchase.getAccountIdentifiers().getObfuscatedProfileId());
                    Map<String, Object> map = new HashMap<>();
                    map.put("error", "Unspecified state");
                    map.put("type", "Google service");
                    map.put("code", 1008);
                    fullInfo.put("error", new Gson().toJson(map));
                    payFailsReportEvent(fullInfo);
                }
            }
        }

        // The pending callback fires only when every entry is pending, for example 2 of 2; with 1
        // pending and 1 purchased it does not. An empty list gives 0 equal to 0 and also fires it.
        if (list == null || count == list.size()) {
            if (billingPayListener != null) {
                billingPayListener.onBillingPayPending();
            }
        }
    }

    // 服务端回调
    private void notionService(Purchase purchase) {
        // Passes the shared in-progress record along with the purchase; for a repaired purchase,
        // this is whatever record the latest pay built, or null.
        if (billingPayListener != null) {
            billingPayListener.onCallbackService();
        }
        orderServiceManager.notionServiceCallback(purchase, payOrderRecord);
    }

    //支付服务端回调成功
    public void payCallbackSuccess(Purchase purchase, PaySuccessBean paySuccessBean) {
        // Server success leads straight to consuming, carrying the server's data for the success
        // reports.
        handlePurchase(purchase, paySuccessBean);
    }

    /**
     * 消耗已购买的商品
     *
     * @param purchase Google 支付凭证
     */
    public void handlePurchase(Purchase purchase, PaySuccessBean paySuccessBean) {
        // Only PURCHASED purchases are consumed; a null or pending purchase does nothing and no
        // listener is called.
        if (purchase == null) {
            return;
        }
        // 如果状态是已购买
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            mBillingClient.consumeAsync(consumeParams, (billingResult, s) -> consumeOperation(billingResult, s, purchase, paySuccessBean));
        }
    }

    // 消耗结果处理
    public void consumeOperation(BillingResult billingResult, String purchaseToken, Purchase purchase, PaySuccessBean paySuccessBean) {
        // On success, the saved record is removed, and success reports go out only when server
        // data is present, so consumes from the repair pass report nothing. On failure, the
        // listener gets the purchase token as its message, and the purchase is saved as type 1 for
        // the next repair pass.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (billingResult != null && billingPayListener != null) {
                billingPayListener.onBillingPaySuccess();
            }
            payOrderRecordMap.remove(purchase.getPurchaseToken());
            // The database record is deleted by order id, while the map is keyed by token.
            DBHelper.getInstance().deletePayRecord(purchase.getOrderId());

            // The amount is in cents: 499 becomes 4.99 here and in paySuccessReport.
            if (paySuccessBean != null) {
                paySuccessReport(purchase, paySuccessBean);

                //WEB2APP渠道上报
                AsyncTask.execute(() -> Web2AppReportManager.getInstance().reportPaySuccessData("USD", paySuccessBean.getAmount() / 100f + "", paySuccessBean.getGoogle_code(), 1));
            }

        } else {
            if (billingPayListener != null) {
                billingPayListener.onBillingPayFails(billingResult.getResponseCode(), purchaseToken);
            }
            addConsumeFailsRecord(purchase);
        }
    }

    /**
     * Builds a type 1 record with the token as receipt, so matchingOder later finds it and
     * consumes without another server call; the name and google code are empty and the price is 0.
     */
    private void addConsumeFailsRecord(Purchase purchase) {
        if (purchase == null) {
            return;
        }
        PayOrderRecord payOrderRecord = new PayOrderRecord();
        payOrderRecord.setUserId(purchase.getAccountIdentifiers().getObfuscatedAccountId());
        payOrderRecord.setOrderId(purchase.getOrderId());
        payOrderRecord.setReceipt(purchase.getPurchaseToken());
        payOrderRecord.setName("");
        payOrderRecord.setGoogleCode("");
        payOrderRecord.setType(1);
        payOrderRecord.setTransactionId(purchase.getAccountIdentifiers().getObfuscatedProfileId());
        payOrderRecord.setPrice("0");
        payOrderRecordMap.put(purchase.getPurchaseToken(), payOrderRecord);
        DBHelper.getInstance().insertPayRecord(payOrderRecord);
    }

    /**
     * Builds the in-app purchase report; the content type is the product name from the current
     * record when one exists, otherwise the google code.
     */
    private void paySuccessReport(Purchase purchase, PaySuccessBean paySuccessBean) {
        Map<String, Object> props = new HashMap<>();
        if (paySuccessBean != null) {
            props.put("af_content_id", paySuccessBean.getGoogle_code());
            props.put("af_revenue", paySuccessBean.getAmount() / 100f);
        }
        if (payOrderRecord != null) {
            props.put("af_content_type", payOrderRecord.getName());
        } else {
            props.put("af_content_type", paySuccessBean.getGoogle_code());
        }
        props.put("af_currency", "USD");
        // The transaction id comes from the profile id set at checkout.
        props.put("af_transaction_id", purchase.getAccountIdentifiers().getObfuscatedProfileId());

        UEventUtils.reportInAppEvent(props);
    }

    //支付服务端回调失败
    public void payCallbackFails(Purchase purchase, int errorCode, String message) {
        // Reports a failure event with the error, code and receipt token; the toast shows only
        // when a listener is set. The purchase stays unconsumed without a type 1 record, so the
        // next repair pass sends it to the server again.
        String msg = message + " (callback fails)";
        Map<String, Object> fullInfo = new HashMap<>();
        fullInfo.put("transaction_id", purchase.getAccountIdentifiers().getObfuscatedProfileId());
        Map<String, Object> map = new HashMap<>();
        map.put("error", msg);
        map.put("code", errorCode);
        if (purchase != null) {
            map.put("receipt", purchase.getPurchaseToken());
        }
        fullInfo.put("error", new Gson().toJson(map));
        payFailsReportEvent(fullInfo);
        if (billingPayListener != null) {
            billingPayListener.onBillingPayFails(errorCode, msg);
            showToast(R.string.pay_fails);
        }
    }

    public boolean isReady() {
        if (mBillingClient == null) {
            return false;
        } else {
            return mBillingClient.isReady();
        }
    }

    /**
     * Play's listener for every checkout. OK with a list goes to purchasesProducts. Anything else
     * fails the listener and sends an event whose transaction id comes from the first returned
     * purchase, otherwise from the current record. A user cancel skips the toast but is still
     * reported.
     */
    private void purchasesUpdate(BillingResult billingResult, List<Purchase> list) {
        if (list != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            purchasesProducts(list);
        } else {
            if (billingPayListener != null) {
                billingPayListener.onBillingPayFails(billingResult.getResponseCode(), BillingPayError.formatResponseError(billingResult.getResponseCode()));
            }
            Map<String, Object> fullInfo = new HashMap<>();
            if (list != null && list.size() > 0) {
                fullInfo.put("transaction_id", list.get(0).getAccountIdentifiers().getObfuscatedProfileId());
            } else if (payOrderRecord != null) {
                fullInfo.put("transaction_id", payOrderRecord.getTransactionId());
            }
            Map<String, Object> map = new HashMap<>();
            map.put("error", BillingPayError.formatResponseError(billingResult.getResponseCode()));
            map.put("type", "Google service");
            map.put("code", billingResult.getResponseCode());
            fullInfo.put("error", new Gson().toJson(map));
            payFailsReportEvent(fullInfo);
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
                showToast(R.string.pay_fails);
            }
        }
    }

    /**
     * Cancels the retry, clears state, disposes the order request and drops both listeners; the
     * client stays connected until closePay ends it.
     */
    public void destroy() {
        mHandler.removeCallbacks(runnable);
        state = STATE_NULL;
        Disposable disposable = orderServiceManager.getOrderDisposable();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        billingPayListener = null;
        onQueryPurchasesListener = null;
    }

    /**
     * Ends the client connection; connectBilling can start it again because it checks isReady
     * first.
     */
    public void closePay() {
        if (mBillingClient != null) {
            mBillingClient.endConnection();
        }
    }

    /**
     * Only one listener is held; setting a new one replaces the old.
     */
    public void setBillingPayListener(BillingPayListener billingPayListener) {
        this.billingPayListener = billingPayListener;
    }
}

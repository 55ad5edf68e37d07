/*
 * Runs one Google Play purchase from the buy request to the launch of the Play billing sheet. Both
 * buy entry points check the host page and the connection, notify the listener and, when the
 * product has no ProductDetails, fetch them through completeSkuInfo and re-enter themselves. The
 * non-consumable path also sends hashed tokens of the user's acknowledged purchases to the
 * server's can-buy check. Both paths then pass through checkRepairOrder, which stops when a
 * purchase of this product still waits for handling, and startBuy, which picks a subscription
 * offer, creates a server order and launches the flow. The fields product, orderInfoBean and
 * purchaseListener describe the current attempt, are reset by each buy call and are read by track.
 */
package com.calvotia.read.model.pay.v2.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.calvotia.common.http.callback.ResultCallback;
import app.util.LogUtils;
import okio.ByteString;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.CanBuyBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.OrderInfoBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.pay.OrderServiceManager;
import com.calvotia.read.model.pay.v2.BillingConnector;
import com.calvotia.read.model.pay.v2.BillingHolder;
import com.calvotia.read.model.pay.v2.BillingManagerV2;
import com.calvotia.read.model.pay.v2.BillingPayError;
import com.calvotia.read.model.pay.v2.PurchaseFailedTracker;
import com.calvotia.read.model.pay.v2.PurchaseProcessor;
import com.calvotia.read.model.pay.v2.PurchaseRepairProcessor;
import com.calvotia.read.model.pay.v2.entity.PlayProduct;
import com.calvotia.read.model.pay.v2.exception.ConnectionException;
import app.track.OrderFailedEvent;

import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购买流程处理器
 */
public class PurchaseProcessorImpl implements PurchaseProcessor, PurchaseFailedTracker {

    /**
     * Its checkReady throws ConnectionException when the billing client cannot be used yet.
     */
    private final BillingConnector billingConnector;
    /**
     * Supplies the BillingClient used for every query and for launching the billing flow.
     */
    private final BillingHolder billingHolder;
    /**
     * 订单信息
     */
    private OrderInfoBean orderInfoBean;
    /**
     * 商品信息
     */
    private PlayProduct product;
    /**
     * 监听
     */
    private OnPurchaseListener purchaseListener;

    public PurchaseProcessorImpl(BillingHolder billingHolder, BillingConnector billingConnector) {
        this.billingConnector = billingConnector;
        this.billingHolder = billingHolder;
    }

    /**
     * Reports a failure event for the current attempt. It does nothing until a buy call has set
     * product, and it sends an empty order id when no server order has been created yet. Only
     * INAPP is reported as "IAP"; every other product type is reported as "Sub".
     */
    @Override
    public void track(String errorMsg) {
        if (product == null) {
            return;
        }
        String orderId = "";
        if (orderInfoBean != null) {
            orderId = orderInfoBean.getOrderId();
        }
        String billingProduceType = BillingClient.ProductType.INAPP.equals(product.getBillingProductType()) ? "IAP" : "Sub";
        OrderFailedEvent.with(orderId, product.getProductId(), billingProduceType, errorMsg).track();
    }

    @Override
    public <T extends PlayProduct> void buyConsumable(final Activity activity, final T product, Map<String, Object> extras, OnPurchaseListener listener) throws ConnectionException {
        // The page is checked before any state changes, so a finished or destroyed activity leaves
        // the listener and fields untouched.
        if (checkPageIsFinished(activity)) {
            LogUtils.d("BillingManagerV2", "承载页面销毁，放弃购买");
            return;
        }
        // A ConnectionException from here reaches the caller before onPurchaseStart fires or any
        // field is replaced.
        billingConnector.checkReady();
        purchaseListener = listener;
        if (purchaseListener != null) {
            purchaseListener.onPurchaseStart();
        }
        this.product = product;
        // Clears the order of any previous attempt so that track cannot report a stale order id
        // for this product.
        orderInfoBean = null;
        final ProductDetails productDetails = product.getProductDetails();
        LogUtils.d("BillingManagerV2", "检查Play商品信息");
        if (productDetails == null) {
            LogUtils.d("BillingManagerV2", "缺少Play商品信息，补偿数据。");
            // completeSkuInfo stores the fetched details on the product and then re-enters
            // buyConsumable, which repeats the page and connection checks and calls
            // onPurchaseStart a second time. The retry uses the purchaseListener field, so it
            // follows whichever listener the latest buy call set.
            completeSkuInfo(product, new OnCompleteSkuInfoListener() {
                @Override
                public <K extends PlayProduct> void onComplete(K uProduct) {
                    // When the attempt was started with a null listener, the purchase stops here
                    // once the details have arrived.
                    if (purchaseListener == null) {
                        return;
                    }
                    LogUtils.d("BillingManagerV2", "补偿Play商品信息成功，继续购买");
                    buyConsumable(activity, uProduct, extras, purchaseListener);
                }
            });
            return;
        }
        // Unlike buyNonConsumable, this path goes straight to the pending-purchase check without
        // asking the server whether the product can be bought.
        checkRepairOrder(activity, productDetails, product, extras, listener);
    }

    @Override
    public <T extends PlayProduct> void buyNonConsumable(final Activity activity, final T product, final Map<String, Object> extras, final OnPurchaseListener listener) throws ConnectionException {
        if (checkPageIsFinished(activity)) {
            LogUtils.d("BillingManagerV2", "承载页面销毁，放弃购买");
            return;
        }
        billingConnector.checkReady();
        purchaseListener = listener;
        if (purchaseListener != null) {
            purchaseListener.onPurchaseStart();
        }
        this.product = product;
        orderInfoBean = null;
        final ProductDetails skuDetails = product.getProductDetails();
        LogUtils.d("BillingManagerV2", "检查Play商品信息");
        if (skuDetails == null) {
            LogUtils.d("BillingManagerV2", "缺少Play商品信息，补偿数据。");
            // Same fetch-and-retry as in buyConsumable; the retry calls buyNonConsumable again, so
            // the can-buy check runs with the completed details.
            completeSkuInfo(product, new OnCompleteSkuInfoListener() {
                @Override
                public <K extends PlayProduct> void onComplete(K uProduct) {
                    if (purchaseListener == null) {
                        return;
                    }
                    LogUtils.d("BillingManagerV2", "补偿Play商品信息成功，继续购买");
                    buyNonConsumable(activity, uProduct, extras, purchaseListener);
                }
            });
            return;
        }
        LogUtils.d("BillingManagerV2", "CanBuy检测开始");
        // Queries every purchase of the product's type, not only purchases of this product; the
        // server decides from the whole set.
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(product.getBillingProductType())
                .build();
        billingHolder.getBillingClient().queryPurchasesAsync(
                queryPurchasesParams,
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        LogUtils.d("BillingManagerV2", "CanBuy查询旧的订单：" + list.size());
                        List<String> oldPurchaseTokens = new ArrayList<>();
                        // On a failed query or an empty result the token list stays empty and the
                        // server is still asked.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !list.isEmpty()) {
                            for (Purchase purchase : list) {
                                // Pending purchases and purchases that are not yet acknowledged
                                // are left out of the list.
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged()) {
                                    try {
                                        // Each token is URL-encoded as UTF-8, and the MD5 of those
                                        // bytes goes to the server as a 32-character lowercase hex
                                        // string. A token whose encoding throws is skipped.
                                        oldPurchaseTokens.add(ByteString.encodeUtf8(URLEncoder.encode(purchase.getPurchaseToken(), "UTF-8")).md5().hex());
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // The server request uses getProductId, while the Play queries use
                        // getGProductId.
                        OrderServiceManager.canBuy(product.getProductId(), oldPurchaseTokens, new ResultCallback<HttpResult<CanBuyBean>>() {
                            @Override
                            public void onSuccess(HttpResult<CanBuyBean> result) {
                                // Only can_buy 1 lets the purchase continue. Any other value, or a
                                // missing body, blocks it.
                                if (result.isSuccess() && result.getData() != null && result.getData().getCanBuy() == 1) {
                                    LogUtils.d("BillingManagerV2", "CanBuy可以下单");
                                    checkRepairOrder(activity, skuDetails, product, extras, listener);
                                } else {
                                    LogUtils.d("BillingManagerV2", "CanBuy拦截下单：" + result.getMessage());
                                    // The message inside the data object takes priority over the
                                    // top-level message; the top-level code is what the listener
                                    // receives.
                                    String errorMessage = result.getMessage();
                                    if (result.getData() != null) {
                                        errorMessage = result.getData().getMessage();
                                    }
                                    if (listener != null) {
                                        listener.onPurchaseFails(result.getCode(), errorMessage);
                                    }
                                    PurchaseProcessorImpl.this.track(errorMessage);
                                }
                            }

                            @Override
                            public void onFail(int code, String errorMsg) {
                                LogUtils.d("BillingManagerV2", "CanBuy请求出错" + errorMsg);
                                String errorMessage = errorMsg;
                                if (listener != null) {
                                    listener.onPurchaseFails(code, errorMessage);
                                }
                                PurchaseProcessorImpl.this.track(errorMessage);
                            }

                            @Override
                            public void onDisposable(Disposable disposable) {
                            }
                        });
                    }
                });
    }

    /**
     * 检查是否存在待消费的订单，存在则终止下单
     */
    private <T extends PlayProduct> void checkRepairOrder(final Activity activity, final ProductDetails skuDetails, final T product, final Map<String, Object> extras, final OnPurchaseListener listener) {
        // The repair processor answers asynchronously. When it finds a waiting purchase it hands
        // that purchase to its own consume processor and this class sends the listener no further
        // callback.
        LogUtils.d("BillingManagerV2", "检查是否存在待消费的订单");
        BillingManagerV2.getInstance().getPurchaseRepairProcessor().checkExistNeedConsumeProduct(product.getBillingProductType(), product, new PurchaseRepairProcessor.OnCheckExistNeedConsumeProductListener() {
            @Override
            public void onResult(boolean exist) {
                // Checked again because the page may have closed while the Play query was running.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (exist) {
                    LogUtils.d("BillingManagerV2", "存在待消费订单，终止下单");
                    return;
                }
                startBuy(activity, skuDetails, product, extras, listener);
            }
        });
    }

    private <T extends PlayProduct> void startBuy(final Activity activity, final ProductDetails skuDetails, final T product, final Map<String, Object> extras, final OnPurchaseListener listener) {
        LogUtils.d("BillingManagerV2", "开始创建订单");
        // Only subscriptions need an offer; for in-app products offerDetails stays null and no
        // offer token is set on the flow.
        ProductDetails.SubscriptionOfferDetails skuOfferDetail = null;
        if (skuDetails.getProductType().equals(BillingClient.ProductType.SUBS)) {
            skuOfferDetail = getOfferToken(product, skuDetails.getSubscriptionOfferDetails());
            // No offer matching the product's base plan and tags means the flow cannot start, so
            // the attempt fails before any server order is created.
            if (skuOfferDetail == null) {
                if (listener != null) {
                    listener.onPurchaseFails(BillingPayError.LAUNCH_FLOW_WITHOUT_OFFER.getCode(), BillingPayError.LAUNCH_FLOW_WITHOUT_OFFER.getMessage());
                }
                track(BillingPayError.LAUNCH_FLOW_WITHOUT_OFFER.getMessage());
                LogUtils.d("BillingManagerV2", "缺失offerToken信息，无法发起play购买");
                return;
            }
        }
        // A final copy lets the anonymous callback read the chosen offer.
        final ProductDetails.SubscriptionOfferDetails offerDetails = skuOfferDetail;

        // Both purchase paths create their server order through this call, and the price fields
        // from buildExtraParams go with it.
        OrderServiceManager.createNonConsumableOrder(
                product.getProductId(),
                product.getGOfferId(),
                buildExtraParams(skuOfferDetail, skuDetails, extras),
                new OnCreateOrderListener() {
                    @Override
                    public void onSuccess(OrderInfoBean orderInfoBean) {
                        LogUtils.d("创建订单成功：" + orderInfoBean.getOrderId());
                        // Stored before launching so that any later track call reports this order
                        // id.
                        PurchaseProcessorImpl.this.orderInfoBean = orderInfoBean;
                        try {
                            BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder =
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                            .setProductDetails(skuDetails);
                            // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                            // for a list of offers that are available to the user
                            if (offerDetails != null) {
                                productDetailsParamsBuilder.setOfferToken(offerDetails.getOfferToken());
                            }
                            ImmutableList productDetailsParamsList =
                                    ImmutableList.of(productDetailsParamsBuilder.build());
                            // Example: user id "123" gives "iap_123" for an INAPP product and
                            // "123" for a subscription; a missing user or an empty id becomes "0"
                            // or "iap_0".
                            String userId = "";
                            UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfoBean();
                            if (userInfo != null) {
                                userId = userInfo.getId();
                            }
                            if (TextUtils.isEmpty(userId)) {
                                userId = "0";
                            }
                            // 应用内商品的账号标记加上iap_前缀
                            if (BillingClient.ProductType.INAPP.equals(product.getBillingProductType())) {
                                userId = "iap_" + userId;
                            }
                            // The order id is set as the profile id, so the Play purchase carries
                            // the server order it was created for.
                            BillingFlowParams billingFlowParams =
                                    BillingFlowParams.newBuilder()
                                            .setProductDetailsParamsList(productDetailsParamsList)
                                            // 用户id作为账户标识
                                            .setObfuscatedAccountId(userId)
                                            // 订单id作为profileId
                                            .setObfuscatedProfileId(orderInfoBean.getOrderId())
                                            .build();

                            // The BillingResult returned by launchBillingFlow is not read here.
                            billingHolder.getBillingClient().launchBillingFlow(activity, billingFlowParams);
                        } catch (Exception ex) {
                            LogUtils.d("BillingManagerV2", "发起Play购买失败；" + ex.getMessage());
                            if (listener != null) {
                                listener.onPurchaseFails(0, ex.getMessage());
                            }
                            track(ex.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(int code, String errorMessage) {
                        LogUtils.d("BillingManagerV2", "创建订单失败");
                        if (listener != null) {
                            listener.onPurchaseFails(code, errorMessage);
                        }
                        track(errorMessage);
                    }
                });
    }

    private boolean checkPageIsFinished(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Returns the first offer in list order that matches; null means startBuy fails with
     * LAUNCH_FLOW_WITHOUT_OFFER. The first pass runs only when the product has tags and needs List
     * equality, so order counts: for base plan "monthly" with tags ["a","b"], an offer tagged
     * ["b","a"] does not match, and the search falls through to the second pass.
     */
    private <T extends PlayProduct> ProductDetails.SubscriptionOfferDetails getOfferToken(T product, List<ProductDetails.SubscriptionOfferDetails> skuOfferDetails) {
        if (skuOfferDetails == null || skuOfferDetails.isEmpty()) {
            return null;
        }

        // 首选匹配条件，basePlanId相同，且对应的api的offerTags与传入的offerTags相同；
        // 第二匹配条件，basePlanId相同，且对应的offerTags为空即可
        ProductDetails.SubscriptionOfferDetails selectedOfferDetails = null;
        if (product.getGOfferTags() != null && !product.getGOfferTags().isEmpty()) {
            for (ProductDetails.SubscriptionOfferDetails offerDetail : skuOfferDetails) {
                if (offerDetail == null) {
                    continue;
                }
                if (offerDetail.getBasePlanId().equals(product.getGBasePlanId()) && offerDetail.getOfferTags().equals(product.getGOfferTags())) {
                    selectedOfferDetails = offerDetail;
                    return selectedOfferDetails;
                }
            }
        }

        // Also runs when the first pass found nothing; it selects the base-plan offer whose tag
        // list is empty.
        for (ProductDetails.SubscriptionOfferDetails offerDetail : skuOfferDetails) {
            if (offerDetail == null) {
                continue;
            }
            if (offerDetail.getBasePlanId().equals(product.getGBasePlanId()) && offerDetail.getOfferTags().isEmpty()) {
                selectedOfferDetails = offerDetail;
                break;
            }
        }
        return selectedOfferDetails;
    }

    /**
     * 补偿Play商品信息
     */
    private <T extends PlayProduct> void completeSkuInfo(final T product, final OnCompleteSkuInfoListener listener) {
        // Queries a single product by its Play id and the product's billing type.
        List<QueryProductDetailsParams.Product> productList = new ArrayList();
        // inapp：应用内商品
        // subs: 订阅
        productList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(product.getGProductId())
                .setProductType(product.getBillingProductType())
                .build());
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        billingHolder.getBillingClient().queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsResult) -> {
            List<ProductDetails> productDetailsList = productDetailsResult.getProductDetailsList();
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !productDetailsList.isEmpty()) {
                for (int i = 0; i < productDetailsList.size(); i++) {
                    // The loop does not stop at the first match; if the result held the same id
                    // twice, the last entry would win.
                    if (product.getGProductId().equals(productDetailsList.get(i).getProductId())) {
                        product.setProductDetails(productDetailsList.get(i));
                    }
                }
                // 补偿成功
                if (product.getProductDetails() != null) {
                    LogUtils.d("BillingManagerV2", "补偿Play商品信息成功");
                    listener.onComplete(product);
                } else {
                    // Here the query itself succeeded, so the listener gets the OK code together
                    // with the parsed message, and no failure event is tracked, unlike the
                    // query-failure branch below.
                    if (purchaseListener != null) {
                        purchaseListener.onPurchaseFails(billingResult.getResponseCode(), BillingPayError.Formater.parseMessage(billingResult));
                    }
                    LogUtils.d("BillingManagerV2", "补偿Play商品信息失败，未查询到匹配商品信息");
                }
            } else {
                // 补偿失败
                if (purchaseListener != null) {
                    purchaseListener.onPurchaseFails(billingResult.getResponseCode(), BillingPayError.Formater.parseMessage(billingResult));
                }
                // onComplete never fires on either failure branch, so the buy call does not
                // resume.
                track(BillingPayError.Formater.parseMessage(billingResult));
                LogUtils.d("BillingManagerV2", "补偿Play商品信息失败：" + billingResult.getResponseCode() + "_" + billingResult.getDebugMessage());
            }
        });
    }

    /**
     * Builds the parameters sent when the server order is created. The price is in micros divided
     * by one million: 4990000 becomes "4.99", 1000000 becomes "1.00". DecimalFormat uses the
     * default locale's symbols, so the separator can be a comma.
     */
    private Map<String, Object> buildExtraParams(ProductDetails.SubscriptionOfferDetails skuOfferDetail, ProductDetails productDetails, Map<String, Object> extras) {
        Map<String, Object> bundle = new HashMap<>();
        if (productDetails != null && productDetails.getOneTimePurchaseOfferDetails() != null) {
            try {
                bundle.put("currency_code", productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
                bundle.put("price", new DecimalFormat("#0.00").format(productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1000000.0));
            } catch (Exception e) {
            }
        }

        // For subscriptions the first pricing phase overwrites any one-time values. If that phase
        // is a free trial, the price sent is "0.00".
        if (skuOfferDetail != null && !skuOfferDetail.getPricingPhases().getPricingPhaseList().isEmpty()) {
            try {
                bundle.put("currency_code", skuOfferDetail.getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode());
                bundle.put("price", new DecimalFormat("#0.00").format(skuOfferDetail.getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000.0));
            } catch (Exception e) {
            }
        }

        if (extras != null) {
            // Caller extras are added last, so they override currency_code and price when they use
            // the same keys.
            bundle.putAll(extras);
        }
        return bundle;
    }
}

/*
 * Builds request maps for the app's order endpoints, sends them through PayModel and turns the
 * HTTP outcomes into calls on a BillingManager or a listener. The instance methods serve the
 * BillingManager flow: createOrder reports the created order or its failure back to the manager,
 * and notionServiceCallback reports the server's verdict on a completed Google purchase. The
 * static methods serve the v2 flow and need no instance: creating a non-consumable order,
 * uploading a receipt and asking whether a product can be bought. In the listener-based paths, an
 * unsuccessful HttpResult and an onFail transport failure both end in the same failure callback.
 */
package com.calvotia.read.model.pay;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.read.model.entity.CanBuyBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.OrderInfoBean;
import com.calvotia.read.model.entity.PaySuccessBean;
import com.calvotia.read.model.pay.v2.PurchaseProcessor;
import com.calvotia.read.track.KikiChannelManager;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderServiceManager {

    private BillingManager billingManager;
    /**
     * Handle of the create-order request in flight, captured in onDisposable. createOrder disposes
     * it first, so an earlier request still running is cancelled before a new one starts.
     */
    private Disposable orderDisposable;
    private Disposable callbackDisposable;

    public OrderServiceManager(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    /**
     * Sends the gateway, product and origin from orderParams to the order endpoint. A successful
     * HttpResult goes to createOrderSuccess with its data. An error result or a transport failure
     * goes to createOrderFails with its code and message.
     */
    public void createOrder(final OrderParams orderParams) {

        if (orderDisposable != null && !orderDisposable.isDisposed()) {
            orderDisposable.dispose();
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("payment_gateway", orderParams.getPaymentGateway());
        paramMap.put("product_id", orderParams.getProductId());
        paramMap.put("from", orderParams.getFrom());
        // page_info is put in the map only when non-null, so a null value leaves the key absent
        // rather than adding an entry with a null value.
        if (orderParams.getPage_info() != null) {
            paramMap.put("page_info", orderParams.getPage_info());
        }

        PayModel.newInstance().createOrder(paramMap, new ResultCallback<HttpResult<OrderInfoBean>>() {
            @Override
            public void onSuccess(HttpResult<OrderInfoBean> httpResult) {

                // A response can arrive and still carry an error code, so isSuccess decides which
                // manager callback fires.
                if (httpResult.isSuccess()) {

                    if (billingManager != null) {
                        billingManager.createOrderSuccess(httpResult.getData());
                    }

                } else {

                    if (billingManager != null) {
                        billingManager.createOrderFails(httpResult.getCode(), httpResult.getMessage());
                    }

                }


            }

            @Override
            public void onFail(int code, String msg) {

                if (billingManager != null) {
                    billingManager.createOrderFails(code, msg);
                }


            }

            @Override
            public void onDisposable(Disposable disposable) {

                orderDisposable = disposable;

            }
        });


    }

    /**
     * Creates an order on the subscription endpoint for a Google product id, with payment_gateway
     * fixed at 2 as in canBuy. The outcome is reported only through listener, and a null listener
     * means nothing is reported.
     */
    public static void createNonConsumableOrder(String googlePid, String googleOfferId, Map<String, Object> params, final PurchaseProcessor.OnCreateOrderListener listener){
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("payment_gateway", 2);
        paramMap.put("product_id", googlePid);
        // offer_id, extra and channel are each added only when non-empty. An empty offer id, an
        // empty params map or an empty channel leaves that key out of the request.
        if (!TextUtils.isEmpty(googleOfferId)) {
            paramMap.put("offer_id", googleOfferId);
        }
        if (params != null && !params.isEmpty()) {
            // The caller's params are nested under the single key extra instead of being merged
            // into the top-level map.
            paramMap.put("extra", params);
        }
        String channel = KikiChannelManager.getChannel();
        if (!TextUtils.isEmpty(channel)) {
            paramMap.put("channel", channel);
        }

        PayModel.newInstance().createNonConsumableOrder(paramMap, new ResultCallback<HttpResult<OrderInfoBean>>() {
            @Override
            public void onSuccess(HttpResult<OrderInfoBean> result) {
                if (result.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(result.getData());
                    }
                }else {
                    if (listener != null) {
                        listener.onFailed(result.getCode(), result.getMessage());
                    }
                }

            }

            @Override
            public void onFail(int code, String msg) {
                if (listener != null) {
                    listener.onFailed(code, msg);
                }
            }

            @Override
            public void onDisposable(Disposable disposable) {

            }
        });
    }

    /**
     * Sends the order id, with the purchase payload as receipt, to the subscription endpoint. The
     * callback receives the raw HttpResult, so the caller must check isSuccess itself.
     */
    public static void uploadReceipt(String orderId, String purchasePayload, ResultCallback<HttpResult<Void>> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("receipt", purchasePayload);

        PayModel.newInstance().uploadReceipt(params, callback);
    }

    /**
     * Asks the server whether googlePid may be bought. Purchase tokens already in use are sent as
     * google_receipts only when the list is non-empty, so null and an empty list produce the same
     * request.
     */
    public static void canBuy(String googlePid, List<String> usedPurchaseTokens, ResultCallback<HttpResult<CanBuyBean>> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", googlePid);
        params.put("payment_gateway", 2);
        if(usedPurchaseTokens != null && !usedPurchaseTokens.isEmpty()){
            params.put("google_receipts", usedPurchaseTokens);
        }

        PayModel.newInstance().canBuy(params, callback);
    }


    /**
     * Reports a completed Google purchase to the server: its token goes as receipt, and the
     * server's answer is relayed to billingManager together with the original purchase, so the
     * manager can tie the outcome to that purchase.
     */
    public void notionServiceCallback(final Purchase purchase, PayOrderRecord orderRecord) {

        Map<String, Object> paramMap = new HashMap<>();

        paramMap.put("transaction_id", purchase.getAccountIdentifiers().getObfuscatedProfileId());
        paramMap.put("receipt", purchase.getPurchaseToken());


        PayModel.newInstance().paySuccessCallback(paramMap, new ResultCallback<HttpResult<PaySuccessBean>>() {
            @Override
            public void onSuccess(HttpResult<PaySuccessBean> httpResult) {
                if (billingManager != null) {
                    // A non-success HttpResult here and a transport failure in onFail both end in
                    // payCallbackFails, each carrying the purchase.
                    if (httpResult.isSuccess()) {
                        billingManager.payCallbackSuccess(purchase, httpResult.getData());
                    } else {
                        billingManager.payCallbackFails(purchase, httpResult.getCode(), httpResult.getMessage());
                    }
                }


            }

            @Override
            public void onFail(int code, String msg) {

                if (billingManager != null) {
                    billingManager.payCallbackFails(purchase, code, msg);
                }


            }

            @Override
            public void onDisposable(Disposable disposable) {

                callbackDisposable = disposable;

            }
        });
    }

    /**
     * Exposes the current create-order handle so callers can check or dispose it. It stays null
     * until the first createOrder subscribes.
     */
    public Disposable getOrderDisposable() {
        return orderDisposable;
    }
}

package com.calvotia.read.model.pay;

import com.android.billingclient.api.BillingClient;

/**
 * Description: 支付错误码
 */

public class BillingPayError {

    // Response codes  服务错误码
    public static String formatResponseError(int responseCode) {
        // Turns a Play response code into English text for the listener and the failure reports.
        String message;
        switch (responseCode) {

            // Possibly transient; the manager retries the connection on its own.
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                //Play Store service is not connected now - potentially transient state.
                message = "Play Store service is not connected now - potentially transient state.";
                break;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                //Play Store version installed does not support requested feature.
                message = "Requested feature is not supported by Play Store on the current device.";
                break;

            case BillingClient.BillingResponseCode.USER_CANCELED:
                //User pressed back or canceled a dialog.
                message = "User pressed back or canceled a dialog.(User cancel)";
                break;

            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                //Network connection is down.
                // 没网时进入支付页面
                message = "Network connection is down.";
                break;

            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                // Billing API version is not supported for the type requested.
                // 当前安卓设备不支持应用内支付
                message = "Billing API version is not supported for the type requested.";
                break;

            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                //Requested product is not available for purchase.
                // 购买的产品不包含在Google play上。
                message = "Requested product is not available for purchase.";
                break;

            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                //Invalid arguments provided to the API.
                message = "Invalid arguments provided to the API.";
                break;

            case BillingClient.BillingResponseCode.ERROR:
                //Fatal error during the API action.
                // 致命的API操作错误
                message = "Fatal error during the API action.";
                break;

            // Also returned when an unconsumed purchase of the same product exists.
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                //Failure to purchase since item is already owned.
                // 物品已拥有的状态下购买
                message = "Failure to purchase since item is already owned.";
                break;

            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                //Failure to consume since item is not owned.
                // 物品尚未拥有的状态下使用
                message = "Failure to consume since item is not owned.";
                break;

            // Matched as a literal; the text reports a timeout.
            case -3:
                //Request has reached the maximum timeout before Google Play responds.
                message = "The request has reached the maximum timeout before Google Play responds.";
                break;

            // Any code not listed, including OK, falls back to this generic text.
            default:
                message = "Google Unknown error";
                break;
        }
        return message;
    }
}

/*
 * Defines app-specific payment error codes with user-facing messages. Its Formater turns a Play
 * Billing BillingResult into a readable message that ends with the response code in parentheses.
 */
package com.calvotia.read.model.pay.v2;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

public enum BillingPayError {

    /**
     * Codes start at 10001, which keeps them apart from the -3 to 8 response codes that Formater
     * handles.
     */
    CONSUME_WITHOUT_ORDER_INFO(10001 , "Verification failed."),

    LAUNCH_FLOW_WITHOUT_OFFER(10002 , "Failed to initiate purchase process.");

    private final int code;
    private final String message;


    BillingPayError(int code, String message) {
        this.code = code;
        this.message = message;
    }


    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class Formater{

        /**
         * A null result gives an empty string. Each known response code replaces the debug message
         * with a fixed English text, while any other code, such as 0, keeps the debug message. The
         * code is then appended in every case, so code 4 yields "Requested product is not
         * available for purchase.(4)".
         */
        public static String parseMessage(BillingResult billingResult){

            if(billingResult == null){
                return "";
            }

            String message = billingResult.getDebugMessage();

            int code = billingResult.getResponseCode();

            if (code == -3) { //-3
                message = "The request has reached the maximum timeout before Google Play responds.";
            } else if (code == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) { //-2
                message = "Requested feature is not supported by Play Store on the current device.";
            } else if (code == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) { //-1
                message = "Play Store service is not connected now - potentially transient state.";
            } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) { // 1
                message = "User pressed back or canceled a dialog.(User cancel)";
            } else if (code == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE   //2
            ) {
                message = "Network connection is down.";
            } else if (code == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) { //3
                // Only BILLING_UNAVAILABLE keeps the Play debug text, as a suffix: debug text "X"
                // gives "Billing unavailable, X(3)", and empty debug text gives "Billing
                // unavailable(3)".
                if(!TextUtils.isEmpty(message)){
                    message = "Billing unavailable, " + message;
                }else {
                    message = "Billing unavailable";
                }
            } else if (code == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) {//4
                message = "Requested product is not available for purchase.";
            } else if (code == BillingClient.BillingResponseCode.DEVELOPER_ERROR) { // 5
                message = "Invalid arguments provided to the API.";
            } else if (code == BillingClient.BillingResponseCode.ERROR    //6
            ) {
                message = "Fatal error during the API action.";
            } else if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {//7
                message = "Failure to purchase since item is already owned.";
            } else if (code == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {//8
                message = "Failure to consume since item is not owned.";
            }

            // 提示格式化
            message += "("+code+")";

            return message;
        }

    }

}

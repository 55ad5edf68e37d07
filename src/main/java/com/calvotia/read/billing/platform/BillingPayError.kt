/*
 * Defines purchase-specific error codes with their messages and turns a Play Billing result into a
 * readable message. toErrorMessage replaces the debug message with fixed text for known response
 * codes and keeps it for other codes. It then appends the code in parentheses.
 */
package com.calvotia.read.billing.platform

import android.text.TextUtils
import com.android.billingclient.api.BillingResult

enum class BillingPayError(private val code: Int, private val message: String) {

    ConsumeWithoutOrderInfo(10001, "Verification failed."),
    LaunchFlowWithoutOffer(10002, "Failed to initiate purchase process."),
    LaunchFlowWithoutSku(10003, "Failed to initiate purchase process.");

    companion object {

        fun toErrorMessage(billingResult: BillingResult?): String {
            var billingErrorMsg: String? = null
            if (billingResult != null) {
                billingErrorMsg = billingResult.debugMessage
                // Mapped codes overwrite the debug message; codes the when does not list, such as
                // 0, keep it.
                when (billingResult.responseCode) {
                    1 -> billingErrorMsg = "User pressed back or canceled a dialog.(User cancel)"
                    2 -> billingErrorMsg = "Network connection is down."
                    // Only code 3 keeps the debug text, as a suffix; for example, debug "x" gives
                    // "Billing unavailable, x(3)".
                    3 -> {
                        if (!TextUtils.isEmpty(billingErrorMsg)) {
                            billingErrorMsg = "Billing unavailable, $billingErrorMsg"
                        } else {
                            billingErrorMsg = "Billing unavailable"
                        }
                    }

                    4 -> billingErrorMsg = "Requested product is not available for purchase."
                    5 -> billingErrorMsg = "Invalid arguments provided to the API."
                    6 -> billingErrorMsg = "Fatal error during the API action."
                    7 -> billingErrorMsg = "Failure to purchase since item is already owned."
                    8 -> billingErrorMsg = "Failure to consume since item is not owned."
                    12 -> billingErrorMsg = "Network error occurred during the operation."
                    -1 -> billingErrorMsg =
                        "Play Store service is not connected now - potentially transient state."

                    -2 -> billingErrorMsg =
                        "Requested feature is not supported by Play Store on the current device."

                    else -> {}
                }
                // Appended for every non-null result; for example, code 7 yields "Failure to
                // purchase since item is already owned.(7)".
                billingErrorMsg += "(" + billingResult.responseCode + ")"
            }
            // A null result gives an empty string.
            return billingErrorMsg ?: ""
        }
    }

    fun code(): Int {
        return code
    }

    fun message(): String {
        return message
    }
}

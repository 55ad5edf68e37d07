/*
 * Handles the recharge/callback route by reading product_type and order_id from the link and, for
 * product types 2, 3 and 4, calling the start extension on the activity. Whether the user was on
 * the reading page is judged from App.instance.userAgent. A user info refresh follows every
 * callback, whatever the product type.
 */
package app.route.recharge

import android.app.Activity
import android.net.Uri
import app.route.UriActionHandler
import com.calvotia.read.App
import com.calvotia.read.billing.BillingManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.ui.store.third.ThirdPurchaseResultActivity.Companion.start
import logging.Logger2

/**
 * 充值回调动作处理器
 */
class RechargeCallbackAction : UriActionHandler {
    override val path = "recharge/callback"

    override fun handle(uri: Uri, context: Activity) {
        Logger2.log("处理支付回调：$uri")
        // Cleared first, so it is false even when no branch below matches.
        BillingManager.reported = false
        val productType =  uri.getQueryParameter("product_type")
        val orderId =  uri.getQueryParameter("order_id")
        val status =  uri.getQueryParameter("status")
        val isReadPage = App.instance.userAgent == "Reader4Activity"
        val lastActivityName = App.instance.userAgent
        Logger2.log("RechargeCallbackAction parsed productType=$productType orderId=$orderId status=$status isReadPage=$isReadPage lastPaused=$lastActivityName")

        // status is only logged and plays no part here. A missing or unknown product_type starts
        // nothing.
        when (productType) {
            "2" -> {
                context.start(
                    orderId,
                    productType,
                    isReadPage
                )
            }
            "3" -> {
                context.start(
                    orderId,
                    productType,
                    isReadPage
                )
            }
            "4" -> {
                context.start(
                    orderId,
                    productType,
                    isReadPage
                )
            }
            else -> {}
        }
        UserInfoManager.getInstance().fetchUserInfo(null)
    }
}

/*
 * Turns each product emitted into the flow into navigation to the coin-pack subscribe screen, then
 * dismisses the bottom sheet it was built with. The argument bundle is the same for both routes.
 * Only a ShortDramaFeedActivity host gets its own route: its loadJob is cancelled and its
 * loginLauncher opens ContainerActivity. Every other host goes through ContainerActivity.start.
 * The sheet is dismissed after either route has started.
 */
package com.calvotia.read.ui.store

import android.content.Intent
import android.os.Bundle
import com.calvotia.read.MainActivity
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.ui.common.ContainerActivity
import com.calvotia.read.ui.drama.ShortDramaFeedActivity
import com.calvotia.read.ui.sub.coin.CoinPackSubscribeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Opens the coin-pack subscribe screen for the emitted product and dismisses the sheet.
 */
class CoinPackPurchaseCollector(
    private val sheet: StoreBottomSheetFragment
) : FlowCollector<SubscriptionInfoBean.ProductBean> {

    override suspend fun emit(value: SubscriptionInfoBean.ProductBean) {
        val isFromMe = sheet.activity is MainActivity
        val selectedProductId = value.id ?: null

        val args = Bundle().apply {
            putBoolean("is_from_me", isFromMe)
            // The key is left out entirely when the product has no id, so the screen finds no
            // entry rather than a null one.
            selectedProductId?.let { putString("selected_product_id", it) }
        }

        val act = sheet.activity
        if (act is ShortDramaFeedActivity) {
            // 短剧页：先取消进行中的任务，再用页面的 launcher 打开购币页
            act.loadJob?.cancel()
            val intent = Intent(act, ContainerActivity::class.java).apply {
                putExtra("extra_fragment_class", CoinPackSubscribeFragment::class.java.name)
                putExtra("extra_fragment_args", args)
            }
            act.loginLauncher.launch(intent)
        } else {
            ContainerActivity.start(
                CoinPackSubscribeFragment::class.java,
                sheet.requireContext(),
                args
            )
        }
        // Runs in both branches, after navigation has started, because the launch still needs the
        // sheet's activity or context.
        sheet.dismiss()
    }
}

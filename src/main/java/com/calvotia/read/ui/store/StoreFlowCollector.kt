/*
 * Turns each emitted Store into the payment sheet's rows. A null store is ignored. Otherwise the
 * collector reports exposure, switches the sheet from loading to content, and hands the rows to
 * the fragment's StoreAdapter. Along the way it writes fragment state (shortDramaPanelTracked,
 * currentPromotion and the adapter's panelId) and logs how long the binding took.
 */
package com.calvotia.read.ui.store

import android.os.Build
import android.view.View
import com.calvotia.read.billing.PaymentTraceLog
import com.calvotia.read.model.Store
import com.calvotia.read.model.StoreWrapper
import com.calvotia.read.model.StoreWrapperType
import com.calvotia.read.model.db.UserInfoManager
import app.settings.AppSettings
import kotlinx.coroutines.flow.FlowCollector
import app.track.PanelExposureEvent

class StoreFlowCollector(private val fragment: StoreBottomSheetFragment) : FlowCollector<Store?> {
    override suspend fun emit(store: Store?) {
        if (store != null) {
            // This is the start time for the binding duration logged at the end.
            val logStartTime = System.currentTimeMillis()
            val panelId = store.panelId
            val productCount = store.products.size
            val readPassCount = store.readPassProducts.size
            val coinPackCount = store.coinsPackProducts.size
            PaymentTraceLog.logWithTrace(
                "支付弹窗 UI 收到商品数据，准备绑定，panelId=$panelId，" +
                    "普通=${productCount}，ReadPass=${readPassCount}，CoinPack=${coinPackCount}",
            )
            // 短剧弹窗每次唤起只上报一次曝光
            if (!fragment.isShortDrama() || !fragment.shortDramaPanelTracked) {
                // For other panels the exposure is sent on every non-null emission. For short
                // drama, the flag set just below suppresses later reports, and the page name is
                // fixed to the episode page.
                PanelExposureEvent(
                    panelId = store.panelId,
                    panelType = "popup",
                    bookId = null,
                    pageName = if (fragment.isShortDrama()) "drama_episode_play" else AppSettings.getInstance().pageName,
                    dramaId = fragment.getDramaId()
                ).track()
                if (fragment.isShortDrama()) fragment.shortDramaPanelTracked = true
            }
            fragment.hideLoadingDialog()
            // From here on, the dialog can be dismissed with back or with a touch outside it.
            fragment.dialog?.setCancelable(true)
            fragment.dialog?.setCanceledOnTouchOutside(true)
            fragment.binding.flContent.visibility = View.VISIBLE
            // On API level 30 the dim stays at the window's default, while every other level gets
            // 0.3.
            if (Build.VERSION.SDK_INT != 30) {
                fragment.dialog?.window?.setDimAmount(0.3f)
            }
            var list = ArrayList<StoreWrapper<*>>()
            // The promotion is kept on the fragment, and the limited-activity banner is shown only
            // when a promotion exists.
            fragment.currentPromotion = store.promotion

            fragment.binding.clLimitedAct.visibility = if (fragment.currentPromotion == null) {
                View.GONE
            } else {
                View.VISIBLE
            }

            store.readPassProducts.forEach {
                list.add(StoreWrapper(it, StoreWrapperType.VipCard))
            }

            // Rows always start with the subscription cards, and only the order of the grid and
            // the coin packs depends on this flag. Any value other than 1 counts as an existing
            // user.
            if (UserInfoManager.getInstance().userInfo.is_new_user == 1) {
                // 新用户：商品列表在金币包之前
                list.add(StoreWrapper(store.products, StoreWrapperType.StoreProductList))
                store.coinsPackProducts.forEach {
                    list.add(StoreWrapper(it, StoreWrapperType.CoinPackCard))
                }
            } else {
                // 老用户：金币包在商品列表之前
                store.coinsPackProducts.forEach {
                    list.add(StoreWrapper(it, StoreWrapperType.CoinPackCard))
                }
                list.add(StoreWrapper(store.products, StoreWrapperType.StoreProductList))
            }
            // A final Info row carries the whole Store.
            list.add(StoreWrapper(store, StoreWrapperType.Info))
            fragment.storeAdapter.replaceItems(list)
            // Set after replaceItems; trackPurchase reads this value when a product is clicked.
            fragment.storeAdapter.panelId = store.panelId
            // The elapsed time covers only this binding. For example, starting at 1000 ms and
            // finishing at 1012 ms logs 12ms.
            PaymentTraceLog.logWithTrace(
                "支付弹窗 UI 数据绑定完成，条目数量=${list.size}，UI绑定耗时=${System.currentTimeMillis() - logStartTime}ms",
            )
        }
    }
}

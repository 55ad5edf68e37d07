/*
 * Verifies a third-party order after payment and reports the outcome to the screen through
 * one-shot shared flows. The order is queried once, then polled up to twice more with growing
 * delays until it reads as paid. User info is then refreshed, and exactly one outcome event is
 * emitted per run. The loading flow brackets the check with true and false, and each event carries
 * its emission time in milliseconds.
 */
package com.calvotia.read.ui.store.third

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.AnalyticsTrackerProvider
import com.calvotia.read.data.remote.RemoteFlows
import com.calvotia.read.data.repository.ApiServiceRepository
import com.calvotia.read.data.repository.PurchaseRepository
import com.calvotia.read.model.db.UserInfoManager
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import logging.Logger2

class ThirdPurchaseViewModel(
    val purchaseRepository: PurchaseRepository,
    val userRepository: ApiServiceRepository,
) : ViewModel() {
    /**
     * With replay 0 and a one-slot buffer, tryEmit never suspends. A value emitted while no
     * collector is subscribed is lost, so the screen should collect before calling
     * checkOrderStatus.
     */
    val loadingState = MutableSharedFlow<Boolean>(0, 1)
    val paySuccessEvent = MutableSharedFlow<Long>(0, 1)
    val payFailEvent = MutableSharedFlow<Long>(0, 1)
    val retryGuideEvent = MutableSharedFlow<Long>(0, 1)
    val errorEvent = MutableSharedFlow<Long>(0, 1)

    @OptIn(ExperimentalCoroutinesApi::class)
    fun checkOrderStatus(
        orderId: String,
        reCheck: Boolean
    ) {
        viewModelScope.launch {
            // An empty orderId goes straight to errorEvent without the delay, any request or the
            // loading flag.
            if (orderId.isEmpty()) {
                Logger2.log("ThirdPurchaseResultViewModel.checkOrderStatus empty orderId reCheck=$reCheck")
                errorEvent.tryEmit(System.currentTimeMillis())
                return@launch
            }
            // Waits 500 ms before the first query.
            delay(timeMillis = 500)
            var retryCount = 0
            Logger2.log("ThirdPurchaseResultViewModel.checkOrderStatus start orderId=" + orderId + " reCheck=" + reCheck)
            loadingState.tryEmit(true)
            // flatMapConcat runs the polling block for each result the first order request yields.
            // The block ends in flowOf(status), so collect runs once per result.
            RemoteFlows.toResultFlow(purchaseRepository.apiService.getOrder(orderId)).flatMapConcat { result ->
                var status = result.data?.status
                // Poll again, waiting longer each time, until the order is paid or two retries were made
                while (true) {
                    // A null data or status never equals 1, so the loop keeps polling until
                    // retries run out.
                    if (status == 1) {
                        break
                    }
                    if (retryCount >= 2) {
                        break
                    }
                    retryCount += 1
                    // The waits are 2000 ms and then 4000 ms. A status of 0 on every call gives
                    // three getOrder requests in total and a final status of 0 with retryCount 2.
                    delay(timeMillis = 2000 * retryCount.toLong())
                    status = RemoteFlows.toResultFlow(purchaseRepository.apiService.getOrder(orderId)).first().data?.status
                    Logger2.log("ThirdPurchaseResultViewModel.retryOrderStatus orderId=" + orderId + " retryCount=" + retryCount + " status=" + status)
                }
                // User info is refreshed whatever the final status. If the response has no data,
                // the update is skipped.
                RemoteFlows.toResultFlow(userRepository.apiService.getUser()).first().data?.let {
                    UserInfoManager.getInstance().updateUserInfo(it)
                    Logger2.log("ThirdPurchaseResultViewModel.userInfoUpdated orderId=${orderId} coin=${it.coin} bonus=${it.bonus} isReadPass=${it.isReadPass}")
                }

                Logger2.log("ThirdPurchaseResultViewModel.checkOrderStatus finalStatus=" + status + " reCheck=" + reCheck + " retryCount=" + retryCount)
                // 0 maps to payFail on a first check and to error on a recheck. 1 reports the
                // purchase and then emits success, 2 asks for the retry guide, and any other
                // value, null included, is an error.
                when (status) {
                    0 -> {
                        if (reCheck) {
                            errorEvent.tryEmit(System.currentTimeMillis())
                        } else {
                            payFailEvent.tryEmit(System.currentTimeMillis())
                        }
                    }

                    1 -> {
                        AnalyticsTrackerProvider.getInstance().reportPurchase(orderId)
                        paySuccessEvent.tryEmit(System.currentTimeMillis())
                    }

                    2 -> {
                        retryGuideEvent.tryEmit(System.currentTimeMillis())
                    }

                    else -> {
                        errorEvent.tryEmit(System.currentTimeMillis())
                    }
                }
                flowOf(status)
            }.collect {
                // Clears loading only after the outcome event was emitted inside flatMapConcat.
                loadingState.tryEmit(false)
            }
        }
    }
}

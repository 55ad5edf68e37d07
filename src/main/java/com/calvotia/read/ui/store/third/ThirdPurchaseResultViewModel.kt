/*
 * Checks a purchase order. After 500 ms it requests the order status, polls again while needed,
 * refreshes the stored user info, and then passes the current time to exactly one event holder
 * chosen by the final status. _isLoading gets true before the first request and false when the
 * flow collects the final status. Each call launches its own coroutine in viewModelScope, so the
 * work stops when the ViewModel is cleared.
 */
package com.calvotia.read.ui.store.third

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.Logger2
import app.session.AnalyticsTrackerProvider
import com.calvotia.read.data.remote.RemoteFlows
import com.calvotia.read.data.repository.PurchaseRepository
import com.calvotia.read.model.db.UserInfoManager
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.O0_2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class ThirdPurchaseResultViewModel(
    private val purchaseRepository: PurchaseRepository,
    private val userRepository: UserRepository,
    private val _isLoading: O0_2<Boolean>,
    private val _paySuccessEvent: O0_2<Long>,
    private val _payFailEvent: O0_2<Long>,
    private val _retryEvent: O0_2<Long>,
    private val _errorEvent: O0_2<Long>,
) : ViewModel() {

	@OptIn(ExperimentalCoroutinesApi::class)
	fun checkOrderStatus(
        orderId: String,
        reCheck: Boolean
	) {
        viewModelScope.launch {
            // An empty id passes the time to _errorEvent and stops before any request, so
            // _isLoading is never set.
            if (orderId.isEmpty()) {
                Logger2.log("ThirdPurchaseResultViewModel.checkOrderStatus empty orderId reCheck=$reCheck")
                _errorEvent.a(System.currentTimeMillis())
                return@launch
            }
            delay(timeMillis = 500)
            var retryCount = 0
            Logger2.log("ThirdPurchaseResultViewModel.checkOrderStatus start orderId=" + orderId + " reCheck=" + reCheck)
            _isLoading.a(true)
            // flatMapConcat lets the suspending polling, the user refresh and the status mapping
            // run on the first result, and then re-emits the final status for collect.
            RemoteFlows.toResultFlow(purchaseRepository.apiService.getOrderStatus(orderId)).flatMapConcat { result ->
                var status = result.data?.status
                // Poll again, waiting longer each time, until the order is paid or two retries were made
                while (true) {
                    if (status == 1) {
                        break
                    }
                    // At most two retries are made, waiting 2000 ms and then 4000 ms. That makes
                    // three status requests in all, about 6.5 s including the initial delay,
                    // before the loop gives up.
                    if (retryCount >= 2) {
                        break
                    }
                    retryCount += 1
                    delay(timeMillis = 2000 * retryCount.toLong())
                    status = RemoteFlows.toResultFlow(purchaseRepository.apiService.getOrderStatus(orderId)).first().data?.status
                    Logger2.log("ThirdPurchaseResultViewModel.retryOrderStatus orderId=" + orderId + " retryCount=" + retryCount + " status=" + status)
                }
                // User info is refreshed whatever the final status is; when the data field is
                // missing, the update is skipped.
                RemoteFlows.toResultFlow(userRepository.apiService.getUserInfo()).first().data?.let {
                    UserInfoManager.getInstance().updateUserInfo(it)
                    Logger2.log("ThirdPurchaseResultViewModel.userInfoUpdated orderId=${orderId} coin=${it.coin} bonus=${it.bonus} isReadPass=${it.isReadPass}")
                }

                Logger2.log("ThirdPurchaseResultViewModel.checkOrderStatus finalStatus=" + status + " reCheck=" + reCheck + " retryCount=" + retryCount)
                // Status 1 also reports the purchase to analytics. Status 0 goes to _payFailEvent
                // on a first check but to _errorEvent on a recheck. Status 2 goes to _retryEvent,
                // and null or any other value goes to _errorEvent.
                when (status) {
                    0 -> {
                        if (reCheck) {
                            _errorEvent.a(System.currentTimeMillis())
                        } else {
                            _payFailEvent.a(System.currentTimeMillis())
                        }
                    }

                    1 -> {
                        AnalyticsTrackerProvider.instance().reportPurchase(orderId)
                        _paySuccessEvent.a(System.currentTimeMillis())
                    }

                    2 -> {
                        _retryEvent.a(System.currentTimeMillis())
                    }

                    else -> {
                        _errorEvent.a(System.currentTimeMillis())
                    }
                }
                flowOf(status)
            }.collect {
                _isLoading.a(false)
            }
        }
    }

}

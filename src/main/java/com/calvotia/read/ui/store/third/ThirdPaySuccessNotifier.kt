package com.calvotia.read.ui.store.third

import app.session.AnalyticsTrackerProvider
import logging.Logger2 as EventLogger

class ThirdPaySuccessNotifier(
    val source: String,
) {
    var awaitingPay = false
    var notified = false

    // Reports a third-party payment success at most once, and only while a payment is awaited.
    fun tryNotifySuccess(isSuccess: Boolean): Boolean {
        // Returns false without logging unless a payment is awaited and succeeded. Notified is
        // never reset, so later successes are ignored.
        if (!awaitingPay || !isSuccess || notified) return false
        notified = true
        EventLogger.log("$source.third_pay_success")
        AnalyticsTrackerProvider.get().track(null)
        return true
    }
}

/*
 * Writes a fixed message to the log whenever the cancellation signal this listener is registered
 * on gets cancelled.
 */
package com.calvotia.read.ui.me.login

import android.os.CancellationSignal

import logging.Logger2
class GoogleCancelListener : CancellationSignal.OnCancelListener {
    override fun onCancel() {
        Logger2.log("Google auth cancel")
    }

}

package com.calvotia.read.ui.reader

/**
 * Requests an unlock attempt sends to the container.
 */
sealed class ReaderUnlockEvent {
    class ShowToast(val message: String?) : ReaderUnlockEvent()
    object RequestLogin : ReaderUnlockEvent()
    object RequestVip : ReaderUnlockEvent()
    object RequestCoin : ReaderUnlockEvent()
}

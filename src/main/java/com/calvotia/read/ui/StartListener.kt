package com.calvotia.read.ui

import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.core.splashscreen.SplashScreen
import io.reactivex.functions.Consumer

/** The old splash's countdown tick (the seconds left on the skip button) and the system splash's exit (removed at once). */
class StartListener(private val activity: StartActivity) : Consumer<Long>, SplashScreen.OnExitAnimationListener {

    override fun accept(tick: Long) {
        activity.tvTime.text = "${activity.remainingTime}s"
        activity.remainingTime--
    }

    override fun onSplashScreenExit(splashScreenViewProvider: SplashScreenViewProvider) {
        splashScreenViewProvider.remove()
    }
}

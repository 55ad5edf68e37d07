package com.calvotia.common.view

/** The state a page's LoadSir layer shows. */
sealed interface PageLoadState

data object LoadingState : PageLoadState

data object SuccessState : PageLoadState

data object ErrorState : PageLoadState

fun PageLoadState.toState() = LoadStateCallbackMapper.mapStateToCallback(this)

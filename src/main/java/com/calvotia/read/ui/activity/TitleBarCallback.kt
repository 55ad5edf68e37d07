package com.calvotia.read.ui.activity

/**
 * Receiver of a TitleBar's interactions (TitleBar.callback). Nothing in the app calls through it
 * yet, so it declares no members.
 */
interface TitleBarCallback

/*
 * Three reified extensions let a Context, Fragment or View open a Fragment class through
 * ContainerActivity.start with optional arguments; the Fragment version calls requireContext, so
 * that fragment must be attached.
 */
package com.calvotia.read.ui.common

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

inline fun <reified T : Fragment> Context.startFragment(args: Bundle? = null) {
    ContainerActivity.start(T::class.java, this, args)
}

inline fun <reified T : Fragment> Fragment.startFragment(args: Bundle? = null) {
    ContainerActivity.start(T::class.java, requireContext(), args)
}

inline fun <reified T : Fragment> View.startFragment(args: Bundle? = null) {
    ContainerActivity.start(T::class.java, context, args)
}

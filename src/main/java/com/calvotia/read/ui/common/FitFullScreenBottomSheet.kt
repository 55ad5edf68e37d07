package com.calvotia.read.ui.common

import android.content.DialogInterface
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.calvotia.common.view.BaseKBottomSheetFragment
import com.calvotia.read.R
import com.calvotia.read.ui.reader.Reader4Activity
import androidx.work.impl.model.f_2

/**
 * On Reader4Activity this sheet uses a full-screen transparent theme and hides the system bars of its
 * window on start, on dismiss and whenever navigation bars show.
 */
abstract class FitFullScreenBottomSheet<T : androidx.viewbinding.ViewBinding> : BaseKBottomSheetFragment<T>() {

    /**
     * Lazy because activity is only known once attached; the first answer is kept.
     */
    private val isReadPage: Boolean by lazy {
        activity is Reader4Activity
    }

    override fun getTheme(): Int {
        return if (isReadPage) {
            R.style.FullScreenTransparentBottomSheetStyle
        } else {
            super.getTheme()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (isReadPage) {
            this.dialog?.window?.let {
                f_2.C(it)
            }
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        if (isReadPage) {
            dialog?.window?.let {
                f_2.C(it)
            }
        }
        super.onStart()
        // The listener returns the insets unchanged, so nothing is consumed.
        dialog?.window?.decorView?.let { decorView ->
            ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
                if (insets.isVisible(WindowInsetsCompat.Type.navigationBars()) && isReadPage) {
                    dialog?.window?.let {
                        f_2.C(it)
                    }
                }
                insets
            }
        }
    }

    companion object {
        /** The value of the sheet's isReadPage lazy (DecodeTask kind 27). */
        @JvmStatic
        fun provideLazyValue(sheet: FitFullScreenBottomSheet<*>): Boolean = sheet.isReadPage
    }
}

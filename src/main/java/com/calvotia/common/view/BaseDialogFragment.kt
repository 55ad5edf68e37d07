/*
 * Provides a plain dialog fragment base that takes its theme, cancelability, size, gravity, dim
 * and window animation from dialogConfig. onCreate, onCreateDialog, onViewCreated and onStart are
 * final, so subclasses customise it only through dialogConfig, createBinding and onViewInit. The
 * binding is valid from onCreateView to onDestroyView. dismissSafely and a dismissing flag make
 * repeated dismiss calls no-ops and log exceptions from the fragment manager instead of throwing
 * them.
 */
package com.calvotia.common.view

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.calvotia.common.R
import logging.Logger2
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    /**
     * Created with every DialogWindowConfig default. Override dialogConfig to change them, since
     * onCreate already reads it.
     */
    private val _dialogConfig = DialogWindowConfig()
    open val dialogConfig: DialogWindowConfig get() = _dialogConfig

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    private var _binding: VB? = null
    val binding: VB
        get() = _binding
            ?: throw IllegalStateException("Binding is only valid between onCreateView and onDestroyView.")

    private var dismissing: Boolean = false

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null themeResId falls back to Dialog_FullScreen, the same fallback onCreateDialog
        // uses.
        setStyle(DialogFragment.STYLE_NO_TITLE, dialogConfig.themeResId ?: R.style.Dialog_FullScreen)
        isCancelable = dialogConfig.cancelable
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(
            requireContext(),
            dialogConfig.themeResId ?: R.style.Dialog_FullScreen
        ).apply {
            setCanceledOnTouchOutside(dialogConfig.canceledOnTouchOutside)
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    open fun onViewInit(savedInstanceState: Bundle?) = Unit

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewInit(savedInstanceState)
    }

    final override fun onStart() {
        super.onStart()
        (dialog as? Dialog)?.window?.apply {
            setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
            attributes = attributes.apply {
                // Width is the screen width times widthPercent, for example 1080 × 0.8 = 864 px.
                // Height and gravity are copied as given.
                width = (
                        resources.displayMetrics.widthPixels * dialogConfig.widthPercent
                        ).toInt()
                height = dialogConfig.height
                gravity = dialogConfig.gravity

                dimAmount = dialogConfig.dimAmount

                // other gravities keep the window's own animation
                dialogConfig.run {
                    // Inside run, gravity resolves to dialogConfig.gravity, because run's receiver
                    // is the innermost one, not the LayoutParams field set above.
                    when (gravity) {
                        Gravity.CENTER -> R.style.Animation_Dialog_Center
                        Gravity.BOTTOM -> R.style.Animation_Dialog_Bottom
                        else -> null
                    }
                }?.let { windowAnimations = it }
            }
            // A zero dimAmount clears FLAG_DIM_BEHIND, and any other value sets it.
            if (dialogConfig.dimAmount == 0f) {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
    }

    @CallSuper
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    fun dismissSafely(allowStateLoss: Boolean) {
        // The flag blocks a second dismiss while one is running or after onDismiss. It is cleared
        // only when a dismiss call throws.
        if (dismissing) return
        try {
            dismissing = true
            // a detached fragment has no parent manager; treat that as not saved
            if (allowStateLoss ||
                try {
                    parentFragmentManager.isStateSaved
                } catch (_: IllegalStateException) {
                    false
                }
            ) {
                // super calls the DialogFragment methods directly, bypassing the final overrides
                // below, so dismissSafely does not recurse.
                super.dismissAllowingStateLoss()
            } else {
                super.dismiss()
            }
        } catch (e: IllegalArgumentException) {
            dismissing = false
            Logger2.w(
                "BaseDialogFragment",
                "Skip dismissing ${javaClass.simpleName}: ${e.message}"
            )
        } catch (e: IllegalStateException) {
            dismissing = false
            Logger2.w(
                "BaseDialogFragment",
                "Skip dismissing ${javaClass.simpleName}: ${e.message}"
            )
        }
    }

    final override fun dismiss() {
        // Both public dismiss paths route through dismissSafely.
        dismissSafely(allowStateLoss = false)
    }

    final override fun dismissAllowingStateLoss() {
        dismissSafely(allowStateLoss = true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A dismissal started by the dialog itself also sets the flag, so later dismiss calls
        // return at once.
        dismissing = true
        super.onDismiss(dialog)
    }
}

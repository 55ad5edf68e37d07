/*
 * Provides a bottom sheet dialog fragment base whose theme, cancelability, width, height, gravity
 * and dim come from dialogConfig, which onCreate, onCreateDialog and onStart read. The binding
 * lives from onCreateView to onDestroyView, and onViewCreated calls onViewReady, onViewInit and
 * afterViewInit in that order. Every onStart re-applies the window flags, lets the sheet
 * containers draw behind the system bars with transparent backgrounds, and sets the sheet
 * expanded. showSafely and dismissSafely wrap the fragment manager calls, logging and skipping
 * instead of throwing. A dismissing flag turns repeated dismiss calls into no-ops.
 */
package com.calvotia.common.view

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calvotia.common.R
import androidx.work.impl.model.f_2
import logging.Logger2
abstract class BaseBottomDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    /**
     * The default is created with cancelable = true. Subclasses replace it by overriding
     * dialogConfig, which must already be usable in onCreate.
     */
    private val _dialogConfig = DialogWindowConfig(cancelable = true)
    open val dialogConfig: DialogWindowConfig get() = _dialogConfig

    /**
     * Drives isAppearanceLightNavigationBars in onStart: true asks for dark navigation bar icons.
     */
    open val isEdgeToEdge: Boolean = true

    open val windowNavigationBarColor: Int
        @ColorInt
        get() = Color.TRANSPARENT

    open fun shouldSkipCollapsedState(): Boolean = false

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    private var _binding: VB? = null
    val binding: VB
        get() = _binding
            ?: throw IllegalStateException("Binding is only valid between onCreateView and onDestroyView.")

    /**
     * Set when a dismiss starts or when the dialog reports onDismiss. It is cleared only when a
     * dismiss call throws, so a failed dismiss can be retried.
     */
    private var dismissing: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null themeResId falls back to Dialog_BottomSheet_NoMax, the same fallback
        // onCreateDialog uses, so the style and the dialog theme agree.
        setStyle(DialogFragment.STYLE_NO_TITLE, dialogConfig.themeResId ?: R.style.Dialog_BottomSheet_NoMax)
        isCancelable = dialogConfig.cancelable
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            dialogConfig.themeResId ?: R.style.Dialog_BottomSheet_NoMax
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

    @CallSuper
    open fun onViewReady(root: View) {
        // Subclasses that override onViewReady must call super so that this call on the root still
        // runs.
        f_2.m(root)
    }

    @CallSuper
    open fun onViewInit(savedInstanceState: Bundle?) {
        // no-op
    }

    open fun afterViewInit() = Unit

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.root as? ViewGroup)?.clipToPadding = false
        // The hooks run in this order: onViewReady with the root, onViewInit with the saved state,
        // then afterViewInit.
        onViewReady(binding.root)
        onViewInit(savedInstanceState)
        afterViewInit()
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        (dialog as? Dialog)?.window?.apply {
            setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
            // Width is a share of the screen: 1080 px at widthPercent 0.9 gives 972 px. The window
            // fills the screen's height, and the sheet view below takes dialogConfig.height.
            setLayout(
                (resources.displayMetrics.widthPixels * dialogConfig.widthPercent).toInt(),
                MATCH_PARENT
            )
            setGravity(dialogConfig.gravity)
            WindowCompat.setDecorFitsSystemWindows(this, false)
            decorView.fitsSystemWindows = false
            // Clearing translucent navigation and requesting system bar backgrounds lets
            // navigationBarColor take effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            navigationBarColor = windowNavigationBarColor
            WindowInsetsControllerCompat(this, decorView).apply {
                isAppearanceLightNavigationBars = isEdgeToEdge
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isNavigationBarContrastEnforced = false
            }
            attributes = attributes.apply {
                dimAmount = this@BaseBottomDialogFragment.dialogConfig.dimAmount
            }
            // A zero dimAmount drops FLAG_DIM_BEHIND entirely. Any other value keeps dimming on at
            // that amount.
            if (dialogConfig.dimAmount == 0f) {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }

        (dialog as? BottomSheetDialog)?.let { dialog ->
            dialog.findViewById<View>(R.id.container)?.let {
                // The container, coordinator and sheet views stop fitting system windows and stop
                // clipping to padding, so the sheet can draw behind the system bars.
                it.fitsSystemWindows = false
                if (it is ViewGroup) it.clipToPadding = false
            }
            dialog.findViewById<View>(R.id.coordinator)?.let {
                it.fitsSystemWindows = false
                if (it is ViewGroup) it.clipToPadding = false
            }
            dialog.findViewById<View>(R.id.design_bottom_sheet)?.let {
                it.fitsSystemWindows = false
                // The sheet's own background is replaced with a transparent one, and the sheet
                // view gets the same width as the window and dialogConfig.height.
                it.background = Color.TRANSPARENT.toDrawable()
                if (it is ViewGroup) it.clipToPadding = false
                it.updateLayoutParams {
                    width = (resources.displayMetrics.widthPixels * dialogConfig.widthPercent).toInt()
                    height = dialogConfig.height
                }
                it.requestLayout()
                BottomSheetBehavior.from(it).apply {
                    // isHideable follows cancelable, so a non-cancelable sheet cannot be dragged
                    // to hidden. The state is set to expanded on every onStart, so the sheet never
                    // starts collapsed.
                    skipCollapsed = shouldSkipCollapsedState()
                    isHideable = dialogConfig.cancelable
                    isGestureInsetBottomIgnored = true
                    isDraggable = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        // Insets are requested again after the fitsSystemWindows changes, so the decor and the
        // root get a fresh inset pass.
        dialog?.window?.decorView?.let { ViewCompat.requestApplyInsets(it) }
        ViewCompat.requestApplyInsets(binding.root)
    }

    @CallSuper
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    fun showSafely(fragmentManager: FragmentManager, tag: String): Boolean {
        // If this fragment is already added, or another fragment holds the same tag, the method
        // returns false without showing.
        if (isAdded || fragmentManager.findFragmentByTag(tag) != null) {
            Logger2.w(
                "BaseBottomDialogFragment",
                "Skip showing $tag because it is already added."
            )
            return false
        }
        if (fragmentManager.isStateSaved) {
            // state is saved，was attemping to commit 时会报错
            Logger2.w(
                "BaseBottomDialogFragment",
                "Skip showing $tag because FragmentManager state is saved."
            )
            return false
        }
        // show commits a transaction. Either of the two exceptions caught here is logged and
        // turned into false.
        return try {
            show(fragmentManager, tag)
            true
        } catch (e: IllegalStateException) {
            Logger2.w(
                "BaseBottomDialogFragment",
                "Skip showing $tag: ${e.message}"
            )
            false
        } catch (e: IllegalArgumentException) {
            Logger2.w(
                "BaseBottomDialogFragment",
                "Skip showing $tag: ${e.message}"
            )
            false
        }
    }

    fun dismissSafely(allowStateLoss: Boolean) {
        // A second dismiss returns at once, whether one is still running or onDismiss has already
        // fired.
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
                // super refers to the BottomSheetDialogFragment methods, not the final overrides
                // below, so this cannot recurse into dismissSafely. A saved manager state forces
                // the state-loss variant.
                super.dismissAllowingStateLoss()
            } else {
                super.dismiss()
            }
        } catch (e: IllegalArgumentException) {
            dismissing = false
            Logger2.w(
                "BaseBottomDialogFragment",
                "Skip dismissing ${javaClass.simpleName}: ${e.message}"
            )
        } catch (e: IllegalStateException) {
            dismissing = false
            Logger2.w(
                "BaseBottomDialogFragment",
                "Skip dismissing ${javaClass.simpleName}: ${e.message}"
            )
        }
    }

    final override fun dismiss() {
        // Every public dismiss path goes through dismissSafely, so the dismissing guard and the
        // exception handling cover all of them.
        dismissSafely(allowStateLoss = false)
    }

    final override fun dismissAllowingStateLoss() {
        dismissSafely(allowStateLoss = true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A dialog closed by back or an outside touch also sets the flag, so later dismiss calls
        // do nothing.
        dismissing = true
        super.onDismiss(dialog)
    }
}

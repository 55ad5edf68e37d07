/*
 * Runs attach and detach work for several view-related helpers, choosing the helper's type from
 * kind and casting target to it on each callback. Most kinds add listeners, callbacks or observers
 * when the view attaches and remove them when it detaches, so both methods must see the same
 * target and kind. Kind 4 and kinds 6 and above act only on detach, and kinds 4, 6 and 7 also
 * remove this listener from the view, so their detach work runs at most once. A target of the
 * wrong type for its kind throws ClassCastException when a callback fires.
 */
package app.viewstate

import android.view.View
import androidx.compose.ui.graphics.g_2
import androidx.compose.ui.platform.E_2
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.HideViewOnScrollBehavior
import com.calvotia.read.track.exposure.BookExposureTracker
import com.calvotia.read.ui.widget.expandable.ExpandableTextView
import kotlinx.coroutines.D0_2
import viewtree.LayoutListenerHolder
import viewtree.ViewTreeHolder
import widget.ConsentHelper

/** Attach-state listener whose behaviour is selected by [kind] and acts on [target]. */
class AttachStateListener(val target: Any, val kind: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        when (kind) {
            0 -> {
                val textView = target as ExpandableTextView
                // onFirstAttach runs on the first attach only; later attaches just set the flag
                // again.
                if (!textView.hasBeenAttached) textView.onFirstAttach()
                textView.hasBeenAttached = true
            }
            1 -> {
                val helper = target as ConsentHelper
                val touchListener = helper.touchExplorationListener
                val manager = helper.accessibilityManager
                // Registration needs the listener, the manager and the helper itself to be
                // attached; detach removes the listener without checking attachment.
                if (touchListener != null && manager != null && helper.isAttachedToWindow) manager.addTouchExplorationStateChangeListener(touchListener)
            }
            2 -> {
                val helper = target as g_2
                val context = view.context
                // Flag d keeps the callbacks registered at most once across repeated attaches, and
                // using the application context here and on detach means both calls act on the
                // same object.
                if (!helper.d) {
                    context.applicationContext.registerComponentCallbacks(helper.e)
                    helper.d = true
                }
            }
            3 -> {
                val helper = target as E_2
                val manager = helper.d
                // The enabled service list is read again on every attach, because the listeners
                // removed on detach report no changes made while detached.
                helper.h = manager.getEnabledAccessibilityServiceList(-1)
                manager.addAccessibilityStateChangeListener(helper.f)
                manager.addTouchExplorationStateChangeListener(helper.g)
            }
            4 -> {}
            5 -> {
                val tracker = target as BookExposureTracker
                tracker.registerObservers()
                tracker.scheduleEvaluation()
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (kind) {
            0 -> {}
            1 -> {
                val helper = target as ConsentHelper
                val touchListener = helper.touchExplorationListener
                if (touchListener != null) {
                    val manager = helper.accessibilityManager
                    if (manager != null) manager.removeTouchExplorationStateChangeListener(touchListener)
                }
            }
            2 -> {
                val helper = target as g_2
                val context = view.context
                if (helper.d) {
                    context.applicationContext.unregisterComponentCallbacks(helper.e)
                    helper.d = false
                }
            }
            3 -> {
                val helper = target as E_2
                // Any posted K is taken off handler i so it cannot run after the view has
                // detached.
                helper.i.removeCallbacks(helper.K)
                val manager = helper.d
                manager.removeAccessibilityStateChangeListener(helper.f)
                manager.removeTouchExplorationStateChangeListener(helper.g)
            }
            4 -> {
                val job = target as D0_2
                // Removing this listener before cancelling keeps a later detach from cancelling
                // the job again.
                view.removeOnAttachStateChangeListener(this)
                job.cancel(null)
            }
            5 -> {
                val tracker = target as BookExposureTracker
                tracker.unregisterObservers()
                val recycler = tracker.recyclerView
                recycler.removeCallbacks(tracker.evaluateRunnable)
                // frameScheduled is reset alongside removing evaluateRunnable, so the flag agrees
                // with nothing being queued; clearing entries drops exposure state gathered while
                // attached.
                tracker.frameScheduled = false
                recycler.removeCallbacks(tracker.deferredEvaluate)
                tracker.exposureState.entries.clear()
            }
            6 -> {
                val holder = target as LayoutListenerHolder
                val observer = holder.treeObserver
                if (observer != null) {
                    // A dead observer can no longer remove listeners, so take the view's current one.
                    if (!observer.isAlive) holder.treeObserver = view.viewTreeObserver
                    holder.treeObserver.removeGlobalOnLayoutListener(holder.layoutListener)
                }
                // The listener removes itself after the first detach, so a later attach and detach
                // of the same view does not repeat this cleanup.
                view.removeOnAttachStateChangeListener(this)
            }
            7 -> {
                val holder = target as ViewTreeHolder
                val observer = holder.treeObserver
                if (observer != null) {
                    if (!observer.isAlive) holder.treeObserver = view.viewTreeObserver
                    // Same cleanup as kind 6, for a ViewTreeHolder target.
                    holder.treeObserver.removeGlobalOnLayoutListener(holder.layoutListener)
                }
                view.removeOnAttachStateChangeListener(this)
            }
            8 -> {
                val behavior = target as HideBottomViewOnScrollBehavior
                val accessibilityListener = behavior.h
                if (accessibilityListener != null) {
                    val manager = behavior.g
                    if (manager != null) {
                        manager.removeTouchExplorationStateChangeListener(accessibilityListener)
                        // Nulling h after removal stops a second detach from removing it again;
                        // when the manager is null, the listener reference is kept.
                        behavior.h = null
                    }
                }
            }
            else -> {
                val behavior = target as HideViewOnScrollBehavior
                val accessibilityListener = behavior.c
                if (accessibilityListener != null) {
                    val manager = behavior.b
                    if (manager != null) {
                        manager.removeTouchExplorationStateChangeListener(accessibilityListener)
                        // Same rule as kind 8 using fields c and b: c is cleared only after a
                        // successful removal through a non-null manager.
                        behavior.c = null
                    }
                }
            }
        }
    }
}

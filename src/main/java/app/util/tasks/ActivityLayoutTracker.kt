/*
 * Keeps one ActivityLayoutListener per activity in the shared ActivityLayoutListener.observers
 * map, keyed by hashCode, and registers it as a global-layout listener on a view's
 * ViewTreeObserver or removes it. startTracking reuses or creates the entry, sets its isTracking
 * flag, registers it and calls process once. stopTracking removes the entry and unregisters only
 * if the flag was set. Each step is skipped while CrashGuard.isDisabled is true for the listener
 * class or instance, and throwables go to CrashGuard.handleThrowable instead of escaping.
 */
package app.util.tasks

import android.app.Activity
import android.view.View
import com.facebook.appevents.internal.d_2
import crashguard.CrashGuard
import java.util.HashMap

/**
 * Registers and unregisters [ActivityLayoutListener] instances, keyed by the activity's hash code.
 */
object ActivityLayoutTracker {

    @JvmStatic
    fun startTracking(activity: Activity) {
        // The same activity instance gives the same key on each call, so startTracking and
        // stopTracking for one activity meet at one map entry.
        val key = activity.hashCode()
        var observers: HashMap<Int, ActivityLayoutListener>? = null
        if (!CrashGuard.isDisabled(ActivityLayoutListener::class.java)) {
            try {
                observers = ActivityLayoutListener.observers
            } catch (t: Throwable) {
                CrashGuard.handleThrowable(ActivityLayoutListener::class.java, t)
            }
        }
        // If the class is disabled or reading the map threw, observers stays null and nothing is
        // tracked.
        if (observers == null) return
        // Reusing the stored listener means repeated calls for one activity never create a second
        // one.
        val activityLayoutListener =
            observers[key] ?: ActivityLayoutListener(activity).also {
                observers[key] = it
            }
        if (!CrashGuard.isDisabled(ActivityLayoutListener::class.java)) {
            try {
                if (!CrashGuard.isDisabled(activityLayoutListener)) {
                    try {
                        // getAndSet(true) returns the old value, so only the first call registers
                        // and a repeat call adds no duplicate listener. The flag stays true even
                        // when no view or no live observer is found, so later calls do not retry
                        // until stopTracking clears it.
                        if (!activityLayoutListener.isTracking.getAndSet(true)) {
                            val rootView: View? = d_2.a(activityLayoutListener.activityReference.get())
                            if (rootView != null) {
                                val viewTreeObserver = rootView.viewTreeObserver
                                // Adding a listener to a ViewTreeObserver that is no longer alive
                                // throws, hence the check.
                                if (viewTreeObserver.isAlive) {
                                    viewTreeObserver.addOnGlobalLayoutListener(activityLayoutListener)
                                    activityLayoutListener.process()
                                }
                            }
                        }
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(activityLayoutListener, t)
                    }
                }
            } catch (t: Throwable) {
                CrashGuard.handleThrowable(ActivityLayoutListener::class.java, t)
            }
        }
    }

    @JvmStatic
    fun stopTracking(activity: Activity) {
        val key = activity.hashCode()
        var observers: HashMap<Int, ActivityLayoutListener>? = null
        if (!CrashGuard.isDisabled(ActivityLayoutListener::class.java)) {
            try {
                observers = ActivityLayoutListener.observers
            } catch (t: Throwable) {
                CrashGuard.handleThrowable(ActivityLayoutListener::class.java, t)
            }
        }
        // The entry is removed even if unregistering below is skipped or fails, so a later
        // startTracking builds a fresh listener.
        val activityLayoutListener = observers?.remove(key)
        if (activityLayoutListener != null && !CrashGuard.isDisabled(ActivityLayoutListener::class.java)) {
            try {
                if (!CrashGuard.isDisabled(activityLayoutListener)) {
                    try {
                        // getAndSet(false) clears the flag and reports whether registration had
                        // happened. If it had not, there is nothing to remove.
                        if (activityLayoutListener.isTracking.getAndSet(false)) {
                            val rootView: View? = d_2.a(activityLayoutListener.activityReference.get())
                            if (rootView != null) {
                                val viewTreeObserver = rootView.viewTreeObserver
                                if (viewTreeObserver.isAlive) {
                                    viewTreeObserver.removeOnGlobalLayoutListener(activityLayoutListener)
                                }
                            }
                        }
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(activityLayoutListener, t)
                    }
                }
            } catch (t: Throwable) {
                CrashGuard.handleThrowable(ActivityLayoutListener::class.java, t)
            }
        }
    }
}

/*
 * Keeps a static stack of registered activities so that all open instances of one activity class
 * can be finished at once. The singleton instance holds no state, because the static methods work
 * on the stack directly.
 */
package app.util;

import java.util.Stack;

import android.app.Activity;

public class CallbackRegistry {
    public static volatile app.util.CallbackRegistry instance;
    public static Stack<Activity> callbacks;

    private CallbackRegistry() {
    }

    public static void register(Activity activity)
    {
        if (callbacks==null) callbacks= new Stack<>();

        callbacks.add(activity);
    }

    /** Finishes every open activity of the given class. */
    public static void finishActivity(Class<?> cls) {
        if (callbacks == null) return;
        // Iterates over a copy so the stack can change during the loop. Only the exact class
        // matches, not its subclasses.
        for (Activity activity : callbacks.toArray(new Activity[0])) {
            if (activity.getClass() == cls) activity.finish();
        }
    }

    public static app.util.CallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (CallbackRegistry.class) {
                if (instance == null) {
                    instance = new app.util.CallbackRegistry();
                }
            }
        }
        return instance;
    }

}

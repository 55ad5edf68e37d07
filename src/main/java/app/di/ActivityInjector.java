/*
 * Performs one-time setup for an activity once a ComponentActivity context is available, with the
 * work chosen by the integer id fixed at construction. Ids 1 and 2, and any id outside 0 to 3,
 * cast the target to a specific activity type and call its inject. Id 0 fetches the main
 * activity's generated component once, and id 3 prepares the compat delegate. The id must match
 * the target's real type, or the cast throws ClassCastException.
 */
package app.di;

import androidx.activity.ComponentActivity;

import com.calvotia.read.MainActivity;
import com.calvotia.read.ui.common.Hilt_ContainerActivity;
import com.calvotia.read.ui.start.Hilt_StartActivity;
import com.calvotia.read.ui.store.third.Hilt_ThirdPurchaseResultActivity;

import appcompat.Activity;
import appcompat.ActivityDelegate;

public final class ActivityInjector implements androidx.activity.contextaware.d_2 {
    public ActivityInjector(Activity activity, int id) {
        this.target = activity;
        this.id = id;
    }

    @Override
    public final void a(ComponentActivity context) {
        switch (id) {
            case 0: {
                Hilt_MainActivity hiltActivity = (Hilt_MainActivity) this.target;
                // The injected flag turns repeat calls into a no-op, so the component is fetched
                // once per activity.
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true;
                    MainActivityComponent token = (MainActivityComponent) hiltActivity.generatedComponent();
                    MainActivity mainActivity = (MainActivity) hiltActivity;
                    // This getClass call is the only use of the component here; its one effect is
                    // to throw NullPointerException if generatedComponent returned null.
                    token.getClass();
                }
                return;
            }
            case 1: {
                ((Hilt_StartActivity) this.target).inject();
                return;
            }
            case 2: {
                ((Hilt_ThirdPurchaseResultActivity) this.target).inject();
                return;
            }
            case 3: {
                // Sets up the compat delegate once a context is available.
                Activity activity = this.target;
                ActivityDelegate delegate = activity.getDelegate();
                delegate.installViewFactory();
                activity.getSavedStateRegistry().a("androidx:appcompat");
                delegate.onCreate();
                return;
            } default: {
                ((Hilt_ContainerActivity) this.target).inject();
                return;
            }
        }
    }

    /**
     * Chooses the switch branch, and so which cast is applied to target.
     */
    public final int id;
    public final Activity target;
}

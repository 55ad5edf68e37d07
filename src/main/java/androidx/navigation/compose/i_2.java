/*
 * Lifecycle observer that keeps one back-stack entry's membership in a shared list in step with
 * lifecycle events.
 */
package androidx.navigation.compose;

import androidx.lifecycle.D_2;
import androidx.lifecycle.H_2;
import androidx.lifecycle.Lifecycle;

import java.util.List;

import navigation.BackStackEntry;

// Keeps the entry in the list while it is started, or always when persistent.
public final class i_2 implements D_2 {
    public final boolean a;
    public final List b;
    public final BackStackEntry c;

    public i_2(BackStackEntry backStackEntry, List entries, boolean persistent) {
        this.a = persistent;
        this.b = entries;
        this.c = backStackEntry;
    }

    @Override
    public final void b(H_2 owner, Lifecycle.Event event) {
        // Runs first on every event, so for a persistent entry an ON_STOP event adds it here and
        // then removes it below within the same call.
        if (this.a && !this.b.contains(this.c)) {
            this.b.add(this.c);
        }
        if (event == Lifecycle.Event.ON_START && !this.b.contains(this.c)) {
            this.b.add(this.c);
        }
        if (event == Lifecycle.Event.ON_STOP) {
            this.b.remove(this.c);
        }
    }
}

/*
 * Effect callback capturing a snapshot list, one back-stack entry and the l_2 navigator; invoke
 * ignores its scope argument, appends the entry, and passes navigator, entry and list together to
 * a DisposeHandle.
 */
package androidx.navigation.compose;

import kotlin.jvm.functions.Function1;

import navigation.BackStackEntry;

import support.DisposeHandle;

public final class j implements Function1 {
    public final androidx.compose.runtime.snapshots.v_2 a;
    public final BackStackEntry b;
    public final l_2 c;

    public j(androidx.compose.runtime.snapshots.v_2 entries, BackStackEntry backStackEntry, l_2 navigator) {
        this.a = entries;
        this.b = backStackEntry;
        this.c = navigator;
    }

    // Adds the entry and returns the handle that undoes it on dispose.
    @Override
    public final Object invoke(Object scope) {
        androidx.compose.runtime.snapshots.v_2 entries = this.a;
        BackStackEntry backStackEntry = this.b;
        entries.add(backStackEntry);
        return new DisposeHandle(this.c, 3, backStackEntry, entries);
    }
}

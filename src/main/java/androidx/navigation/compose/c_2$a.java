/*
 * Three-argument counterpart of the empty content callback, exposed as static instance a; all
 * arguments are ignored and Unit is returned.
 */
package androidx.navigation.compose;

import functions.TriFunction;

import kotlin.Unit;

public final class c_2$a implements TriFunction {
    public static final c_2$a a = new c_2$a();

    // Empty content: nothing is composed.
    @Override
    public final Object invoke(Object entry, Object composer, Object changed) {
        return Unit.INSTANCE;
    }
}

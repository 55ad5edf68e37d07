/*
 * Stateless four-argument callback shared through its single static instance a; it ignores every
 * argument and returns Unit.
 */
package androidx.navigation.compose;

import functions.QuadFunction;

import kotlin.Unit;

public final class b_2$a implements QuadFunction {
    public static final b_2$a a = new b_2$a();

    // Empty content: nothing is composed.
    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changed) {
        return Unit.INSTANCE;
    }
}

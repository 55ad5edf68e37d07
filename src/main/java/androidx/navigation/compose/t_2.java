/*
 * Two-argument callback in one of two modes: mode 0 forwards two Float values, together with a
 * coroutine scope, an animation spec and an entry, to NavHostKt$NavHost$29$1.e; mode 1 provides
 * composable content for a back-stack entry through ContextHelper.
 */
package androidx.navigation.compose;

import androidx.compose.animation.core.c0_2;
import androidx.compose.runtime.S0_2;

import helpers.ContextHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.F_2;

import navigation.BackStackEntry;

import support.StateHolder;

public final class t_2 implements Function2 {
    public final int a;
    public final BackStackEntry b;
    public final Object c;
    public final Object d;

    /**
     * The changed argument is accepted but not stored; mode 1 always passes the fixed S0_2.y(385)
     * instead.
     */
    public t_2(BackStackEntry entry, StateHolder stateHolder, androidx.compose.runtime.internal.a_2 content, int changed) {
        this.a = 1;
        this.b = entry;
        this.c = stateHolder;
        this.d = content;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.a) {
            case 0:
                c0_2 c0_2Value = (c0_2) this.d;
                return NavHostKt$NavHost$29$1.e((F_2) this.c, c0_2Value, this.b, ((Float) first).floatValue(), ((Float) second).floatValue());
            default:
                StateHolder stateHolder = (StateHolder) this.c;
                androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) this.d;
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) first;
                ((Integer) second).getClass();
                ContextHelper.provideContent(this.b, stateHolder, content, composer, S0_2.y(385));
                return Unit.INSTANCE;
        }
    }

    public t_2(F_2 scope, c0_2 spec, BackStackEntry entry) {
        this.a = 0;
        this.c = scope;
        this.d = spec;
        this.b = entry;
    }
}

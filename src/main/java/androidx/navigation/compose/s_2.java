/*
 * Replays a w_2.a composable call with the controller, graph, layout values and four callbacks
 * captured at construction, as a Function2 of composer and changed flags. The variant a only
 * selects a switch branch, and all three branches make the identical call, so every variant
 * behaves the same.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.S0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.DestinationGraph;
import navigation.HostController;

public final class s_2 implements Function2 {

    public final int a;
    public final HostController b;
    public final DestinationGraph c;
    public final androidx.compose.ui.u_2 d;
    public final androidx.compose.ui.e_2 e;
    public final Function1 f;
    public final Function1 g;
    public final Function1 h;
    public final Function1 i;
    public final int j;

    /**
     * Stores changed as given; the OR with 1 is applied on each invoke.
     */
    public s_2(HostController controller, DestinationGraph graph, androidx.compose.ui.u_2 element, androidx.compose.ui.e_2 placement, Function1 callback, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, int changed, int variant) {
        this.a = variant;
        this.b = controller;
        this.c = graph;
        this.d = element;
        this.e = placement;
        this.f = callback;
        this.g = secondCallback;
        this.h = thirdCallback;
        this.i = fourthCallback;
        this.j = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // Unboxed but never used; a null or non-Integer argument still throws here before any
        // branch runs.
        int changedFlags = ((Integer) changedValue).intValue();
        switch (this.a) {
            case 0:
                androidx.compose.runtime.m_2 composer0 = (androidx.compose.runtime.m_2) composer;
                // The stored changed value j gets bit 1 set and goes through S0_2.y; for example,
                // a j of 6 becomes 7 before the call.
                w_2.a(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, composer0, S0_2.y(this.j | 1));
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.m_2 composer1 = (androidx.compose.runtime.m_2) composer;
                w_2.a(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, composer1, S0_2.y(this.j | 1));
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.m_2 composer2 = (androidx.compose.runtime.m_2) composer;
                w_2.a(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, composer2, S0_2.y(this.j | 1));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Destination holding a four-argument content callback f, fixed at construction, and four
 * Function1 slots g to j that h_2.build fills afterwards.
 */
package androidx.navigation.compose;

import functions.QuadFunction;

import kotlin.jvm.functions.Function1;

import navigation.Destination;

public final class g_2 extends Destination {

    // Copied from h_2 when the destination is built.
    public Function1 g;
    public Function1 h;
    public Function1 i;
    public Function1 j;

    public final QuadFunction f;

    public g_2(f_2 navigator, QuadFunction content) {
        super(navigator);
        this.f = content;
    }
}

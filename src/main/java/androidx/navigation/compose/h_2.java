/*
 * Builder for g_2 destinations that keeps the navigator and content it was created with, plus four
 * Function1 values h to k that callers set before build.
 */
package androidx.navigation.compose;

import builders.DestinationBuilder;

import kotlin.jvm.functions.Function1;

import navigation.Destination;

public final class h_2 extends DestinationBuilder {
    public Function1 h;
    public Function1 i;
    public Function1 j;
    public Function1 k;
    public final f_2 f;
    public final androidx.compose.runtime.internal.a_2 g;

    public h_2(f_2 navigator, String route, androidx.compose.runtime.internal.a_2 content) {
        super(navigator, route);
        this.f = navigator;
        this.g = content;
    }

    @Override
    public final Destination build() {
        // The cast relies on createDestination returning g_2; h to k are copied only at this
        // point, so values assigned after build never reach the returned destination.
        g_2 destination = (g_2) super.build();
        destination.g = this.h;
        destination.h = this.i;
        destination.i = this.j;
        destination.j = this.k;
        return destination;
    }

    @Override
    public final Destination createDestination() {
        return new g_2(this.f, this.g);
    }
}

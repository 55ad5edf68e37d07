/*
 * Destination that is also a DestinationType, pairing a three-argument content callback g with an
 * l_2 window value f created fresh for each instance.
 */
package androidx.navigation.compose;

import functions.TriFunction;

import navigation.Destination;
import navigation.DestinationType;

public final class m_2 extends Destination implements DestinationType {
    public final androidx.compose.ui.window.l_2 f;
    public final TriFunction g;

    public m_2(l_2 navigator, TriFunction content) {
        super(navigator);
        this.f = new androidx.compose.ui.window.l_2(7);
        this.g = content;
    }
}

/*
 * Destination graph type that only forwards its navigator to DestinationGraph's constructor.
 */
package androidx.navigation.compose;

import navigation.DestinationGraph;
import navigation.GraphNavigator;

public final class d_2 extends DestinationGraph {
    public d_2(GraphNavigator navigator) {
        super(navigator);
    }
}

/*
 * Holds registered friendly obstructions and finds the entry anchored to a given view.
 */
package omid.tracking;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

public class ObstructionRegistry {
    public static final int DEFAULT_FLAGS = 0;
    public final ArrayList obstructions = new ArrayList();

    static {
        Pattern.compile("^[a-zA-Z0-9 ]+$");
    }

    public final FriendlyObstruction findObstruction(View view) {
        Iterator obstructions = this.obstructions.iterator();

        FriendlyObstruction obstruction;
        // Matches by identity against the referenced view and returns null when nothing matches or
        // the list is empty.
        do {
            if (!obstructions.hasNext()) {
                return null;
            }

            obstruction = (FriendlyObstruction) obstructions.next();
        } while (obstruction.anchor.get() != view);

        return obstruction;
    }
}

/*
 * Record of a view that may overlay an ad. It keeps the view through a ViewReference, its
 * canonical class name taken at creation, and the declared purpose.
 */
package omid.tracking;

import android.view.View;

import com.iab.omid.library.mmadbridge.adsession.FriendlyObstructionPurpose;

import reference.ViewReference;

public final class FriendlyObstruction {
    public final ViewReference anchor;
    public final String className;
    public final FriendlyObstructionPurpose purpose;


    public FriendlyObstruction(View view, FriendlyObstructionPurpose purpose) {
        this.anchor = new ViewReference(view);
        // getCanonicalName returns null for anonymous and local classes, so className can be null.
        this.className = view.getClass().getCanonicalName();
        this.purpose = purpose;
    }
}

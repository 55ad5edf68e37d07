// Stand-in for Intercom's PostActivityV2 (absent from the served Intercom 17.4.7); only the members this app calls.
package io.intercom.android.sdk.post;

import android.app.Activity;

/** A plain activity: Intercom 17 shows posts in its own screens. */
public class PostActivityV2 extends Activity {
    /** The one static the app names; this stand-in has nothing to build for it. */
    public static Object I() {
        return null;
    }
}

/*
 * Singleton with a single public Context field, null until something assigns it.
 */
package omid.tracking;

import android.content.Context;

public class ContextHolder {
    public Context appContext;
    public static final ContextHolder INSTANCE = new ContextHolder();

    private ContextHolder() {
    }
}

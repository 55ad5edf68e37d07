// Stand-in for Toaster (com.hjq.toast, not served); only the members this app calls.
package com.hjq.toast;

import android.content.Context;
import android.widget.Toast;

/** Hands on to android.widget.Toast, on the application the running process holds. */
public final class Toaster {
    public static void show(CharSequence text) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

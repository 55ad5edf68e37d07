/*
 * Registered as a context-available listener so the Hilt activity runs its injection once the
 * activity's context exists during creation.
 */
package com.calvotia.read.ui.reader;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Custom onContextAvailable listener for Hilt injection timing
 */
public final class ReaderActivityInjector implements OnContextAvailableListener {
    
    public final Hilt_Reader4Activity activity;
    
    public ReaderActivityInjector(Hilt_Reader4Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onContextAvailable(Context context) {
        // The supplied context is ignored; injection goes through the activity itself.
        activity.inject();
    }
}

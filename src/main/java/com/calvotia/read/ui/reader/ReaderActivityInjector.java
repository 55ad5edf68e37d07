package com.calvotia.read.ui.reader;

import androidx.activity.ComponentActivity;

/**
 * Custom onContextAvailable listener for Hilt injection timing
 */
public final class ReaderActivityInjector implements androidx.activity.contextaware.d_2 {
    
    public final Hilt_Reader4Activity activity;
    
    public ReaderActivityInjector(Hilt_Reader4Activity activity) {
        this.activity = activity;
    }
    
    /**
     * Every call is forwarded to inject on the stored activity, and the passed activity is not
     * used.
     */
    @Override
    public final void a(ComponentActivity context) {
        activity.inject();
    }
}

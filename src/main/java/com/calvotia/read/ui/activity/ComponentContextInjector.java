/*
 * Runs when the owning activity's context becomes available and performs the one-time injection
 * step for whichever base class registered it. The type given at construction picks the base
 * class: 0 for HiltBookActivityBase, 1 for HiltEditBookshelfActivityBase, 2 for
 * HiltBookDetailsActivityBase, and any other value for BaseComponentActivity. Each branch casts
 * the owner to its base class, so a type that does not match the owner's class throws
 * ClassCastException.
 */
package com.calvotia.read.ui.activity;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ComponentContextInjector implements OnContextAvailableListener {
    public final ComponentActivity owner;
    /**
     * Chooses the branch in onContextAvailable; each Hilt base passes its own fixed value.
     */
    public final int type;

    public ComponentContextInjector(ComponentActivity owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    // Marks the owning activity as injected the first time its context becomes available.
    @Override
    public final void onContextAvailable(Context context) {
        switch (type) {
            case 0: {
                HiltBookActivityBase host = (HiltBookActivityBase) owner;
                // The injected flag turns later callbacks into no-ops. The first call obtains the
                // component through generatedComponent, which builds the manager on demand.
                if (!host.injected) {
                    host.injected = true;
                    ActivityWebViewComponent entryPoint =
                            (ActivityWebViewComponent) host.generatedComponent();
                    ActivityWebViewActivity impl =
                            (ActivityWebViewActivity) host;
                }
                break;
            }
            case 1: {
                HiltEditBookshelfActivityBase host = (HiltEditBookshelfActivityBase) owner;
                if (!host.injected) {
                    host.injected = true;
                    ActivityMarker2 entryPoint =
                            (ActivityMarker2) host.generatedComponent();
                }
                break;
            }
            case 2: {
                HiltBookDetailsActivityBase host = (HiltBookDetailsActivityBase) owner;
                if (!host.injected) {
                    host.injected = true;
                    BookDetailsComponent entryPoint =
                            (BookDetailsComponent) host.generatedComponent();
                }
                break;
            }
            default: {
                BaseComponentActivity host = (BaseComponentActivity) owner;
                if (!host.injected) {
                    host.injected = true;
                    ActivityTagInterface entryPoint =
                            (ActivityTagInterface) host.generatedComponent();
                }
                break;
            }
        }
    }
}

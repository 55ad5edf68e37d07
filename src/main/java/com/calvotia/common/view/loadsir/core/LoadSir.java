/*
 * A process-wide registry of page states. The Builder collects Callback prototypes and a default
 * state, and commit replaces what the shared DEFAULT instance holds. register hands that instance
 * to each new LoadService, so a page keeps the states it copied when it was registered, even after
 * a later commit.
 */
package com.calvotia.common.view.loadsir.core;

import android.view.View;

import com.calvotia.common.view.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/** Holds the page states App registers and wraps page content in a LoadService. */
public final class LoadSir {

    private static final LoadSir DEFAULT = new LoadSir();

    /**
     * Package-private so LoadService can read it directly.
     */
    final List<Callback> callbacks = new ArrayList<>();
    Class<? extends Callback> defaultCallback;

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public LoadService register(View target, boolean anime, Callback.OnReloadListener onReloadListener) {
        return new LoadService(target, this, onReloadListener);
    }

    public static final class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        public void commit() {
            // Clears before adding, so each commit replaces the registered states rather than
            // extending them.
            DEFAULT.callbacks.clear();
            DEFAULT.callbacks.addAll(callbacks);
            DEFAULT.defaultCallback = defaultCallback;
        }
    }
}

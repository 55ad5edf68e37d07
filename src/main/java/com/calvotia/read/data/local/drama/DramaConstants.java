/*
 * Stateless class; the public constructor ignores its int and only delegates to the private one.
 */
package com.calvotia.read.data.local.drama;

public final class DramaConstants {

    public DramaConstants(int i) {
        this();
    }

    private DramaConstants() {
    }
}

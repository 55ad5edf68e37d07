/*
 * Mutable holder for two booleans, muted and autoPlay, both false until set.
 */
package com.calvotia.read.ui.drama;

public final class PlayerFlags {
    public boolean muted;
    public boolean autoPlay;
}

/*
 * Holds a single int constant, DEFAULT, equal to 0.
 */
package com.calvotia.read.ui.genres;

public final class GenresSettings {
    public static final int DEFAULT = 0;
}

/*
 * Stateless singleton with a private constructor and no other members.
 */
package com.calvotia.read.ui.drama;

public final class ShortDramaUtils {
    public static final ShortDramaUtils INSTANCE = new ShortDramaUtils();

    private ShortDramaUtils() {
    }
}

/*
 * Exposes one SharedState, created when the class loads, through a static field.
 */
package app.util4;

import shared.SharedState;

public abstract class Globals {
    public static final SharedState instance = new SharedState();
}

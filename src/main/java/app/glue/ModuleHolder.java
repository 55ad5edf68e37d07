/*
 * Holds no state; the int constructor ignores its argument and delegates to the private one.
 */
package app.glue;

public final class ModuleHolder {

    public ModuleHolder(int i) {
        this();
    }

    private ModuleHolder() {
    }
}

/*
 * Immutable holder of one string. The boolean constructor argument is discarded.
 */
package app.model;

public final class TextHolder {
    public final String text;

    public TextHolder(String text, boolean b) {

        this.text = text;
    }
}

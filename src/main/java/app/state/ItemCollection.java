/*
 * Mutable holder for a title and an untyped list of items that starts empty.
 */
package app.state;

import java.util.ArrayList;

public final class ItemCollection {
    public final ArrayList items = new ArrayList<>();

    public String title;
}

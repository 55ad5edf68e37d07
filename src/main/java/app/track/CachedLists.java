/*
 * Singleton that holds a volatile list, so a new list assigned by one thread is visible to others;
 * it starts as Kotlin's empty list.
 */
package app.track;

import java.util.List;

import kotlin.collections.EmptyList;

public final class CachedLists {
    public static final CachedLists INSTANCE = new CachedLists();
    public static volatile List cachedItems = EmptyList.INSTANCE;

    private CachedLists() {
    }
}

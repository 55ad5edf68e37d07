/*
 * Event that names one item by id and carries a collected-or-not flag, plus an optional list of
 * ids.
 */
package com.calvotia.read.model.event;

import java.util.List;

public class CollectionEvent {
    /**
     * The constructor never sets this field, so getIds returns null unless setIds was called
     * first.
     */
    private List<String> ids;
    private final String id;
    private final boolean isCollection;

    public CollectionEvent(String id, boolean isCollection) {
        this.id = id;
        this.isCollection = isCollection;
    }

    public final String getId() {
        return this.id;
    }

    public final List getIds() {
        return this.ids;
    }

    public final boolean isCollection() {
        return this.isCollection;
    }

    public final void setIds(List ids) {
        this.ids = ids;
    }
}

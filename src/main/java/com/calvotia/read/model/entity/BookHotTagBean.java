/*
 * Holds a tag's id and display name; it has no setters, so it is read-only once filled.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * A tag of a book.
 */
public class BookHotTagBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

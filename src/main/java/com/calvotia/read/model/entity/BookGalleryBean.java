package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * One book of the gallery that the book details page swipes through: its id and cover.
 */
public class BookGalleryBean implements Serializable {

    private String id;
    private String cover;
    private boolean free;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }
}

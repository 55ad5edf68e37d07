package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * Base of list rows that an adapter shows by type; an empty placeholder row carries its own type.
 */
public class BaseEmptyBean implements Serializable {

    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}

package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * Base of list rows that an adapter shows by type; an empty placeholder row carries its own type.
 */
public class BaseEmptyBean implements Serializable {

    /** 2 is an ordinary row (what the list delegates bind as data); empty placeholders set 4. */
    private int viewType = 2;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}

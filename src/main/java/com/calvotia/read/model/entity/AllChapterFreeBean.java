/*
 * Serializable holder of two string values, id and novel_id, usable wherever a BaseBookActionBean
 * is expected.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;

public class AllChapterFreeBean extends BaseBookActionBean implements Serializable {
    private String id;
    private String novel_id;

    public String getId() {
        return id;
    }

    public String getNovel_id() {
        return novel_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the value as given, with no check for null or empty.
     */
    public void setNovel_id(String novel_id) {
        this.novel_id = novel_id;
    }
}

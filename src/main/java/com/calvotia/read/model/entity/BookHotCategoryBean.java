package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * A book of the hot-search list: its id (or novel_id), title, cover and alias id.
 */
public class BookHotCategoryBean implements Serializable {

    private String id;
    private String novel_id;
    private String title;
    private String cover;
    private String alias_id;

    public String getId() {
        return id;
    }

    public String getNovel_id() {
        return novel_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getAlias_id() {
        return alias_id;
    }
}

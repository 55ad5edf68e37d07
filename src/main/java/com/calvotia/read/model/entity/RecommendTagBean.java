package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * A recommended search word that leads to one novel.
 */
public class RecommendTagBean implements Serializable {

    private String title;
    private String novel_id;
    private NovelBean novel;

    public String getTitle() {
        return title;
    }

    public String getNovel_id() {
        return novel_id;
    }

    public NovelBean getNovel() {
        return novel;
    }
}

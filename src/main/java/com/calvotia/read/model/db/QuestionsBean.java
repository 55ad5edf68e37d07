/*
 * Read-only holder of a question's id and title; nothing here assigns either field.
 */
package com.calvotia.read.model.db;

public class QuestionsBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * Holds a channel's id, title, trace and type behind final getters with no setters; TYPE_NOVEL is
 * 1 and TYPE_DRAMA 2, though nothing here checks type.
 */
package com.calvotia.read.model.entity;

public class ChannelInfoBean {
    public static final int TYPE_NOVEL = 1;
    public static final int TYPE_DRAMA = 2;
    private String id;
    private String title;
    private String trace;
    private int type;

    public final String getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getTrace() {
        return trace;
    }

    public final int getType() {
        return type;
    }

}

package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * A time-limited activity shown as a banner: its picture, the link it opens and when it ends
 * (expired_at 0 hides it).
 */
public class ActivityInfoBean implements Serializable {

    private String id;
    private String link;
    private long expired_at;
    private Cover cover;

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public long getExpired_at() {
        return expired_at;
    }

    public Cover getCover() {
        return cover;
    }

    /**
     * The banner picture and its size in pixels.
     */
    public static class Cover implements Serializable {

        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}

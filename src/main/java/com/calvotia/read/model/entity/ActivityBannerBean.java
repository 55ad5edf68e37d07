/*
 * Holds a banner's cover image, its expired_at value and its link, with a nested cover type for
 * the image URL and size. Both classes implement Serializable, so instances can go through Java
 * serialization together.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;

public class ActivityBannerBean implements Serializable {

    private CoverDTO cover;
    /**
     * Kept as a plain int and never converted or checked here.
     */
    private int expired_at;
    private String link;

    public CoverDTO getCover() {
        return this.cover;
    }

    public int getExpired_at() {
        return this.expired_at;
    }

    public String getLink() {
        return this.link;
    }

    public void setCover(CoverDTO cover) {
        this.cover = cover;
    }

    public void setExpired_at(int expired_at) {
        this.expired_at = expired_at;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public static class CoverDTO implements Serializable {

        private String url;
        /**
         * Boxed so that a missing size stays null in the field; the getters turn null into 0.
         */
        private Integer width;
        private Integer height;

        public String getUrl() {
            return url;
        }

        /**
         * 0 when the server leaves the size out.
         */
        public int getWidth() {
            return width == null ? 0 : width;
        }

        public int getHeight() {
            return height == null ? 0 : height;
        }

    }
}

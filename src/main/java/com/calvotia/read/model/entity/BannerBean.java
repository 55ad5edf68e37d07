package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * A banner of the shelf or the bookstore: target "h5" or "app" says how BannerManager opens url.
 */
public class BannerBean implements Serializable {

    private String target;
    private String url;

    public String getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }
}

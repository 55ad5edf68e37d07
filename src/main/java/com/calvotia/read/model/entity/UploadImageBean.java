package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * An uploaded image: the id a profile update names and the path it is served from.
 */
public class UploadImageBean implements Serializable {

    private String id;
    private String path;

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}

package com.calvotia.read.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Pre-signed URLs the log files are uploaded to.
 */
public class UploadLogBean implements Serializable {

    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }
}

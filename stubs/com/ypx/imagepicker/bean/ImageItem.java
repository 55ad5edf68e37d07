// Stand-in for YImagePicker (not served), handing on to the system picker; only the members this app calls.
package com.ypx.imagepicker.bean;

import android.content.Context;
import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
    private String uriPath;
    private String cropUrl;

    public static ImageItem withPath(Context context, String path) {
        ImageItem item = new ImageItem();
        item.path = path;
        item.setUriPath(path);
        return item;
    }

    public String getPath() {
        return path;
    }

    public void setUriPath(String uriPath) {
        this.uriPath = uriPath;
    }

    public String getCropUrl() {
        return cropUrl;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl;
    }
}

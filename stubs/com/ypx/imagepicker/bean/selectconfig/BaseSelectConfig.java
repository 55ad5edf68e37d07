// Stand-in for YImagePicker (not served), handing on to the system picker; only the members this app calls.
package com.ypx.imagepicker.bean.selectconfig;

import com.ypx.imagepicker.bean.MimeType;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/** The system picker takes only the MIME types and the count; the gallery look settings are kept and not used. */
public class BaseSelectConfig implements Serializable {
    private int maxCount = 9;
    private Set<MimeType> mimeTypes = MimeType.ofImage();

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMimeTypes(Set<MimeType> mimeTypes) {
        this.mimeTypes = new HashSet<>(mimeTypes);
    }

    public Set<MimeType> getMimeTypes() {
        return mimeTypes;
    }

    public void setColumnCount(int count) {
    }

    public void setShowVideo(boolean show) {
    }

    public void setShowImage(boolean show) {
    }

    public void setCanPreviewVideo(boolean can) {
    }

    public void setShowCamera(boolean show) {
    }

    public void setVideoSinglePick(boolean single) {
    }

    public void setSinglePickImageOrVideoType(boolean single) {
    }

    public void setMaxVideoDuration(long ms) {
    }

    public void setMinVideoDuration(long ms) {
    }

    public void setSingleCropCutNeedTop(boolean top) {
    }
}

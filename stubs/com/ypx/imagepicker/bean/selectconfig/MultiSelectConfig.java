// Stand-in for YImagePicker (not served), handing on to the system picker; only the members this app calls.
package com.ypx.imagepicker.bean.selectconfig;

public class MultiSelectConfig extends BaseSelectConfig {
    public void setShowOriginalCheckBox(boolean show) {
    }

    public void setSelectMode(int mode) {
    }

    public void setDefaultOriginal(boolean original) {
    }

    public void setShowCameraInAllMedia(boolean show) {
    }

    public void setPreview(boolean preview) {
    }

    public void setSinglePickAutoComplete(boolean auto) {
    }
}

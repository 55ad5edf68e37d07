// Stand-in for YImagePicker (not served), handing on to the system picker; only the members this app calls.
package com.ypx.imagepicker.bean.selectconfig;

import java.io.Serializable;

/** Only the ratio counts here: the crop keeps the largest centred part of the image of that ratio. */
public class CropConfig implements Serializable {
    int ratioX = 1;
    int ratioY = 1;

    public void setCropRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
    }

    public void setCropRectMargin(int margin) {
    }

    public void setCircle(boolean circle) {
    }

    public void setCropStyle(int style) {
    }

    public void setCropGapBackgroundColor(int color) {
    }

    public int getCropRatioX() {
        return ratioX;
    }

    public int getCropRatioY() {
        return ratioY;
    }
}

// Stand-in for YImagePicker (not served), handing on to the system picker; only the members this app calls.
package com.ypx.imagepicker.bean;

public enum PickerError {
    CANCEL(-26883), MIMETYPES_EMPTY(-26887), PRESENTER_NOT_FOUND(-26889);

    private final int code;

    PickerError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

/*
 * Serializable holder for one flag, read through isShow_video_btn, which stays false until
 * setShow_video_btn stores a value.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;

public class AdVideoSwitchBean implements Serializable {
    /**
     * 激励视频广告页面观看视频的开关
     */
    private boolean show_video_btn;

    public void setShow_video_btn(boolean show_video_btn) {
        this.show_video_btn = show_video_btn;
    }

    public boolean isShow_video_btn() {
        return show_video_btn;
    }
}

/*
 * Describes one cell of an image or video list, where viewType picks the cell kind by matching it
 * against IMG_ADD (0), IMG_CONTENT (1) or VIDEO_CONTENT (2). Beyond that, it only stores the URLs
 * and image id for the cell.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;

public class AddImgBean implements Serializable {

    public static int IMG_ADD = 0;

    public static int IMG_CONTENT = 1;

    public static int VIDEO_CONTENT = 2;

    /**
     * Meant to hold one of the three constants, but the setter accepts any int without checking.
     */
    private int viewType;
    private String url;
    private String coverImgUrl;//视频封面预览图
    private String imgId;//图片id

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getImgId() {
        return imgId;
    }

    public String getUrl() {
        return url;
    }

    public int getViewType() {
        return viewType;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}

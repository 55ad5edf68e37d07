/*
 * Holds one reading-history record: the content type, the latest chapter read (by id and index),
 * the time of that read, and the book or drama details. Gson fills the record, and it takes the
 * details object from either a "novel" or a "playlet" key.
 */
package com.calvotia.read.model.entity;

import com.google.gson.annotations.SerializedName;

public class BookReadRecordBean extends BaseEmptyBean {
    private int content_type;
    private String id;
    private String latest_chapter_id;
    private int latest_chapter_idx;
    /**
     * When reading JSON, Gson accepts either the "novel" or the "playlet" key for this field; when
     * writing, it uses "novel".
     */
    @SerializedName(alternate = "playlet", value = "novel")
    private BookDetailsBean novel;
    private long latest_read_at;

    /**
     * Builds a placeholder record whose only value is view type 4, set through the inherited
     * setViewType; all of its own fields stay null or 0.
     */
    public static BookReadRecordBean createEmptyData() {
        BookReadRecordBean bean = new BookReadRecordBean();
        bean.setViewType(4);
        return bean;
    }

    public int getContentType() {
        return content_type;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getId() {
        return id;
    }

    public String getLatest_chapter_id() {
        return latest_chapter_id;
    }

    public int getLatest_chapter_idx() {
        return latest_chapter_idx;
    }

    public BookDetailsBean getNovel() {
        return novel;
    }

    public long getLatest_read_at() {
        return latest_read_at;
    }

    /**
     * True only when content_type is 2; a missing field (0) and every other value count as not
     * drama.
     */
    public boolean isDrama(){
        return content_type == 2;
    }

    public void setContentType(int content_type) {
        this.content_type = content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatest_chapter_id(String latest_chapter_id) {
        this.latest_chapter_id = latest_chapter_id;
    }

    public void setLatest_chapter_idx(int latest_chapter_idx) {
        this.latest_chapter_idx = latest_chapter_idx;
    }

    public void setNovel(BookDetailsBean novel) {
        this.novel = novel;
    }

    public void setLatest_read_at(long latest_read_at) {
        this.latest_read_at = latest_read_at;
    }
}

/*
 * Wraps one list entry that Gson fills from JSON. It carries a content type, ids, ad and recommend
 * flags, a selection flag, and the book details found under either novel or playlet.
 * createEmptyData builds a placeholder entry with view type 4, set through the inherited
 * setViewType.
 */
package com.calvotia.read.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookInfoBean extends BaseEmptyBean implements Serializable {
    private int content_type;
    private String id;
    private boolean is_ad;
    private boolean is_recommend;
    /**
     * Gson accepts either key, novel or playlet, for this field; when neither is present it stays
     * null.
     */
    @SerializedName(value = "novel", alternate = {"playlet"})
    private BookDetailsBean novel;
    private String user_id;
    private boolean isSelect = false;
    private boolean lastest_serialized_chapter_unread = false;


    /**
     * Only the view type is set here. novel and the other fields keep their defaults, so getNovel
     * on this entry returns null.
     */
    public static BookInfoBean createEmptyData() {
        BookInfoBean data = new BookInfoBean();
        data.setViewType(4);
        return data;
    }



    /**
     * getContentType and getContent_type read the same field, and both setters below write it.
     */
    public int getContentType() {
        return content_type;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getId() {
        return id;
    }

    public BookDetailsBean getNovel() {
        return novel;
    }

    public String getUser_id() {
        return user_id;
    }


    /**
     * True only when content_type is 2; the default 0 and any other value give false.
     */
    public boolean isDrama() {
        return content_type == 2;
    }

    public boolean isIs_ad() {
        return is_ad;
    }

    public boolean isIs_recommend() {
        return is_recommend;
    }


    public boolean isLastest_serialized_chapter_unread() {
        return lastest_serialized_chapter_unread;
    }

    public boolean isSelect() {
        return isSelect;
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

    public void setIs_ad(boolean is_ad) {
        this.is_ad = is_ad;
    }

    public void setIs_recommend(boolean is_recommend) {
        this.is_recommend = is_recommend;
    }


    public void setLastest_serialized_chapter_unread(boolean lastest_serialized_chapter_unread) {
        this.lastest_serialized_chapter_unread = lastest_serialized_chapter_unread;
    }

    public void setNovel(BookDetailsBean novel) {
        this.novel = novel;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}

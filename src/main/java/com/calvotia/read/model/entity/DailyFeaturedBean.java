/*
 * Carries one featured book entry: author, cover, counts, serial status, summary, title, update
 * time, collection flag and tags. Almost every member is a plain getter/setter pair. The
 * exceptions are getSummary and getTitle, which return an empty string instead of null, so callers
 * can show the text without a null check. Serializing an instance also requires the tags list and
 * every tag in it to be serializable.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;
import java.util.List;

public class DailyFeaturedBean implements Serializable {
    private String author;
    private String author_id;
    private String cover;
    private String id;
    private boolean is_collected;
    private String last_chapter_title;
    private int like_num;
    private int read_num;
    private int serial_status;
    private String summary;
    private String title;
    /**
     * Kept as the raw string; no parsing or formatting happens in this class.
     */
    private String updated_at;
    /**
     * Has no default value, so it stays null until setTags is called.
     */
    private List<BookHotTagBean> tags;


    public String getAuthor() {
        return this.author;
    }

    public String getAuthor_id() {
        return this.author_id;
    }

    public String getCover() {
        return this.cover;
    }

    public String getId() {
        return this.id;
    }

    public String getLast_chapter_title() {
        return this.last_chapter_title;
    }

    public int getLike_num() {
        return this.like_num;
    }

    public int getRead_num() {
        return this.read_num;
    }

    public int getSerial_status() {
        return this.serial_status;
    }

    public String getSummary() {
        // A bean whose summary was never set, or was set to null, returns "" here.
        return this.summary == null ? "" : this.summary;
    }

    public List<BookHotTagBean> getTags() {
        // Returns the stored list itself, so any change a caller makes to it also changes this
        // bean.
        return this.tags;
    }

    public String getTitle() {
        return this.title == null ? "" : this.title;
    }

    public String getUpdated_at() {
        return this.updated_at;
    }

    /**
     * The getter name follows the boolean "is" prefix rule applied to the field name is_collected.
     */
    public boolean isIs_collected() {
        return this.is_collected;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_collected(boolean is_collected) {
        this.is_collected = is_collected;
    }

    public void setLast_chapter_title(String last_chapter_title) {
        this.last_chapter_title = last_chapter_title;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public void setSerial_status(int serial_status) {
        this.serial_status = serial_status;
    }

    public void setSummary(String summary) {
        // Null is accepted here, and getSummary hides it from readers.
        this.summary = summary;
    }

    public void setTags(List<BookHotTagBean> tags) {
        // Stores the given reference rather than a copy.
        this.tags = tags;
    }

    public void setTitle(String title) {
        // Null is stored as is; getTitle turns it into "".
        this.title = title;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}

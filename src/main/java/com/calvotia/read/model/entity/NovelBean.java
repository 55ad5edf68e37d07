/*
 * Stores one book's details: identity, author, cover, serial and online status, chapter range and
 * count, summary, language, and the discount, wait-free, ad-free and time-limited offer objects
 * attached to it. Getters return fields as stored, except alias_id, cover and title, which replace
 * null with a fixed default. SearchBookInfoBean holds a similar shape, but this class keeps
 * chapter ids as strings.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;

public class NovelBean implements Serializable {

    private String id;
    private String author;
    private String title;
    private String author_id;
    private String cover;
    private String updated_at;
    /**
     * serial_status and online_status are raw ints. No values are named or checked here, and both
     * read 0 when unset.
     */
    private int serial_status;
    private int online_status;
    /**
     * first_chapter_id and last_chapter_id are Strings here, while SearchBookInfoBean keeps them
     * as int. Moving a value between the two classes needs parsing or formatting.
     */
    private String first_chapter_id;
    private String summary;
    private TimeLimitedDiscountBean time_limited_discount;
    private String alias_id;
    private WaitingFreeBean waiting_free;
    private AdFreeBean ad_free;
    private String language;
    private String last_chapter_id;
    /**
     * chapter_count is separate from the first and last chapter ids, and nothing here keeps it
     * consistent with them.
     */
    private int chapter_count;

    private TimeLimitedInfoBean time_limited_info;

    public AdFreeBean getAd_free() {
        return ad_free;
    }

    /**
     * A null alias_id reads as the string "0", not "". A caller testing for an empty alias never
     * sees one, so "0" is the value that marks a missing alias.
     */
    public String getAlias_id() {
        return alias_id==null?"0":alias_id;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    /**
     * A null cover reads as "". SearchBookInfoBean.getCover returns null instead, so code handling
     * both must allow for either.
     */
    public String getCover() {
        return cover==null?"":cover;
    }

    public String getFirst_chapter_id() {
        return first_chapter_id;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getLast_chapter_id() {
        return last_chapter_id;
    }

    public int getOnline_status() {
        return online_status;
    }

    public int getSerial_status() {
        return serial_status;
    }

    public String getSummary() {
        return summary;
    }

    public TimeLimitedDiscountBean getTime_limited_discount() {
        return time_limited_discount;
    }

    public TimeLimitedInfoBean getTime_limited_info() {
        return time_limited_info;
    }

    /**
     * A null title reads as "", so a book with no title still gives a usable string.
     */
    public String getTitle() {
        return title==null?"":title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public WaitingFreeBean getWaiting_free() {
        return waiting_free;
    }

    public void setAlias_id(String alias_id) {
        this.alias_id = alias_id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFirst_chapter_id(String first_chapter_id) {
        this.first_chapter_id = first_chapter_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLast_chapter_id(String last_chapter_id) {
        this.last_chapter_id = last_chapter_id;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public void setSerial_status(int serial_status) {
        this.serial_status = serial_status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTime_limited_discount(TimeLimitedDiscountBean time_limited_discount) {
        this.time_limited_discount = time_limited_discount;
    }

    public void setTime_limited_info(TimeLimitedInfoBean time_limited_info) {
        this.time_limited_info = time_limited_info;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setWaiting_free(WaitingFreeBean waiting_free) {
        this.waiting_free = waiting_free;
    }
}

/*
 * Carries one book entry of a most-searched list: its ids (id, novel_id, alias_id), author,
 * category, cover images, rating, views, chapter count and serial status, plus nested beans for
 * ad-free, all-chapter-free, waiting-free and time-limited offers. It is a plain Serializable
 * holder in which each setter stores its value as given and each getter returns it unchanged. The
 * one exception is getAlias_id, which returns "0" in place of null. Nothing here validates or
 * links the fields, so every String and nested-bean getter except getAlias_id may return null.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * Implements Serializable, so under Java serialization each nested bean held here must also be
 * serializable, or writing the instance throws NotSerializableException.
 */
public class BookMostSearchedBean implements Serializable {
    private AdFreeBean ad_free;
    private String alias_id;
    private AllChapterFreeBean all_chapter_free;
    private String author;
    private String author_id;
    private String category;
    private int chapter_count;
    private String cover;
    private String id;
    /**
     * index is a plain int that no method here interprets; it is 0 until set.
     */
    private int index;
    private String novel_cover;
    private String novel_id;
    private String rating;
    /**
     * serial_status is an int code that is stored and returned unchanged; this class gives its
     * values no meaning.
     */
    private int serial_status;
    private String summary;
    private TimeLimitedDiscountBean time_limited_discount;
    private TimeLimitedInfoBean time_limited_info;
    private String title;
    private String views;
    private WaitingFreeBean waiting_free;

    public AdFreeBean getAd_free() {
        return ad_free;
    }

    public String getAlias_id() {
        // Returns "0" instead of null, so callers can compare or parse the id without a null
        // check; an empty string is returned as is and is not replaced.
        return alias_id == null ? "0" : alias_id;
    }

    public AllChapterFreeBean getAll_chapter_free() {
        return all_chapter_free;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public String getCategory() {
        return category;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getNovel_cover() {
        return novel_cover;
    }

    public String getNovel_id() {
        return novel_id;
    }

    public String getRating() {
        return rating;
    }

    public int getSerial_status() {
        return serial_status;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Backed by the time_limited_info field even though the name follows the bean type; this pair,
     * getTimeLimitedInfoBean and setTimeLimitedInfoBean, is the only way code reaches that field.
     */
    public TimeLimitedInfoBean getTimeLimitedInfoBean() {
        return time_limited_info;
    }

    public TimeLimitedDiscountBean getTime_limited_discount() {
        return time_limited_discount;
    }

    public String getTitle() {
        return title;
    }

    public String getViews() {
        return views;
    }

    public WaitingFreeBean getWaiting_free() {
        return waiting_free;
    }

    public void setAd_free(AdFreeBean ad_free) {
        this.ad_free = ad_free;
    }

    public void setAlias_id(String alias_id) {
        // Accepts null; the stored null becomes "0" only when read back through getAlias_id.
        this.alias_id = alias_id;
    }

    public void setAll_chapter_free(AllChapterFreeBean all_chapter_free) {
        this.all_chapter_free = all_chapter_free;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNovel_cover(String novel_cover) {
        this.novel_cover = novel_cover;
    }

    public void setNovel_id(String novel_id) {
        this.novel_id = novel_id;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSerial_status(int serial_status) {
        this.serial_status = serial_status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTimeLimitedInfoBean(TimeLimitedInfoBean time_limited_info) {
        this.time_limited_info = time_limited_info;
    }
    public void setTime_limited_discount(TimeLimitedDiscountBean time_limited_discount) {
        this.time_limited_discount = time_limited_discount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setWaiting_free(WaitingFreeBean waiting_free) {
        this.waiting_free = waiting_free;
    }
}

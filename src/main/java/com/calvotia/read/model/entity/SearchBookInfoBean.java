/*
 * Stores one book as listed in search results: identity, author, cover, chapter range and count,
 * statuses, summary, language, and the discount, wait-free, ad-free, all-chapter-free and
 * time-limited offer objects. It extends BaseEmptyBean, whose setViewType lets createEmptyBean
 * produce a placeholder item. Getters return fields as stored, except alias_id, which falls back
 * to "0". Unlike NovelBean, title and cover can come back null.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;

public class SearchBookInfoBean extends BaseEmptyBean implements Serializable {

    private String id;
    private String author;
    private String title;
    private String author_id;
    private String cover;
    private String updated_at;
    /**
     * The chapter ids here are ints, read as 0 when absent, while NovelBean keeps the same ids as
     * Strings.
     */
    private int first_chapter_id;
    private int last_chapter_id;
    private int chapter_count;
    private int serial_status;
    private int online_status;
    private String summary;
    private TimeLimitedDiscountBean time_limited_discount;
    private String alias_id;
    private WaitingFreeBean waiting_free;
    private AdFreeBean ad_free;
    private String language;

    /**
     * createEmptyBean builds a new instance, sets view type 4 through the inherited setViewType,
     * and leaves every other field at its default. For example, its getTitle() and getCover()
     * return null, getChapter_count() returns 0, and getAlias_id() returns "0".
     */
    public static SearchBookInfoBean createEmptyBean() {

        SearchBookInfoBean bean = new SearchBookInfoBean();
        bean.setViewType(4);
        return bean;
    }


    /**
     * all_chapter_free exists here but has no counterpart in NovelBean, so it is dropped when
     * copying a search result into a NovelBean.
     */
    private AllChapterFreeBean all_chapter_free;

    private TimeLimitedInfoBean time_limited_info;

    public AdFreeBean getAd_free() {
        return ad_free;
    }

    /**
     * A null alias_id reads as "0", the same fallback NovelBean uses.
     */
    public String getAlias_id() {
        return alias_id==null?"0":alias_id;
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

    public int getChapter_count() {
        return chapter_count;
    }

    /**
     * getCover returns the raw field, which is null for an empty bean or a result without a cover,
     * unlike NovelBean.getCover.
     */
    public String getCover() {
        return cover;
    }

    public int getFirst_chapter_id() {
        return first_chapter_id;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public int getLast_chapter_id() {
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
     * getTitle has no fallback, so callers must handle null, including on beans from
     * createEmptyBean.
     */
    public String getTitle() {
        return title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public WaitingFreeBean getWaiting_free() {
        return waiting_free;
    }

    public void setAd_free(AdFreeBean ad_free) {
        this.ad_free = ad_free;
    }

    public void setAlias_id(String alias_id) {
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

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFirst_chapter_id(int first_chapter_id) {
        this.first_chapter_id = first_chapter_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLast_chapter_id(int last_chapter_id) {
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

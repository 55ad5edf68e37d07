/*
 * Describes one book in a category list: ids, author, cover, summary, status ints and five nested
 * offer beans, each with a plain getter and setter. It extends BaseEmptyBean, so the same list can
 * also hold a placeholder row from createEmptyData, which only sets the inherited view type. Only
 * getAlias_id substitutes a default; every other getter returns the stored value, null or 0
 * included.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;

public class ClassifyBookInfoBean extends BaseEmptyBean implements Serializable {

    /**
     * ad_free, all_chapter_free, time_limited_discount, time_limited_info and waiting_free stay
     * null until set, so each must be null-checked before use.
     */
    private AdFreeBean ad_free;
    private String alias_id;
    private AllChapterFreeBean all_chapter_free;
    private String author;
    private String author_id;
    /**
     * chapter_count, online_status and serial_status are ints, so an unset value reads 0 and
     * cannot be told apart from a real 0.
     */
    private int chapter_count;
    private String cover;
    /**
     * first_chapter_id and last_chapter_id are strings with no defaults and read null when unset.
     */
    private String first_chapter_id;
    private String id;
    private String language;
    private String last_chapter_id;
    private int online_status;
    private int serial_status;
    private String summary;
    private TimeLimitedDiscountBean time_limited_discount;
    private TimeLimitedInfoBean time_limited_info;
    private String title;
    private String updated_at;
    private WaitingFreeBean waiting_free;

    /**
     * Builds a placeholder item: view type 4 is set through the inherited setter and every data
     * field stays at its default, so getId returns null and getAlias_id returns "0".
     */
    public static ClassifyBookInfoBean createEmptyData() {
        ClassifyBookInfoBean classifyBookInfoBean = new ClassifyBookInfoBean();
        classifyBookInfoBean.setViewType(4);
        return classifyBookInfoBean;
    }

    public AdFreeBean getAd_free() {
        return ad_free;
    }

    /**
     * Only null becomes "0"; an empty string is returned as "", unlike
     * ChapterDetailsBean.getPrev_id, which also maps "" to "0".
     */
    public String getAlias_id() {
        String aliasId = this.alias_id;
        if (aliasId == null) {
            aliasId = "0";
        }

        return aliasId;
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

    public String getCover() {
        return cover;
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

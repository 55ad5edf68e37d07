/*
 * Book item for tag-based lists, built on BaseEmptyBean so one list can mix real books with
 * placeholder rows. createEmptyData() makes such a row by setting view type 4 and leaving every
 * book field at its default. The id, category and alias getters turn null into fixed defaults,
 * while the setters store values unchanged. isPlaylet() turns the int flag into a boolean.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;
import java.util.List;

public class TagsBookBean extends BaseEmptyBean implements Serializable {

    private String alias_id;
    private AdFreeBean ad_free;
    private AllChapterFreeBean all_chapter_free;
    private String author;
    private String author_id;
    private String category;
    private int chapter_count;
    private String cover;
    private String id;
    private boolean is_collected;
    private int is_playlet; // 1 for a short drama
    private String last_chapter_title;
    private int like_num;
    private String rating;
    private int serial_status;// 连载状态
    private int read_num;
    private String summary;
    private List<BookHotTagBean> tags;
    private TimeLimitedDiscountBean time_limited_discount;
    private TimeLimitedInfoBean time_limited_info;
    private String title;
    private String updated_at;
    private String views;

    private WaitingFreeBean waiting_free;

    /**
     * Zero until setTokenRefreshTime is called; nothing in this class updates it on its own.
     */
    private long tokenRefreshTime; //刷新token时间戳


    /**
     * Placeholder row: only the inherited view type is set to 4. Title, cover and the other fields
     * stay null or zero, and the defaulting getters return "" for id, "" for category and "0" for
     * alias.
     */
    public static TagsBookBean createEmptyData() {
        TagsBookBean emptyBean = new TagsBookBean();
        emptyBean.setViewType(4);
        return emptyBean;
    }

    public AdFreeBean getAd_free() {
        return ad_free;
    }

    /**
     * Null becomes "0", but an empty string is returned as is, so callers may see either "" or "0"
     * for a missing alias.
     */
    public String getAlias_id() {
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

    /**
     * Null becomes ""; the field itself still holds null, since the setter stores whatever it is
     * given.
     */
    public String getCategory() {
        return category == null ? "" : category;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Null becomes "" so callers can compare or concatenate without a null check, but "" is then a
     * possible id.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * Only the exact value 1 counts; 0, 2 or any other number gives false.
     */
    public boolean isPlaylet() {
        return is_playlet == 1;
    }

    public boolean isIs_collected() {
        return is_collected;
    }

    public String getLast_chapter_title() {
        return last_chapter_title;
    }

    public int getLike_num() {
        return like_num;
    }

    public String getRating() {
        return rating;
    }

    public int getRead_num() {
        return read_num;
    }

    public int getSerial_status() {
        return serial_status;
    }

    public String getSummary() {
        return summary;
    }

    public List<BookHotTagBean> getTags() {
        return tags;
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

    public long getTokenRefreshTime() {
        return tokenRefreshTime;
    }

    public String getUpdated_at() {
        return updated_at;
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

    public void setIs_collected(boolean is_collected) {
        this.is_collected = is_collected;
    }

    public void setLast_chapter_title(String last_chapter_title) {
        this.last_chapter_title = last_chapter_title;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public void setSerial_status(int serial_status) {
        this.serial_status = serial_status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTags(List<BookHotTagBean> tags) {
        this.tags = tags;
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

    public void setTokenRefreshTime(long tokenRefreshTime) {
        this.tokenRefreshTime = tokenRefreshTime;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setWaiting_free(WaitingFreeBean waiting_free) {
        this.waiting_free = waiting_free;
    }
}

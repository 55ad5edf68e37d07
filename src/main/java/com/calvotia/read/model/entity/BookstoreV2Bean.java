/*
 * Models one bookstore module as Gson reads it: title, cover, id, trace, style code, show-all
 * flag, bucket infos, and a list of BookstoreV2DTO items. Each item carries one entry's ids, text,
 * images, url and target, stats, tags, strategy data and offer beans. Int constants name module
 * codes from BANNER (1) to DRAMA_GRID (100), but no field or method here reads them, so callers
 * must match style against them. Several String getters on the item replace null with "" or "0";
 * the other getters, including every list, map and bean getter, return whatever is stored, null
 * included.
 */
package com.calvotia.read.model.entity;

import com.google.gson.annotations.SerializedName;
import com.calvotia.read.model.BookshelfBucketInfoBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BookstoreV2Bean implements Serializable {
    public static final int BANNER = 1;       // 书城banner
    public static final int BEST_NOVEL = 2;    // 精选推荐
    public static final int POPULAR_STORIES = 3; //  Popular Stories
    public static final int KIKI_TRENDING = 4;
    public static final int SPECIAL_FEATURE = 5;
    public static final int HOT_CATEGORY = 6;     // 热门分类
    public static final int MOST_SEARCHED = 7;   //  MOST SEARCHED
    public static final int HOT_TAGS = 8;

    /**
     * DAILY_FEATURED_HEAD is 10001, far outside the 1–11 range of the other codes and DRAMA_GRID's
     * 100, and all thirteen codes are distinct.
     */
    public static final int DAILY_FEATURED_CONTENT = 9;
    public static final int DAILY_FEATURED_HEAD = 10001;
    public static final int WEEKlY = 10;
    public static final int WEREWOLF = 11;
    public static final int DRAMA_GRID = 100;

    /**
     * Read from the JSON key "bucket_infos"; it stays null when that key is absent.
     */
    @SerializedName("bucket_infos")
    private List<BookshelfBucketInfoBean> bucketInfos;
    private String cover;
    private String id;
    private List<BookstoreV2DTO> items;
    /**
     * A boxed Boolean, so an absent "show_all" key leaves null rather than false; getShowAll
     * returns that null, and unboxing it into a boolean throws NullPointerException.
     */
    @SerializedName("show_all")
    private Boolean showAll;
    /**
     * style is an unchecked int code and is 0 when the key is missing.
     */
    private int style;
    private String title;
    private String trace;
    private BookstoreV2DTO dailyFeaturedBean;
    private List<BookMostSearchedBean> mostSearchedBeans;


    public List<BookshelfBucketInfoBean> getBucketInfos() {
        return bucketInfos;
    }

    public String getCover() {
        return cover;
    }

    public BookstoreV2DTO getDailyFeaturedBean() {
        return dailyFeaturedBean;
    }

    public String getId() {
        return id;
    }

    public List<BookstoreV2DTO> getItems() {
        return items;
    }

    public List<BookMostSearchedBean> getMostSearchedBeans() {
        return mostSearchedBeans;
    }

    public Boolean getShowAll() {
        return showAll;
    }

    public int getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public String getTrace() {
        return trace;
    }

    public void setBucketInfos(List<BookshelfBucketInfoBean> bucketInfos) {
        this.bucketInfos = bucketInfos;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDailyFeaturedBean(BookstoreV2DTO dailyFeaturedBean) {
        this.dailyFeaturedBean = dailyFeaturedBean;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<BookstoreV2DTO> items) {
        this.items = items;
    }

    public void setMostSearchedBeans(List<BookMostSearchedBean> mostSearchedBeans) {
        this.mostSearchedBeans = mostSearchedBeans;
    }

    public void setShowAll(Boolean showAll) {
        this.showAll = showAll;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public static class BookstoreV2DTO implements Serializable {
        private String id;
        private String name;

        private String cover;
        private String image;
        private String novel_id;
        /**
         * Kept as the raw int from "is_playlet", and isPlaylet() turns it into a boolean; no
         * setter writes it, so only deserialization fills it.
         */
        @SerializedName("is_playlet")
        private int isPlaylet;
        private String url;
        private String target;

        private String title;
        private String alias_id;
        private String author; //作者名
        private String author_id; //作者Id
        private String last_chapter_title; //更新章节
        private String category; //分类
        private String rating; //评分
        /**
         * chapter_count and serial_status are 0 when missing, and serial_status is stored as given
         * with no mapping here.
         */
        private int chapter_count; //总章节数
        private int serial_status; //是否完结
        private String updated_at;
        private int updated_chapter;
        private String views;
        private int like_num;
        private int read_num;
        private String summary;
        private List<BookHotTagBean> tags;
        /**
         * Values are untyped: under Gson's default settings, JSON values read into Object come
         * back as maps, lists, strings, booleans or numbers as Double, so a 3 arrives as 3.0 and
         * an int consumer must convert it.
         */
        @SerializedName("strategy_info")
        private Map<String, Object> strategyInfo;
        /**
         * A primitive boolean, so a missing key reads as false; its getter is named
         * isIs_collected.
         */
        private boolean is_collected;
        private AdFreeBean ad_free; //免广告

        private TimeLimitedInfoBean time_limited_info; //限免

        private WaitingFreeBean waiting_free;//等免章节
        private TimeLimitedDiscountBean time_limited_discount; //限时折扣
        private AllChapterFreeBean all_chapter_free; //全书限免
        /**
         * A per-item most-searched list, separate from the outer bean's field of the same name;
         * the two lists are independent.
         */
        private List<BookMostSearchedBean> mostSearchedBeans;
        private String novel_cover;

        public AdFreeBean getAd_free() {
            return ad_free;
        }

        public String getAlias_id() {
            // Returns "0" for a null alias_id; no setter writes alias_id, so it is filled only
            // when deserialized.
            return alias_id == null ? "0" : alias_id;
        }

        public AllChapterFreeBean getAll_chapter_free() {
            return all_chapter_free;
        }

        public String getAuthor() {
            // author, category, last_chapter_title, summary and title are all read this way,
            // returning "" for null, so a missing value and an empty one look the same to callers.
            return author == null ? "" : author;
        }

        public String getAuthor_id() {
            return author_id;
        }

        public String getCategory() {
            return category == null ? "" : category;
        }

        public int getChapter_count() {
            return chapter_count;
        }

        public String getCover() {
            // cover, image and novel_cover are separate fields, each returned raw and possibly
            // null; no getter falls back from one to another.
            return cover;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }


        public boolean isIs_collected() {
            return is_collected;
        }

        public boolean isPlaylet() {
            // True only when the stored code is exactly 1; 0 from a missing key, 2, or any other
            // value gives false.
            return isPlaylet == 1;
        }

        public String getLast_chapter_title() {
            return last_chapter_title == null ? "" : last_chapter_title;
        }

        public int getLike_num() {
            return like_num;
        }

        public List<BookMostSearchedBean> getMostSearchedBeans() {
            return mostSearchedBeans;
        }

        public String getName() {
            return name;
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

        public int getRead_num() {
            return read_num;
        }

        public int getSerial_status() {
            return serial_status;
        }

        public Map<String, Object> getStrategyInfo() {
            return strategyInfo;
        }

        public String getSummary() {
            return summary == null ? "" : summary;
        }

        public List<BookHotTagBean> getTags() {
            return tags;
        }

        public String getTarget() {
            return target;
        }

        public TimeLimitedDiscountBean getTime_limited_discount() {
            return time_limited_discount;
        }
        public TimeLimitedInfoBean getTime_limited_info() {
            return time_limited_info;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getUpdated_chapter() {
            return updated_chapter;
        }

        public String getUrl() {
            return url;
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

        public void setImage(String image) {
            this.image = image;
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

        public void setMostSearchedBeans(List<BookMostSearchedBean> mostSearchedBeans) {
            this.mostSearchedBeans = mostSearchedBeans;
        }

        public void setName(String name) {
            this.name = name;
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

        public void setRead_num(int read_num) {
            this.read_num = read_num;
        }

        public void setSerial_status(int serial_status) {
            this.serial_status = serial_status;
        }

        public void setStrategyInfo(Map<String, Object> strategyInfo) {
            this.strategyInfo = strategyInfo;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTags(List<BookHotTagBean> tags) {
            this.tags = tags;
        }

        public void setTarget(String target) {
            this.target = target;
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

        public void setUpdated_chapter(int updated_chapter) {
            this.updated_chapter = updated_chapter;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public void setWaiting_free(WaitingFreeBean waiting_free) {
            this.waiting_free = waiting_free;
        }
    }
}

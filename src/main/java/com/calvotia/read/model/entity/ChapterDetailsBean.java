/*
 * Carries one chapter as the reader sees it: its text, navigation ids, price and payment fields,
 * unlock state and several nested offer beans. It also holds values the app fills in after
 * loading: userId, time and fromCache. Several string getters swap null for a fixed default so
 * display code can use them directly, while the rest return the raw field, null included. Beans
 * come from the no-argument constructor or the long positional one, and cloneObj makes a copy by
 * writing the bean to JSON and reading it back.
 */
package com.calvotia.read.model.entity;

import android.text.TextUtils;

import com.calvotia.read.model.UnlockSetting;

import java.util.List;

public class ChapterDetailsBean {

        /**
         * Gson, as used in cloneObj, takes these field names as JSON keys, so renaming a field
         * changes its key in the copy's round trip.
         */
        private String id;
        private String title;
        /**
         * idx is returned unchanged by both getIdx and getFlagIndex.
         */
        private int idx;
        private String prev_id;
        private String next_id;
        private String content;
        private int word_count;
        private String novel_id;
        private String price;
        private int thousand_word_price;
        private String paid;
        private int bonus;
        private int need_unlock_count;
        /**
         * unlock_status is returned unchanged by three getters, getUnlock_status, getUnlockStatus
         * and getHexFlags; none of them parses or defaults it.
         */
        private String unlock_status;
        private String total_coin;
        private String total_bonus;
        /**
         * total_price is an int while total_coin and total_bonus are strings, so combining them
         * needs parsing first.
         */
        private int total_price;
        private String updated_at;

        /**
         * userId and time are set after loading through setUserId and setTime; time is a boxed
         * Long and stays null until set.
         */
        private String userId;
        private Long time;
        /** 是否来源于缓存 */
        private boolean fromCache;

        private boolean ad_unlock_enabled;

        /**
         * Returns "" instead of null so views can bind the title without a check.
         */
        public final String getTitle() {
            String title = this.title;
            if (title == null) {
                title = "";
            }

            return title;
        }

        /**
         * Returns "0" when the field is null, so parsing a missing total does not fail; any other
         * string, numeric or not, is returned unchanged.
         */
        public final String getTotal_bonus() {
            String totalBonus = this.total_bonus;
            if (totalBonus == null) {
                totalBonus = "0";
            }

            return totalBonus;
        }

        public final String getTotal_coin() {
            String totalCoin = this.total_coin;
            if (totalCoin == null) {
                totalCoin = "0";
            }

            return totalCoin;
        }

        public final int getTotal_price() {
            return this.total_price;
        }

        /**
         * The field's MissionsBean.DailyBean tasks; the list itself may be null.
         */
        public final List<MissionsBean.DailyBean> getUnlock_ad_ids() {
            return this.unlock_ad_ids;
        }

        /** The ad-unlock tasks with their statuses as the reader's H5 ad unlock marks them. */
        public final void setUnlock_ad_ids(List<MissionsBean.DailyBean> unlock_ad_ids) {
            this.unlock_ad_ids = unlock_ad_ids;
        }

        public final UnlockSetting getUnlock_setting() {
            return this.unlock_setting;
        }

        public final String getUnlock_status() {
            return this.unlock_status;
        }

        public final String getUnlockStatus() {
            return this.unlock_status;
        }

        public final String getHexFlags() {
            return this.unlock_status;
        }

        public final List<String> getUnlocked_chapter_ids() {
            return this.unlocked_chapter_ids;
        }

        public final String getUpdated_at() {
            return this.updated_at;
        }

        public final String getUserId() {
            return this.userId;
        }

        public final WaitingFreeBean getWaiting_free() {
            return this.waiting_free;
        }

        public final int getWord_count() {
            return this.word_count;
        }

        public final boolean isFromCache() {
            return this.fromCache;
        }

       public final void setExpired_at(String expiredAt) {
            this.expired_at = expiredAt;
        }

        /**
         * Nothing in this class clears fromCache, so a marked bean stays marked, and a cloneObj
         * copy keeps the mark because Gson writes the flag too.
         */
        public final void markFromCache() {
            this.fromCache = true;
        }

        public final void setTime(Long time) {
            this.time = time;
        }

        public final void setUserId(String userId) {
            this.userId = userId;
        }



        /**
         * These nested lists and beans have no defaulting getters, so each may be null and callers
         * must check before reading them.
         */
        private List<MissionsBean.DailyBean> unlock_ad_ids;
        private List<MissionsBean.DailyBean> fallback_ads;
        private TimeLimitedInfoBean time_limited_info;
        private WaitingFreeBean waiting_free;
        private AdFreeBean ad_free;
        private AllChapterFreeBean all_chapter_free;
        private ChapterFreeUnlockConfigBean free_unlock_config;
        private TimeLimitedDiscountBean time_limited_discount;
        private List<String> unlocked_chapter_ids;

        private UnlockSetting unlock_setting;

        /**
         * The original_* getters have no defaults, unlike getTotal_coin and getTotal_bonus, so
         * they return null when unset.
         */
        private String original_total_coin;

        private String original_total_bonus;

        private String original_chapter_price;

        private String original_chapter_bonus;

        /**
         * paid_coin and paid_bonus are ints and read 0 when never set.
         */
        private int paid_coin;
        private int paid_bonus;

        public final AdFreeBean getAd_free() {
            return this.ad_free;
        }

        public final boolean getAd_unlock_enabled() {
            return this.ad_unlock_enabled;
        }

        /** The other-version reader turns the chapter's ad unlock on and off for all its pages. */
        public final void setAdUnlockEnabled(boolean enabled) {
            this.ad_unlock_enabled = enabled;
        }

        /** "true" when the server asks the reader to fetch the user again after this chapter (coins spent). */
        private String need_refresh_user;

        public final String getNeedRefreshUser() {
            return this.need_refresh_user;
        }

        public final AllChapterFreeBean getAll_chapter_free() {
            return this.all_chapter_free;
        }

        public final int getBonus() {
            return this.bonus;
        }

        public final String getContent() {
            String content = this.content;
            if (content == null) {
                content = "";
            }

            return content;
        }

        private String expired_at;

        public final String getExpired_at() {
            return this.expired_at;
        }

        /**
         * Returns a raw List, so elements come back unchecked and callers cast them to
         * MissionsBean.DailyBean themselves.
         */
        public final List getFallback_ads() {
            return this.fallback_ads;
        }

        public final ChapterFreeUnlockConfigBean getFree_unlock_config() {
            return this.free_unlock_config;
        }

        public final String getId() {
            return this.id;
        }

        public final int getIdx() {
            return this.idx;
        }

        public final int getFlagIndex() {
            return this.idx;
        }

        public final int getNeed_unlock_count() {
            return this.need_unlock_count;
        }

        public final String getNext_id() {
            return this.next_id;
        }

        public final String getNovel_id() {
            return this.novel_id;
        }

        public final String getOriginal_chapter_bonus() {
            return this.original_chapter_bonus;
        }

        public final String getOriginal_chapter_price() {
            return this.original_chapter_price;
        }

        public final String getOriginal_total_bonus() {
            return this.original_total_bonus;
        }

        public final String getOriginal_total_coin() {
            return this.original_total_coin;
        }

        /**
         * A null value becomes the string "false"; the value stays text, so callers compare it as
         * a string.
         */
        public final String getPaid() {
            String paid = this.paid;
            if (paid == null) {
                paid = "false";
            }

            return paid;
        }

        public final int getPaid_bonus() {
            return this.paid_bonus;
        }

        public final int getPaid_coin() {
            return this.paid_coin;
        }

        /**
         * TextUtils.isEmpty covers both null and "", so a prev_id of "" or null reports "0", while
         * "57" is returned as is.
         */
        public final String getPrev_id() {
            if (TextUtils.isEmpty(this.prev_id)) {
                return "0";
            }
            return prev_id;
        }

        /**
         * Same rule as getPrev_id: a price of null or "" gives "0", while "12" is returned
         * unchanged.
         */
        public final String getPrice() {
            if (TextUtils.isEmpty(this.price)) {
                return "0";
            }
            return price;
        }

        public final int getThousand_word_price() {
            return this.thousand_word_price;
        }

        public final Long getTime() {
            return this.time;
        }

        public final TimeLimitedDiscountBean getTime_limited_discount() {
            return this.time_limited_discount;
        }

        public final TimeLimitedInfoBean getTime_limited_info() {
            return this.time_limited_info;
        }


    /**
     * Gson in cloneObj builds the copy through this constructor, so every field starts at its Java
     * default before the JSON values are applied.
     */
    public ChapterDetailsBean() {
    }

    /**
     * Arguments are positional and many share a type, so swapping two String parameters still
     * compiles. Raw List arguments go into typed fields unchecked. thousand_word_price, fromCache
     * and need_refresh_user are not parameters and keep 0, false and null.
     */
    public ChapterDetailsBean(String id, String title, int idx, String prev_id, String next_id,
                              String content, int word_count, String novel_id, String price,
                              String paid, int bonus, int need_unlock_count,
                              String unlock_status,String total_coin,String total_bonus,
                              int total_price,String updated_at,String userId, Long time,
                              boolean ad_unlock_enabled,String original_total_coin,String original_total_bonus,
                              String original_chapter_price,String original_chapter_bonus,List unlock_ad_ids, List fallback_ads,
                              TimeLimitedInfoBean time_limited_info,WaitingFreeBean waiting_free,TimeLimitedDiscountBean time_limited_discount,List unlocked_chapter_ids,
                              AdFreeBean ad_free, AllChapterFreeBean all_chapter_free,ChapterFreeUnlockConfigBean free_unlock_config,
                              int paid_coin, int paid_bonus, UnlockSetting unlock_setting,String expired_at) {

        this.id = id;
        this.title = title;
        this.idx = idx;
        this.prev_id = prev_id;
        this.next_id = next_id;
        this.content = content;
        this.word_count = word_count;
        this.novel_id = novel_id;
        this.price = price;
        this.paid = paid;
        this.bonus = bonus;
        this.need_unlock_count = need_unlock_count;
        this.unlock_status = unlock_status;
        this.total_coin = total_coin;
        this.total_bonus = total_bonus;
        this.total_price = total_price;
        this.updated_at = updated_at;
        this.userId = userId;
        this.time = time;
        this.ad_unlock_enabled = ad_unlock_enabled;
        this.original_total_coin = original_total_coin;
        this.original_total_bonus = original_total_bonus;
        this.original_chapter_price = original_chapter_price;
        this.original_chapter_bonus = original_chapter_bonus;
        this.unlock_ad_ids = unlock_ad_ids;
        this.fallback_ads = fallback_ads;
        this.time_limited_info = time_limited_info;
        this.waiting_free = waiting_free;
        this.time_limited_discount = time_limited_discount;
        this.unlocked_chapter_ids = unlocked_chapter_ids;
        this.ad_free = ad_free;
        this.all_chapter_free = all_chapter_free;
        this.free_unlock_config = free_unlock_config;
        this.paid_coin = paid_coin;
        this.paid_bonus = paid_bonus;
        this.unlock_setting = unlock_setting;
        this.expired_at = expired_at;
    }

    /** A copy that shares no state with this bean, made by a Gson round trip. */
    public ChapterDetailsBean cloneObj() {
        // A new Gson is made on each call. Every non-static, non-transient field is written,
        // including userId, time and fromCache. Null fields are left out of the JSON and come back
        // null, and every nested type must be readable by Gson for the copy to succeed.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.fromJson(gson.toJson(this), ChapterDetailsBean.class);
    }
}

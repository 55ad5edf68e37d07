/*
 * Holds a task list split into sections (daily, weekly, one-time, progress tasks, and the older
 * read, ad and check-in challenge sections) plus a single options entry. Every task entry in these
 * sections, other than progress_tasks, is the nested DailyBean. DailyBean carries display text,
 * reward amounts, completion counters, timing and links. DailyBean also keeps lists of itself
 * (progress, fallback_ads), so one entry can hold sub-entries. Neither class computes anything
 * beyond the empty-string fallback for a null task name or title, and both implement Serializable
 * so a whole task tree can travel as one object.
 */
package com.calvotia.read.model.entity;

import com.calvotia.read.model.H5CustomParams;
import com.calvotia.read.model.ProgressTask;

import java.io.Serializable;
import java.util.List;

public class MissionsBean implements Serializable  {

    /**
     * options is a single DailyBean. Every other section here is a list.
     */
    private DailyBean options;
    private List<DailyBean> daily;
    private List<DailyBean> one_time;
    private List<DailyBean> weekly;
    /**
     * progress_tasks holds ProgressTask objects, not DailyBean, so these entries have none of
     * DailyBean's reward, timing or view-type fields. A DailyBean can also carry its own single
     * ProgressTask in progress_task.
     */
    private List<ProgressTask> progress_tasks;

    /**
     * List getters return the stored list itself, not a copy, and null when nothing was set. A
     * caller that sorts or removes items changes this object's data for every other reader.
     */
    public List<DailyBean> getDaily() {
        return daily;
    }

    public List<DailyBean> getOne_time() {
        return one_time;
    }

    public DailyBean getOptions() {
        return options;
    }

    public List<ProgressTask> getProgress_tasks() {
        return progress_tasks;
    }

    public List<DailyBean> getWeekly() {
        return weekly;
    }

    public void setDaily(List<DailyBean> daily) {
        this.daily = daily;
    }

    public void setOne_time(List<DailyBean> one_time) {
        this.one_time = one_time;
    }

    public void setOptions(DailyBean options) {
        this.options = options;
    }

    public void setProgress_tasks(List<ProgressTask> progress_tasks) {
        this.progress_tasks = progress_tasks;
    }

    public void setWeekly(List<DailyBean> weekly) {
        this.weekly = weekly;
    }

    /**
     * DailyBean is shared by every list section and by the options entry, so a field may be set
     * for one kind of task and left at its default (0, null or false) for another. Java
     * serialization of a DailyBean also serializes its nested lists and its H5CustomParams,
     * ProgressTask and ProductInfoBean objects, so those types must be serializable for it to
     * succeed.
     */
    public static class DailyBean  implements Serializable{
        /**
         * Eight distinct int codes, 1 to 8. Nothing in this class reads them, and viewType and
         * task_type are plain ints with no check against these codes, so any int can be stored
         * there.
         */
        public static final int DAILY_HEAD = 1;
        public static final int WEEKLY_HEAD = 2;
        public static final int ONE_TIME_HEAD = 3;
        public static final int H5 = 4;
        public static final int ADS = 5;
        public static final int PROGRESS = 6;
        public static final int DEFAULT = 7;
        public static final int PROGRESS_TASKS = 8;

        /**
         * title and name go through null-to-empty getters, but id is returned exactly as stored
         * and may be null.
         */
        private String id;
        private String title;
        private String name;
        private int max;
        private int group;
        private int bonus;
        private int coin;
        /**
         * The explicit 0 matches Java's default for int. finish_num and max are independent
         * fields, and nothing here keeps finish_num at or below max.
         */
        private int finish_num = 0;
        private int last_status;
        private int interval;
        private long next_begin_time;
        /**
         * Each DailyBean in progress is itself a full DailyBean with its own progress list, so
         * entries can nest to any depth. Serialization and any recursive walk cover the whole
         * tree.
         */
        private List<DailyBean> progress;
        private int viewType;
        private int task_type;
        private String url;
        private String quantifier;
        private String h5_ad_project;
        /**
         * fallback_ads uses the same DailyBean type as the main entries, so a fallback carries
         * every task field, most of them left at defaults.
         */
        private List<DailyBean> fallback_ads;
        private H5CustomParams custom_params;
        private int daily_h5_task_total_bonus;
        private int daily_h5_task_claimed_bonus;
        private int task_status;
        private int extra_ad_view_reward;
        /**
         * Both refresh times stay as raw strings. Nothing here parses them, so a badly formed
         * value only fails where a caller parses it.
         */
        private String daily_refresh_at_iso;
        private String weekly_refresh_at_iso;

        public int getBonus() {
            return bonus;
        }

        public int getCoin() {
            return coin;
        }

        public H5CustomParams getCustom_params() {
            return custom_params;
        }

        public int getDaily_h5_task_claimed_bonus() {
            return daily_h5_task_claimed_bonus;
        }

        public int getDaily_h5_task_total_bonus() {
            return daily_h5_task_total_bonus;
        }

        public String getDaily_refresh_at_iso() {
            return daily_refresh_at_iso;
        }

        public int getExtra_ad_view_reward() {
            return extra_ad_view_reward;
        }

        public List<DailyBean> getFallback_ads() {
            return fallback_ads;
        }

        public int getFinish_num() {
            return finish_num;
        }

        public int getGroup() {
            return group;
        }

        public String getH5_ad_project() {
            return h5_ad_project;
        }

        public String getId() {
            return id;
        }

        public int getInterval() {
            return interval;
        }

        public int getLast_status() {
            return last_status;
        }

        public int getMax() {
            return max;
        }

        /**
         * A null name is read as "", so setName(null) followed by getName() yields "" rather than
         * null, and callers can call String methods without a null check.
         */
        public String getName() {
            return name==null?"":name;
        }

        public long getNext_begin_time() {
            return next_begin_time;
        }

        public List<DailyBean> getProgress() {
            return progress;
        }

        /**
         * progress_task and the two progress_task bonus fields are declared further down the
         * class. Java lets methods use instance fields declared after them.
         */
        public ProgressTask getProgress_task() {
            return progress_task;
        }

        public int getProgress_task_claimable_bonus() {
            return progress_task_claimable_bonus;
        }

        public int getProgress_task_claimed_bonus() {
            return progress_task_claimed_bonus;
        }

        public String getQuantifier() {
            return quantifier;
        }

        public int getTask_status() {
            return task_status;
        }

        public int getTask_type() {
            return task_type;
        }

        /**
         * As with getName, a missing title reads as "", never null.
         */
        public String getTitle() {
            return title==null?"":title;
        }

        public String getUrl() {
            return url;
        }

        public int getViewType() {
            return viewType;
        }

        public String getWeekly_refresh_at_iso() {
            return weekly_refresh_at_iso;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setCustom_params(H5CustomParams custom_params) {
            this.custom_params = custom_params;
        }

        public void setDaily_h5_task_claimed_bonus(int daily_h5_task_claimed_bonus) {
            this.daily_h5_task_claimed_bonus = daily_h5_task_claimed_bonus;
        }

        public void setDaily_h5_task_total_bonus(int daily_h5_task_total_bonus) {
            this.daily_h5_task_total_bonus = daily_h5_task_total_bonus;
        }

        public void setDaily_refresh_at_iso(String daily_refresh_at_iso) {
            this.daily_refresh_at_iso = daily_refresh_at_iso;
        }

        public void setExtra_ad_view_reward(int extra_ad_view_reward) {
            this.extra_ad_view_reward = extra_ad_view_reward;
        }

        public void setFallback_ads(List<DailyBean> fallback_ads) {
            this.fallback_ads = fallback_ads;
        }

        public void setFinish_num(int finish_num) {
            this.finish_num = finish_num;
        }

        public void setGroup(int group) {
            this.group = group;
        }

        public void setH5_ad_project(String h5_ad_project) {
            this.h5_ad_project = h5_ad_project;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setLast_status(int last_status) {
            this.last_status = last_status;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNext_begin_time(long next_begin_time) {
            this.next_begin_time = next_begin_time;
        }

        public void setProgress(List<DailyBean> progress) {
            this.progress = progress;
        }

        public void setProgress_task(ProgressTask progress_task) {
            this.progress_task = progress_task;
        }

        public void setProgress_task_claimable_bonus(int progress_task_claimable_bonus) {
            this.progress_task_claimable_bonus = progress_task_claimable_bonus;
        }

        public void setProgress_task_claimed_bonus(int progress_task_claimed_bonus) {
            this.progress_task_claimed_bonus = progress_task_claimed_bonus;
        }

        public void setQuantifier(String quantifier) {
            this.quantifier = quantifier;
        }

        public void setTask_status(int task_status) {
            this.task_status = task_status;
        }

        public void setTask_type(int task_type) {
            this.task_type = task_type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public void setWeekly_refresh_at_iso(String weekly_refresh_at_iso) {
            this.weekly_refresh_at_iso = weekly_refresh_at_iso;
        }

        /**
         * These fields sit after the accessors but are ordinary instance fields: the two ints
         * start at 0 and progress_task starts null.
         */
        private int progress_task_claimable_bonus;
      private int progress_task_claimed_bonus;
      private ProgressTask progress_task;
        /**
         * The product a recharge-benefit task sells; null for other tasks.
         */
        private ProductInfoBean product;

        public ProductInfoBean getProduct() {
            return product;
        }

    }

    /**
     * Reading tasks, a section of the older task list; null when the server sends none.
     */
    private List<DailyBean> read;

    public List<DailyBean> getRead() {
        return read;
    }

    /**
     * Ad tasks (watch ads, lucky draw) and the check-in challenge, sections of the older task list.
     */
    private List<DailyBean> ad;
    private List<DailyBean> check_in_challenge;

    public List<DailyBean> getAd() {
        return ad;
    }

    public List<DailyBean> getCheck_in_challenge() {
        return check_in_challenge;
    }
}

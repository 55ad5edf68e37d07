/*
 * Stores a check-in history with reward amounts for jumping, watching an ad and extra rewards, a
 * continuous-day count, show and jump flags, a link, and a nested WatchAdBean. Its getters return
 * values as stored, except first_check_in_at and link, which read as "" when null. The nested
 * WatchAdBean carries its own flag and reward amounts with false and 0 defaults.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;
import java.util.Map;

public class SignRecordBean implements Serializable {

    private String first_check_in_at;
    /**
     * Reward ints default to 0 explicitly, matching Java's default for int.
     */
    private int jump_reward_bonus = 0;
    private int jump_reward_coin = 0;
    private int watch_ad_bonus = 0;
    private int extra_reward_bonus = 0;
    private int continuous_check_in_days = 0;
    /**
     * list maps String keys to untyped Object values. Callers must cast each value and handle a
     * null map when it was never set.
     */
    private Map<String, Object> list;
    private boolean is_show;
    private boolean can_jump;
    private String link;

    private WatchAdBean watch_ad;

    public int getContinuous_check_in_days() {
        return continuous_check_in_days;
    }

    public int getExtra_reward_bonus() {
        return extra_reward_bonus;
    }

    /**
     * A null first check-in time reads as "", so an empty string, not null, marks a record with no
     * first check-in.
     */
    public String getFirst_check_in_at() {
        return first_check_in_at==null?"":first_check_in_at;
    }

    public int getJump_reward_bonus() {
        return jump_reward_bonus;
    }

    public int getJump_reward_coin() {
        return jump_reward_coin;
    }

    /**
     * A null link reads as "".
     */
    public String getLink() {
        return link==null?"":link;
    }

    public Map<String, Object> getList() {
        return list;
    }

    /**
     * Returns the watch_ad object as stored, null when it was never filled. Note the camelCase
     * name, unlike the other snake_case accessors.
     */
    public WatchAdBean getWatchAd() {
        return watch_ad;

    }

    public int getWatch_ad_bonus() {
        return watch_ad_bonus;
    }

    public boolean isCan_jump() {
        return can_jump;
    }

    public boolean isIs_show() {
        return is_show;
    }

    public void setCan_jump(boolean can_jump) {
        this.can_jump = can_jump;
    }

    public void setContinuous_check_in_days(int continuous_check_in_days) {
        this.continuous_check_in_days = continuous_check_in_days;
    }

    public void setExtra_reward_bonus(int extra_reward_bonus) {
        this.extra_reward_bonus = extra_reward_bonus;
    }

    public void setFirst_check_in_at(String first_check_in_at) {
        this.first_check_in_at = first_check_in_at;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public void setJump_reward_bonus(int jump_reward_bonus) {
        this.jump_reward_bonus = jump_reward_bonus;
    }

    public void setJump_reward_coin(int jump_reward_coin) {
        this.jump_reward_coin = jump_reward_coin;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setList(Map<String, Object> list) {
        this.list = list;
    }

    /**
     * Both amounts start at 0 and status starts false, so an unset WatchAdBean reports no reward
     * and a false status.
     */
    public static class WatchAdBean implements Serializable{

        private boolean status = false;
        private int bonus = 0;
        private int coin = 0;

        public int getBonus() {
            return bonus;
        }

        public int getCoin() {
            return coin;
        }

        public boolean isStatus() {
            return status;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}

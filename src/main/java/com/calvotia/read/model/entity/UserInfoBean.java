/*
 * Holds one user's account profile as a serializable data object: identity and contact fields,
 * coin and bonus balances, two subscription records, experiment bucket assignments and a set of
 * attribution fields. The nested UserBucketInfoBean and VipInfo types hold the list entries and
 * the two subscription records. Three derived checks (isVip, isCoinPackVip, isReadPass) read only
 * each subscription's is_valid flag and treat a missing record as not valid. getBucketInfos swaps
 * in an empty list for null, and VipPeriod ties period codes to string resources. No state is
 * shared outside the instance, and calls need no particular order.
 */
package com.calvotia.read.model.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.calvotia.read.R;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 用户信息实体
 */
public class UserInfoBean implements Serializable {


    private String id;
    private String nickname;
    private String email;
    /**
     * Primitive fields such as this one cannot be null, so a value never set reads as 0 (or false
     * for booleans). Callers cannot tell "unset" apart from a real zero.
     */
    private int sex;
    private int bonus;
    private boolean auto_unlock;
    private int coin;
    private String avatar;
    private String last_active_device;
    private String last_login_at;
    private String last_login_ip;
    /**
     * Can be null. isVip and isReadPass check for null before reading is_valid, so a user with no
     * record counts as not subscribed rather than throwing.
     */
    private VipInfo vip_subscription;
    /**
     * Checked the same way by isVip and isCoinPackVip. It is independent of vip_subscription, and
     * both records can be valid at once.
     */
    private VipInfo coins_pack_subscription;
    /**
     * The explicit key binds the JSON name "bucket_infos" to this camelCase field. Without it,
     * Gson's default naming would look for "bucketInfos" and the list would stay null.
     */
    @SerializedName("bucket_infos")
    private List<UserBucketInfoBean> bucketInfos;
    private String ad_label;
    private String ads_att_book_id;
    /**
     * Boxed Double and the Long fields below return null when never set. Unboxing them into a
     * primitive (for example, double d = getAds_att_cumulative_pay_amount()) throws
     * NullPointerException, so null-check first.
     */
    private Double ads_att_cumulative_pay_amount;
    /**
     * The getter returns this reference as is, not a copy, and it may be null. Changes made
     * through the returned list change this bean.
     */
    private List<String> ads_att_effective_subscribe_product_id;
    private Long ads_att_last_active_timestamp;
    private Long ads_att_last_adcost_timestamp;
    private String ads_att_last_recharge_product_id;
    private Long ads_att_last_recharge_timestamp;
    /**
     * Unlike the neighbouring boxed attribution fields, this is a primitive int, so it defaults to
     * 0 rather than null.
     */
    private int ads_att_recharge_panel_id;
    private String ads_att_setting_id;
    private Long ads_att_timestamp;
    private String ads_att_user_layer;
    private String app_version;
    private String attribution_ad_setting_id;
    private String attribution_novel_id;
    private String attribution_ts;
    private String birthday;
    private String pre_att_success_adcost_setting_id;
    private Double pre_att_success_cumulative_pay_amount;
    private List<String> pre_att_success_effective_subscribe_product_id;
    private Long pre_att_success_last_active_timestamp;
    private Long pre_att_success_last_pre_att_success_timestamp;
    private String pre_att_success_last_recharge_product_id;
    private Long pre_att_success_last_recharge_timestamp;
    private Long pre_att_success_timestamp;
    private String pre_att_success_user_layer;
    private String socialite_id;
    private int status;
    /**
     * Stored as an int flag rather than a boolean, so any int value is accepted. The shown code
     * gives no meaning to values other than what callers assign.
     */
    private int is_new_user;
    /**
     * Like is_new_user, this is an int. Nothing here derives it from the coin, bonus or
     * subscription fields; it only holds whatever was set.
     */
    private int has_paid;
    private int phone_os_version;


    public String getId() {
        return id;
    }

    public String getAd_label() {
        return ad_label;
    }

    public String getAds_att_book_id() {
        return ads_att_book_id;
    }

    public Double getAds_att_cumulative_pay_amount() {
        return ads_att_cumulative_pay_amount;
    }

    public List<String> getAds_att_effective_subscribe_product_id() {
        return ads_att_effective_subscribe_product_id;
    }

    public Long getAds_att_last_active_timestamp() {
        return ads_att_last_active_timestamp;
    }

    public Long getAds_att_last_adcost_timestamp() {
        return ads_att_last_adcost_timestamp;
    }

    public String getAds_att_last_recharge_product_id() {
        return ads_att_last_recharge_product_id;
    }

    public Long getAds_att_last_recharge_timestamp() {
        return ads_att_last_recharge_timestamp;
    }

    public int getAds_att_recharge_panel_id() {
        return ads_att_recharge_panel_id;
    }

    public String getAds_att_setting_id() {
        return ads_att_setting_id;
    }

    public Long getAds_att_timestamp() {
        return ads_att_timestamp;
    }

    public String getAds_att_user_layer() {
        return ads_att_user_layer;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getAttribution_ad_setting_id() {
        return attribution_ad_setting_id;
    }

    public String getAttribution_novel_id() {
        return attribution_novel_id;
    }

    public String getAttribution_ts() {
        return attribution_ts;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPre_att_success_adcost_setting_id() {
        return pre_att_success_adcost_setting_id;
    }

    public Double getPre_att_success_cumulative_pay_amount() {
        return pre_att_success_cumulative_pay_amount;
    }

    public List<String> getPre_att_success_effective_subscribe_product_id() {
        return pre_att_success_effective_subscribe_product_id;
    }

    public Long getPre_att_success_last_active_timestamp() {
        return pre_att_success_last_active_timestamp;
    }

    public Long getPre_att_success_last_pre_att_success_timestamp() {
        return pre_att_success_last_pre_att_success_timestamp;
    }

    public String getPre_att_success_last_recharge_product_id() {
        return pre_att_success_last_recharge_product_id;
    }

    public Long getPre_att_success_last_recharge_timestamp() {
        return pre_att_success_last_recharge_timestamp;
    }

    public Long getPre_att_success_timestamp() {
        return pre_att_success_timestamp;
    }

    public String getPre_att_success_user_layer() {
        return pre_att_success_user_layer;
    }

    public String getSocialite_id() {
        return socialite_id;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_new_user() {
        return is_new_user;
    }

    public int getHas_paid() {
        return has_paid;
    }

    public int getPhone_os_version() {
        return phone_os_version;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The explicit initializer matches the int default of 0. It takes effect whenever the implicit
     * no-argument constructor runs.
     */
    private int benefit_bonus_send_times=0;

    public int getBenefit_bonus_send_times() {
        return benefit_bonus_send_times;
    }

    /**
     * Returns the stored list itself when present, so callers mutate the bean's own list. When the
     * field is null, it returns Collections.emptyList(), which is immutable: calling add on it
     * throws UnsupportedOperationException. After setBucketInfos(null), this still returns an
     * empty list, never null.
     */
    public List<UserBucketInfoBean> getBucketInfos() {
        return bucketInfos == null ? Collections.emptyList() : bucketInfos;
    }

    public void setBenefit_bonus_send_times(int benefit_bonus_send_times) {
        this.benefit_bonus_send_times = benefit_bonus_send_times;
    }

    /**
     * One experiment assignment per entry. Every field is bound to an explicit snake_case JSON
     * key, so the Java names can differ from the wire names.
     */
    public static class UserBucketInfoBean implements Serializable {
        @SerializedName("experiment_id")
        private String experimentId;
        @SerializedName("group")
        private String group;
        @SerializedName("is_fallback")
        private Boolean isFallback;
        @SerializedName("stage")
        private String stage;

        public String getExperimentId() {
            return experimentId;
        }

        public String getGroup() {
            return group;
        }

        public Boolean getIsFallback() {
            return isFallback;
        }

        public String getStage() {
            return stage;
        }

        public void setExperimentId(String experimentId) {
            this.experimentId = experimentId;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public void setIsFallback(Boolean isFallback) {
            this.isFallback = isFallback;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }
    }


    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLast_active_device() {
        return last_active_device;
    }

    public void setLast_active_device(String last_active_device) {
        this.last_active_device = last_active_device;
    }

    public String getLast_login_at() {
        return last_login_at;
    }

    public void setLast_login_at(String last_login_at) {
        this.last_login_at = last_login_at;
    }

    public String getLast_login_ip() {
        return last_login_ip;
    }

    public void setLast_login_ip(String last_login_ip) {
        this.last_login_ip = last_login_ip;
    }


    /**
     * True when either subscription exists and is flagged valid. For example: vip_subscription
     * null and coins_pack_subscription valid gives true here, true from isCoinPackVip and false
     * from isReadPass. Both null gives false everywhere.
     */
    public boolean isVip() {
        // The null checks come first so that short-circuit && skips isIs_valid() on a missing
        // record. If the operands were reordered, this would throw NullPointerException.
        return (vip_subscription != null && vip_subscription.isIs_valid()) || (coins_pack_subscription != null && coins_pack_subscription.isIs_valid());
    }

    /**
     * Looks only at coins_pack_subscription, so it can be true while isReadPass is false.
     */
    public boolean isCoinPackVip() {
        return coins_pack_subscription != null && coins_pack_subscription.isIs_valid();
    }

    /**
     * The counterpart of isCoinPackVip for vip_subscription. isVip is exactly the OR of these two
     * checks.
     */
    public boolean isReadPass(){
        return vip_subscription != null && vip_subscription.isIs_valid();
    }

    @Nullable
    public VipInfo getVip_subscription() {
        return vip_subscription;
    }

    public void setVip_subscription(VipInfo vip_subscription) {
        this.vip_subscription = vip_subscription;
    }

    /**
     * Same nullability as getVip_subscription. isCoinPackVip wraps the null check and the validity
     * check together.
     */
    @Nullable
    public VipInfo getCoins_pack_subscription() {
        return coins_pack_subscription;
    }

    public void setCoins_pack_subscription(VipInfo coins_pack_subscription) {
        this.coins_pack_subscription = coins_pack_subscription;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public boolean isAuto_unlock() {
        return auto_unlock;
    }

    public void setAuto_unlock(boolean auto_unlock) {
        this.auto_unlock = auto_unlock;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    @Getter
    @AllArgsConstructor
    public enum VipPeriod {
        /**
         * Period codes use ISO 8601 duration form, one week here. The int is an Android string
         * resource id to be resolved through a Context, not display text itself.
         */
        WEEKLY("P1W", R.string.weekly),
        MONTHLY("P1M", R.string.every_month),
        /**
         * Adding a period needs both a code and an existing R.string entry. A missing resource
         * fails at compile time.
         */
        YEARLY("P1Y", R.string.yearly);
        private final String period;
        private final int res;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }

    public void setHas_paid(int has_paid) {
        this.has_paid = has_paid;
    }

    public void setPhone_os_version(int phone_os_version) {
        this.phone_os_version = phone_os_version;
    }

    public void setAd_label(String ad_label) {
        this.ad_label = ad_label;
    }

    public void setAds_att_book_id(String ads_att_book_id) {
        this.ads_att_book_id = ads_att_book_id;
    }

    public void setAds_att_cumulative_pay_amount(Double ads_att_cumulative_pay_amount) {
        this.ads_att_cumulative_pay_amount = ads_att_cumulative_pay_amount;
    }

    public void setAds_att_effective_subscribe_product_id(List<String> ads_att_effective_subscribe_product_id) {
        this.ads_att_effective_subscribe_product_id = ads_att_effective_subscribe_product_id;
    }

    public void setAds_att_last_active_timestamp(Long ads_att_last_active_timestamp) {
        this.ads_att_last_active_timestamp = ads_att_last_active_timestamp;
    }

    public void setAds_att_last_adcost_timestamp(Long ads_att_last_adcost_timestamp) {
        this.ads_att_last_adcost_timestamp = ads_att_last_adcost_timestamp;
    }

    public void setAds_att_last_recharge_product_id(String ads_att_last_recharge_product_id) {
        this.ads_att_last_recharge_product_id = ads_att_last_recharge_product_id;
    }

    public void setAds_att_last_recharge_timestamp(Long ads_att_last_recharge_timestamp) {
        this.ads_att_last_recharge_timestamp = ads_att_last_recharge_timestamp;
    }

    public void setAds_att_recharge_panel_id(int ads_att_recharge_panel_id) {
        this.ads_att_recharge_panel_id = ads_att_recharge_panel_id;
    }

    public void setAds_att_setting_id(String ads_att_setting_id) {
        this.ads_att_setting_id = ads_att_setting_id;
    }

    public void setAds_att_timestamp(Long ads_att_timestamp) {
        this.ads_att_timestamp = ads_att_timestamp;
    }

    public void setAds_att_user_layer(String ads_att_user_layer) {
        this.ads_att_user_layer = ads_att_user_layer;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setAttribution_ad_setting_id(String attribution_ad_setting_id) {
        this.attribution_ad_setting_id = attribution_ad_setting_id;
    }

    public void setAttribution_novel_id(String attribution_novel_id) {
        this.attribution_novel_id = attribution_novel_id;
    }

    public void setAttribution_ts(String attribution_ts) {
        this.attribution_ts = attribution_ts;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setPre_att_success_adcost_setting_id(String pre_att_success_adcost_setting_id) {
        this.pre_att_success_adcost_setting_id = pre_att_success_adcost_setting_id;
    }

    public void setPre_att_success_cumulative_pay_amount(Double pre_att_success_cumulative_pay_amount) {
        this.pre_att_success_cumulative_pay_amount = pre_att_success_cumulative_pay_amount;
    }

    public void setPre_att_success_effective_subscribe_product_id(List<String> pre_att_success_effective_subscribe_product_id) {
        this.pre_att_success_effective_subscribe_product_id = pre_att_success_effective_subscribe_product_id;
    }

    public void setPre_att_success_last_active_timestamp(Long pre_att_success_last_active_timestamp) {
        this.pre_att_success_last_active_timestamp = pre_att_success_last_active_timestamp;
    }

    public void setPre_att_success_last_pre_att_success_timestamp(Long pre_att_success_last_pre_att_success_timestamp) {
        this.pre_att_success_last_pre_att_success_timestamp = pre_att_success_last_pre_att_success_timestamp;
    }

    public void setPre_att_success_last_recharge_product_id(String pre_att_success_last_recharge_product_id) {
        this.pre_att_success_last_recharge_product_id = pre_att_success_last_recharge_product_id;
    }

    public void setPre_att_success_last_recharge_timestamp(Long pre_att_success_last_recharge_timestamp) {
        this.pre_att_success_last_recharge_timestamp = pre_att_success_last_recharge_timestamp;
    }

    public void setPre_att_success_timestamp(Long pre_att_success_timestamp) {
        this.pre_att_success_timestamp = pre_att_success_timestamp;
    }

    public void setPre_att_success_user_layer(String pre_att_success_user_layer) {
        this.pre_att_success_user_layer = pre_att_success_user_layer;
    }

    public void setSocialite_id(String socialite_id) {
        this.socialite_id = socialite_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Accepts null. getBucketInfos masks a null list as empty, so nothing downstream sees null
     * through the getter.
     */
    public void setBucketInfos(List<UserBucketInfoBean> bucketInfos) {
        this.bucketInfos = bucketInfos;
    }

    /**
     * Holds one subscription record. The outer validity checks depend only on is_valid. Dates and
     * period are kept as unparsed strings, and nothing in this class compares them to the current
     * time.
     */
    public static class VipInfo implements Serializable {


        /**
         * This is the only field the outer isVip, isCoinPackVip and isReadPass read. A record
         * whose expired_at lies in the past still counts as valid while this flag is true.
         */
        private boolean is_valid;
        private String effective_at;
        private String expired_at;
        private boolean is_auto_renew;
        /**
         * A free-form string; nothing in this class checks it against VipPeriod codes such as the
         * one-week or one-month values.
         */
        private String period;
        /**
         * Kept alongside expired_at as a separate string. The two fields are never parsed or
         * reconciled with each other here.
         */
        private String expired_at_iso;
        private String product_id;
        /**
         * A primitive int, like type, so it reads 0 when never set. The class attaches no meaning
         * to particular values.
         */
        private int payment_gateway;
        private String title;
        private int type;
        /**
         * Stored as a raw string with no format check here. Any parsing into a colour value
         * happens wherever it is read.
         */
        private String color;

        public boolean isIs_valid() {
            return is_valid;
        }

        public void setIs_valid(boolean is_valid) {
            this.is_valid = is_valid;
        }

        public String getEffective_at() {
            return effective_at;
        }

        public void setEffective_at(String effective_at) {
            this.effective_at = effective_at;
        }

        public String getExpired_at() {
            return expired_at;
        }

        public void setExpired_at(String expired_at) {
            this.expired_at = expired_at;
        }

        public boolean isIs_auto_renew() {
            return is_auto_renew;
        }

        public void setIs_auto_renew(boolean is_auto_renew) {
            this.is_auto_renew = is_auto_renew;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getExpired_at_iso() {
            return expired_at_iso;
        }

        public void setExpired_at_iso(String expired_at_iso) {
            this.expired_at_iso = expired_at_iso;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public int getPayment_gateway() {
            return payment_gateway;
        }

        public void setPayment_gateway(int payment_gateway) {
            this.payment_gateway = payment_gateway;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

    }
}

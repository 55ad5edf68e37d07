/*
 * Plain serializable data holders with getters and setters and no logic of their own. Action
 * carries an action string, two name strings and a map of free-form parameters. JSBridge carries
 * attribution and pre-attribution tracking values and a campaign parameter string, and wraps an
 * Action in its jsbridge field. Field and accessor names keep snake_case spellings, so anything
 * that binds these classes by field name depends on those exact names. Because both implement
 * Serializable they can travel in an Intent extra or Bundle, but only if every value reachable
 * from them, including each entry in params, is itself serializable.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class Action implements Serializable {

    /**
     * A raw String with no validation or enum; it is null until set.
     */
    private String action;
    private String desc_name;
    private String btn_name;
    /**
     * Declared as HashMap rather than Map, so the field's type is itself Serializable. Values are
     * Object, so readers must cast them, and a non-serializable value makes serializing the whole
     * Action fail.
     */
    private HashMap<String, Object> params;

    public String getAction() {
        return action;
    }

    public String getBtn_name() {
        return btn_name;
    }

    public String getDesc_name() {
        return desc_name;
    }

    /**
     * Returns the stored map itself, not a copy, so a caller's changes are seen by this Action.
     */
    public HashMap<String, Object> getParams() {
        return params;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBtn_name(String btn_name) {
        this.btn_name = btn_name;
    }

    public void setDesc_name(String desc_name) {
        this.desc_name = desc_name;
    }

    /**
     * Keeps the caller's map by reference; later changes to it show through here.
     */
    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    /**
     * Most numeric fields are boxed (Long, Double), so an unset value stays null.
     * ads_att_recharge_panel_id is a primitive int that defaults to 0 and has no way to express
     * "absent".
     */
    public static class JSBridge implements Serializable{
        //ADS打点信息
        private String ads_att_book_id; // 广告归因的书籍ID
        /**
         * Lists are held by reference and are null until set.
         */
        private List<String> ads_att_effective_subscribe_product_id;
        private Double ads_att_cumulative_pay_amount; // 广告归因角色累计充值额
        private Long ads_att_last_active_timestamp; // 广告归因角色最近活跃时间戳
        private Long ads_att_last_adcost_timestamp; // 广告归因角色最近广告费用花费时间戳
        private String ads_att_last_recharge_product_id;
        private Long ads_att_last_recharge_timestamp; // 广告归因角色最近充值时间戳
        private int ads_att_recharge_panel_id; // 广告归因充值面板
        private String ads_att_setting_id; // 广告归因ID
        private Long ads_att_timestamp; // 广告归因时间戳
        private String ads_att_user_layer;
        private String attribution_ad_setting_id;
        private String attribution_novel_id;
        /**
         * Unlike the Long timestamp fields, this one is a String and is returned exactly as
         * stored, with no numeric parsing.
         */
        private String attribution_ts;
        private String pre_att_success_adcost_setting_id; // 预归因 广告归因ID
        private List<String> pre_att_success_effective_subscribe_product_id;
        private Double pre_att_success_cumulative_pay_amount; // 预归因 广告归因角色累计充值额
        private Long pre_att_success_last_active_timestamp; // 预归因 广告归因角色最近活跃时间戳
        private Long pre_att_success_last_pre_att_success_timestamp;
        private String pre_att_success_last_recharge_product_id;
        private Long pre_att_success_last_recharge_timestamp; // 预归因 广告归因角色最近充值时间戳
        private Long pre_att_success_timestamp; //  预归因 广告归因时间戳
        private String pre_att_success_user_layer;
        /**
         * Opaque to this class; nothing here parses or checks it.
         */
        private String campaign_params;

        /**
         * Nests an Action, so serializing a JSBridge also serializes that Action and everything in
         * its params map.
         */
        private Action jsbridge;

        public String getCampaign_params() {
            return campaign_params;
        }

        public void setCampaign_params(String campaign_params) {
            this.campaign_params = campaign_params;
        }

        /**
         * Returns null when no Action was attached.
         */
        public Action getJsbridge() {
            return jsbridge;
        }

        public void setJsbridge(Action jsbridge) {
            this.jsbridge = jsbridge;
        }

        public String getAds_att_book_id() {
            return ads_att_book_id;
        }

        public void setAds_att_book_id(String ads_att_book_id) {
            this.ads_att_book_id = ads_att_book_id;
        }

        /**
         * Double rather than double, so null means no amount was supplied, as distinct from 0.0.
         */
        public Double getAds_att_cumulative_pay_amount() {
            return ads_att_cumulative_pay_amount;
        }

        public void setAds_att_cumulative_pay_amount(Double ads_att_cumulative_pay_amount) {
            this.ads_att_cumulative_pay_amount = ads_att_cumulative_pay_amount;
        }

        /**
         * Returns the stored list itself; adding or removing entries changes this object's state.
         */
        public List<String> getAds_att_effective_subscribe_product_id() {
            return ads_att_effective_subscribe_product_id;
        }

        public void setAds_att_effective_subscribe_product_id(List<String> ads_att_effective_subscribe_product_id) {
            this.ads_att_effective_subscribe_product_id = ads_att_effective_subscribe_product_id;
        }

        public Long getAds_att_last_active_timestamp() {
            return ads_att_last_active_timestamp;
        }

        public void setAds_att_last_active_timestamp(Long ads_att_last_active_timestamp) {
            this.ads_att_last_active_timestamp = ads_att_last_active_timestamp;
        }

        public Long getAds_att_last_adcost_timestamp() {
            return ads_att_last_adcost_timestamp;
        }

        public void setAds_att_last_adcost_timestamp(Long ads_att_last_adcost_timestamp) {
            this.ads_att_last_adcost_timestamp = ads_att_last_adcost_timestamp;
        }

        public String getAds_att_last_recharge_product_id() {
            return ads_att_last_recharge_product_id;
        }

        public void setAds_att_last_recharge_product_id(String ads_att_last_recharge_product_id) {
            this.ads_att_last_recharge_product_id = ads_att_last_recharge_product_id;
        }

        public Long getAds_att_last_recharge_timestamp() {
            return ads_att_last_recharge_timestamp;
        }

        public void setAds_att_last_recharge_timestamp(Long ads_att_last_recharge_timestamp) {
            this.ads_att_last_recharge_timestamp = ads_att_last_recharge_timestamp;
        }

        /**
         * Returns 0 when never set, which callers cannot tell apart from a real panel id of 0.
         */
        public int getAds_att_recharge_panel_id() {
            return ads_att_recharge_panel_id;
        }

        public void setAds_att_recharge_panel_id(int ads_att_recharge_panel_id) {
            this.ads_att_recharge_panel_id = ads_att_recharge_panel_id;
        }

        public String getAds_att_setting_id() {
            return ads_att_setting_id;
        }

        public void setAds_att_setting_id(String ads_att_setting_id) {
            this.ads_att_setting_id = ads_att_setting_id;
        }

        public Long getAds_att_timestamp() {
            return ads_att_timestamp;
        }

        public void setAds_att_timestamp(Long ads_att_timestamp) {
            this.ads_att_timestamp = ads_att_timestamp;
        }

        public String getAds_att_user_layer() {
            return ads_att_user_layer;
        }

        public void setAds_att_user_layer(String ads_att_user_layer) {
            this.ads_att_user_layer = ads_att_user_layer;
        }

        public String getAttribution_ad_setting_id() {
            return attribution_ad_setting_id;
        }

        public void setAttribution_ad_setting_id(String attribution_ad_setting_id) {
            this.attribution_ad_setting_id = attribution_ad_setting_id;
        }

        public String getAttribution_novel_id() {
            return attribution_novel_id;
        }

        public void setAttribution_novel_id(String attribution_novel_id) {
            this.attribution_novel_id = attribution_novel_id;
        }

        /**
         * Returns the same String that was set, with no conversion to a number.
         */
        public String getAttribution_ts() {
            return attribution_ts;
        }

        public void setAttribution_ts(String attribution_ts) {
            this.attribution_ts = attribution_ts;
        }

        public String getPre_att_success_adcost_setting_id() {
            return pre_att_success_adcost_setting_id;
        }

        public void setPre_att_success_adcost_setting_id(String pre_att_success_adcost_setting_id) {
            this.pre_att_success_adcost_setting_id = pre_att_success_adcost_setting_id;
        }

        /**
         * Null when absent, unlike a primitive that would read as 0.0.
         */
        public Double getPre_att_success_cumulative_pay_amount() {
            return pre_att_success_cumulative_pay_amount;
        }

        public void setPre_att_success_cumulative_pay_amount(Double pre_att_success_cumulative_pay_amount) {
            this.pre_att_success_cumulative_pay_amount = pre_att_success_cumulative_pay_amount;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<String> getPre_att_success_effective_subscribe_product_id() {
            return pre_att_success_effective_subscribe_product_id;
        }

        public void setPre_att_success_effective_subscribe_product_id(List<String> pre_att_success_effective_subscribe_product_id) {
            this.pre_att_success_effective_subscribe_product_id = pre_att_success_effective_subscribe_product_id;
        }

        public Long getPre_att_success_last_active_timestamp() {
            return pre_att_success_last_active_timestamp;
        }

        public void setPre_att_success_last_active_timestamp(Long pre_att_success_last_active_timestamp) {
            this.pre_att_success_last_active_timestamp = pre_att_success_last_active_timestamp;
        }

        /**
         * Boxed Long, so null marks a value that was never supplied.
         */
        public Long getPre_att_success_last_pre_att_success_timestamp() {
            return pre_att_success_last_pre_att_success_timestamp;
        }

        public void setPre_att_success_last_pre_att_success_timestamp(Long pre_att_success_last_pre_att_success_timestamp) {
            this.pre_att_success_last_pre_att_success_timestamp = pre_att_success_last_pre_att_success_timestamp;
        }

        public String getPre_att_success_last_recharge_product_id() {
            return pre_att_success_last_recharge_product_id;
        }

        public void setPre_att_success_last_recharge_product_id(String pre_att_success_last_recharge_product_id) {
            this.pre_att_success_last_recharge_product_id = pre_att_success_last_recharge_product_id;
        }

        public Long getPre_att_success_last_recharge_timestamp() {
            return pre_att_success_last_recharge_timestamp;
        }

        public void setPre_att_success_last_recharge_timestamp(Long pre_att_success_last_recharge_timestamp) {
            this.pre_att_success_last_recharge_timestamp = pre_att_success_last_recharge_timestamp;
        }

        /**
         * Null until set, like the other boxed timestamps.
         */
        public Long getPre_att_success_timestamp() {
            return pre_att_success_timestamp;
        }

        public void setPre_att_success_timestamp(Long pre_att_success_timestamp) {
            this.pre_att_success_timestamp = pre_att_success_timestamp;
        }

        public String getPre_att_success_user_layer() {
            return pre_att_success_user_layer;
        }

        /**
         * Stored as given; nothing in this class checks the value.
         */
        public void setPre_att_success_user_layer(String pre_att_success_user_layer) {
            this.pre_att_success_user_layer = pre_att_success_user_layer;
        }
    }
}

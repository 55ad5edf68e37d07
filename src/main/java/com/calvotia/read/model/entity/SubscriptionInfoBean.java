/*
 * Holds a subscription offer: one recommended product, a product list, display text with benefit
 * rows and policy links, and a flag for whether purchase goes to the store. ProductBean extends
 * PlayProduct and fills in its Google Play hooks from its own fields. The product id comes from
 * google_code, the base plan from google_base_plan_id, the offer id and tags from offer_detail,
 * and the product type from whether period is empty. isExpired reads expired_at as seconds and
 * compares it with the current time in milliseconds. BenefitBean keeps a styled title that Java
 * serialization drops.
 */
package com.calvotia.read.model.entity;

import app.util.DateUtils;

import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.calvotia.read.model.LocalizedPriceInfo;
import com.calvotia.read.model.Promotion;
import com.calvotia.read.model.pay.v2.entity.PlayProduct;

import java.io.Serializable;
import java.util.List;

/**
 * 功能       ：订阅信息
 */
public class SubscriptionInfoBean implements Serializable {

    /**
     * 订阅跳转play
     */
    private boolean jump_store;

    /**
     * Kept apart from the products list; nothing here checks that this entry also appears in that
     * list, and it stays null until set.
     */
    private ProductBean product; // 推荐商品
    private InfoBean info; // 图文信息
    /**
     * The getter hands out the stored list itself, so changes made by a caller show up here too.
     * It is null when never set.
     */
    private List<ProductBean> products; // 商品列表

    public InfoBean getInfo() {
        return info;
    }

    public ProductBean getProduct() {
        return product;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    public boolean isJump_store() {
        return jump_store;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setJump_store(boolean jump_store) {
        this.jump_store = jump_store;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    /**
     * Text and links shown with the products. Every field is a plain String or list with no
     * default, so each getter may return null.
     */
    public static class InfoBean implements Serializable {

        private String agreement_url; // 自动续费协议
        private List<BenefitBean> benefits; // 会员权益
        private String description; // 文本描述
        /**
         * Stored apart from description; nothing in this class derives one from the other, so each
         * must be set on its own.
         */
        private String description_raw;
        private String description_web;
        private String privacy_policy; // 隐私政策
        private String service_terms; // 会员服务条约
        private String short_description; // 短描述


        public String getAgreement_url() {
            return agreement_url;
        }

        public List<BenefitBean> getBenefits() {
            return benefits;
        }

        public String getDescription() {
            return description;
        }

        public String getDescription_raw() {
            return description_raw;
        }

        public String getDescription_web() {
            return description_web;
        }

        public String getPrivacy_policy() {
            return privacy_policy;
        }

        public String getService_terms() {
            return service_terms;
        }

        public String getShort_description() {
            return short_description;
        }

        public void setAgreement_url(String agreement_url) {
            this.agreement_url = agreement_url;
        }

        public void setBenefits(List<BenefitBean> benefits) {
            this.benefits = benefits;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDescription_raw(String description_raw) {
            this.description_raw = description_raw;
        }

        public void setDescription_web(String description_web) {
            this.description_web = description_web;
        }

        public void setPrivacy_policy(String privacy_policy) {
            this.privacy_policy = privacy_policy;
        }

        public void setService_terms(String service_terms) {
            this.service_terms = service_terms;
        }

        public void setShort_description(String short_description) {
            this.short_description = short_description;
        }

    }


    /**
     * Carries both a remote icon link and int icon and background values, plus a styled title.
     * Nothing here picks one over the other; callers decide which to use.
     */
    public static class BenefitBean implements Serializable {

        private String desc; // 描述
        private String icon; // 图标链接
        private String title; // 标题

        /**
         * Zero until set, the same as an int field that was never filled.
         */
        private int iconRes;
        /**
         * Transient, so Java serialization skips it: after a BenefitBean is deserialized this is
         * null and must be rebuilt, for example from title.
         */
        private transient SpannableString titleSpan;

        private int iconBackground;

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public int getIconBackground() {
            return iconBackground;
        }

        public int getIconRes() {
            return iconRes;
        }

        /**
         * May be null when the payload has no title, so callers must check before building a span
         * from it.
         */
        @Nullable
        public String getTitle() {
            return title;
        }

        public SpannableString getTitleSpan() {
            return titleSpan;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIconBackground(int iconBackground) {
            this.iconBackground = iconBackground;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleSpan(SpannableString titleSpan) {
            this.titleSpan = titleSpan;
        }
    }

    /**
     * A product row that can also be handed to billing code as a PlayProduct. clone() makes a
     * shallow copy, so a copy shares promotion, offer_detail, localized_price_info and
     * subscription_recommendation with the source.
     */
    public static class ProductBean extends PlayProduct implements Serializable, Cloneable {

        private int bonus; // 奖励
        private int coin; // 金币
        private String color; // 配色
        private int daily_bonus; // 每日奖励
        private String daily_extra_percent; // 额外百分之多送
        private String discount_percent; // 折扣百分比
        /**
         * Held as a long like price; this class does no unit conversion or formatting on either
         * value.
         */
        private long discount_price; // 折扣后价格
        private long expired_at; // 到期时间戳，秒
        private int extra_bonus; // 额外送
        private String extra_desc; // 额外赠送描述
        private String extra_percent; // 额外百分之多送
        private String id; // 产品ID
        private String one_time_extra_percent; // 一次性额外百分之多送
        private String period; // 周期
        private int period_type; // 周期类型
        private int present; // 赠送
        private String present_percent; // 额外奖励百分比
        private long price; // 价格
        private String recommend; // 推荐原因
        private String title; // 标题
        private int total_bonus; // 总共送
        private int type; // 产品类型
        private boolean default_selected; // 默认选中
        /**
         * A nested ProductBean, so products can form a chain. A clone shares this object rather
         * than copying it.
         */
        private ProductBean subscription_recommendation; // 推荐订阅
        private Promotion promotion; // 促销信息
        private String google_code; // google product id
        private LimitedTimeDescription limited_time_description; // 限时
        private String google_base_plan_id; // googlebase_plan_id
        private OfferDetail offer_detail; // 订阅选项
        private boolean actived; // 是否激活
        private int default_gateway; // 默认支付方式
        private LocalizedPriceInfo localized_price_info; // 本地支付价格信息

        /**
         * Picks the Play product type from period alone: a null or empty period gives INAPP, and
         * any non-empty string gives SUBS. A subscription row that arrives without a period is
         * therefore treated as a one-time purchase.
         */
        @Override
        public String getBillingProductType() {
            if (TextUtils.isEmpty(period)) {
                return BillingClient.ProductType.INAPP;
            }
            return BillingClient.ProductType.SUBS;
        }

        public int getBonus() {
            return bonus;
        }

        public int getCoin() {
            return coin;
        }

        public String getColor() {
            return color;
        }

        public int getDaily_bonus() {
            return daily_bonus;
        }

        public String getDaily_extra_percent() {
            return daily_extra_percent;
        }

        public int getDefault_gateway() {
            return default_gateway;
        }

        public String getDiscount_percent() {
            return discount_percent;
        }

        public long getDiscount_price() {
            return discount_price;
        }

        public long getExpired_at() {
            return expired_at;
        }

        public int getExtra_bonus() {
            return extra_bonus;
        }

        public String getExtra_desc() {
            return extra_desc;
        }

        public String getExtra_percent() {
            return extra_percent;
        }

        /**
         * Passes the base plan id straight through, null when the field was never set.
         */
        @Override
        public String getGBasePlanId() {
            return getGoogle_base_plan_id();
        }

        /**
         * Without offer_detail there is no offer, and null is returned. Callers then get the base
         * plan with no specific offer.
         */
        @Override
        public String getGOfferId() {
            if (offer_detail != null) {
                return offer_detail.getGoogle_offer_id();
            }
            return null;
        }

        /**
         * Null, not an empty list, when offer_detail is missing. Callers must check for null
         * before iterating.
         */
        @Override
        public List<String> getGOfferTags() {
            if (offer_detail != null) {
                return offer_detail.getGoogle_offer_tags();
            }
            return null;
        }

        /**
         * Returns the Play product code, which differs from getProductId(), which returns the
         * internal id. The two must not be swapped.
         */
        @Override
        public String getGProductId() {
            return getGoogle_code();
        }

        public String getGoogle_base_plan_id() {
            return google_base_plan_id;
        }

        public String getGoogle_code() {
            return google_code;
        }

        public String getId() {
            return id;
        }

        public LimitedTimeDescription getLimited_time_description() {
            return limited_time_description;
        }

        public LocalizedPriceInfo getLocalized_price_info() {
            return localized_price_info;
        }

        public OfferDetail getOffer_detail() {
            return offer_detail;
        }

        public String getOne_time_extra_percent() {
            return one_time_extra_percent;
        }

        public String getPeriod() {
            return period;
        }

        public int getPeriod_type() {
            return period_type;
        }

        public int getPresent() {
            return present;
        }

        public String getPresent_percent() {
            return present_percent;
        }

        public long getPrice() {
            return price;
        }

        /**
         * The internal product id, kept separate from the Google code above.
         */
        @Override
        public String getProductId() {
            return getId();
        }

        public Promotion getPromotion() {
            return promotion;
        }

        public String getRecommend() {
            return recommend;
        }

        public ProductBean getSubscription_recommendation() {
            return subscription_recommendation;
        }

        public String getTitle() {
            return title;
        }

        public int getTotal_bonus() {
            return total_bonus;
        }

        public int getType() {
            return type;
        }

        public boolean isActived() {
            return actived;
        }

        public boolean isDefault_selected() {
            return default_selected;
        }

        /**
         * Seconds are scaled to milliseconds before comparing. For example, expired_at
         * 1,700,000,000 becomes 1,700,000,000,000 ms, and the product is expired once the clock
         * passes that. An unset value of 0 counts as expired whenever the clock reads later than
         * the epoch.
         */
        public boolean isExpired() {
            return expired_at * 1000 < DateUtils.currentTimeMillis();
        }

        public void setActived(boolean actived) {
            this.actived = actived;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setDaily_bonus(int daily_bonus) {
            this.daily_bonus = daily_bonus;
        }

        public void setDaily_extra_percent(String daily_extra_percent) {
            this.daily_extra_percent = daily_extra_percent;
        }

        public void setDefault_gateway(int default_gateway) {
            this.default_gateway = default_gateway;
        }

        public void setDefault_selected(boolean default_selected) {
            this.default_selected = default_selected;
        }

        public void setDiscount_percent(String discount_percent) {
            this.discount_percent = discount_percent;
        }

        public void setDiscount_price(long discount_price) {
            this.discount_price = discount_price;
        }

        /**
         * Takes a boxed Long and unboxes it into the primitive field, so passing null throws
         * NullPointerException.
         */
        public void setExpired_at(Long expired_at) {
            this.expired_at = expired_at;
        }

        public void setExtra_bonus(int extra_bonus) {
            this.extra_bonus = extra_bonus;
        }

        public void setExtra_desc(String extra_desc) {
            this.extra_desc = extra_desc;
        }

        public void setExtra_percent(String extra_percent) {
            this.extra_percent = extra_percent;
        }

        public void setGoogle_base_plan_id(String google_base_plan_id) {
            this.google_base_plan_id = google_base_plan_id;
        }

        public void setGoogle_code(String google_code) {
            this.google_code = google_code;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLimited_time_description(LimitedTimeDescription limited_time_description) {
            this.limited_time_description = limited_time_description;
        }

        public void setLocalized_price_info(LocalizedPriceInfo localized_price_info) {
            this.localized_price_info = localized_price_info;
        }

        public void setOffer_detail(OfferDetail offer_detail) {
            this.offer_detail = offer_detail;
        }

        public void setOne_time_extra_percent(String one_time_extra_percent) {
            this.one_time_extra_percent = one_time_extra_percent;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setPeriod_type(int period_type) {
            this.period_type = period_type;
        }

        public void setPresent(int present) {
            this.present = present;
        }

        public void setPresent_percent(String present_percent) {
            this.present_percent = present_percent;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public void setPromotion(Promotion promotion) {
            this.promotion = promotion;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public void setSubscription_recommendation(ProductBean subscription_recommendation) {
            this.subscription_recommendation = subscription_recommendation;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal_bonus(int total_bonus) {
            this.total_bonus = total_bonus;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Relies on super.clone() for a field-by-field copy, which includes the fields inherited
         * from PlayProduct. Since this class implements Cloneable, the catch is not expected to
         * run.
         */
        @NonNull
        @Override
        public ProductBean clone() {
            try {
                return (ProductBean) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }
    }

    /**
     * Public fields with no accessors; any of the three may be null.
     */
    public static class LimitedTimeDescription implements Serializable {
        public String des_title;
        public String subscription;
        public String renewal_cancel;
    }

    /**
     * Offer data behind a subscription. ProductBean reads google_offer_id and google_offer_tags
     * from it for its Play overrides; the other fields are only reachable through this class's own
     * getters.
     */
    public static class OfferDetail implements Serializable {

        private String apple_offer_id; // apple订阅项id
        private String google_offer_id; // google订阅项id
        private List<String> google_offer_tags; // google订阅项标签
        private String offer_id; // 订阅项id
        /**
         * Stored apart from price; this class does not compute one from the other.
         */
        private long offer_price; // 折扣价格
        private int offer_type; // 订阅类型
        private long price; // 价格

        public String getApple_offer_id() {
            return apple_offer_id;
        }

        public String getGoogle_offer_id() {
            return google_offer_id;
        }

        public List<String> getGoogle_offer_tags() {
            return google_offer_tags;
        }

        public String getOffer_id() {
            return offer_id;
        }

        public long getOffer_price() {
            return offer_price;
        }

        public int getOffer_type() {
            return offer_type;
        }

        public long getPrice() {
            return price;
        }

        public void setApple_offer_id(String apple_offer_id) {
            this.apple_offer_id = apple_offer_id;
        }

        public void setGoogle_offer_id(String google_offer_id) {
            this.google_offer_id = google_offer_id;
        }

        public void setGoogle_offer_tags(List<String> google_offer_tags) {
            this.google_offer_tags = google_offer_tags;
        }

        public void setOffer_id(String offer_id) {
            this.offer_id = offer_id;
        }

        public void setOffer_price(long offer_price) {
            this.offer_price = offer_price;
        }

        public void setOffer_type(int offer_type) {
            this.offer_type = offer_type;
        }

        public void setPrice(long price) {
            this.price = price;
        }

    }
}

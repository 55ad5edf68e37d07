/*
 * Holds one app-wide settings payload that Gson reads from JSON: URLs, tab and feature switches,
 * refresh intervals, advert entries, unlock rules and product texts, with small nested
 * Serializable holders for the splash, advert, unlock and report-page entries. Callers read it
 * through the getters, and a few of them reshape the raw values: two int flags become booleans
 * that are true only for 1, and two strings turn null into an empty string. Field initializers set
 * the values that stand when a key is missing, because Gson runs the implicit no-argument
 * constructor before it fills the fields. Setters store what they are given, with no checks.
 */
package com.calvotia.read.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, as every nested DTO declared here does, so an instance and those nested
 * holders can go through Java serialization.
 */
public class AdvertsConfig implements Serializable {

  private String user_agreement_url;
  private String privacy_policy_url;

  /**
   * review and search_tab start false, so an absent key reads as false; review has a getter but no
   * setter, so only deserialization changes it.
   */
  private boolean review = false;
  private boolean search_tab = false;

  /**
   * These booleans have no initializer, so Java's default of false applies when their keys are
   * absent.
   */
  private boolean category_tab;
  private boolean clipboard_stament;

  /**
   * Stays null when the payload has no adverts key; getAdverts returns this reference unchanged,
   * so callers must null-check it before iterating.
   */
  private List<AdvertsDTO> adverts;

  /**
   * Defaults to 60 * 60L = 3600 when the key is omitted; the L suffix makes the multiplication
   * long.
   */
  private long page_refresh_interval = 60 * 60L;

  /**
   * 12 * 60 * 60L evaluates to 43200, twelve times the page interval default. The first product is
   * int (720) and only the last step is long, and neither comes near overflow.
   */
  private long app_setting_refresh_interval = 12 * 60 * 60L;

  /**
   * Bound to the JSON key android_c_book_exposure instead of the field name. It is the only
   * boolean in this class initialized to true, so a missing key leaves it enabled.
   */
  @SerializedName("android_c_book_exposure")
  private boolean androidCBookExposure = true;
  /**
   * Kept as the raw int from the payload and exposed only through isGdpr_message; the setter
   * stores the int unchanged.
   */
  private int gdpr_message = 0;

  /**
   * Both unlock holders stay null when their keys are absent, and their getters return them as
   * they are.
   */
  private SkippedUnlockDTO skipped_unlock;
  private UnlockChapterDTO unlock_chapter;

  private boolean genre_tab;
  private String vip_avatar_mark;
  private String promotion;

  private String product_desc;
  private String product_desc_web;

  private int economical_products_type;
  private List<Integer> fb_read_report;

  private boolean is_native_method_disabled;
  /**
   * Defaults to 0; it has a getter but no setter, so only deserialization changes it.
   */
  @Deprecated private int reader_recharge_panel_style = 0;

  private List<ReportPagesDTO> report_pages;
  private boolean can_guest_finish_task = false;
  private boolean economical_products_enabled = false;

  /**
   * Holder for one splash entry. Only getTitle reshapes its value, returning an empty string in
   * place of null so callers can use the title without a null check.
   */
  public static class SplashDTO implements Serializable {

    private String image;
    private String link;
    private String title;
    private int type;

    public String getImage() {
      return image;
    }

    public String getLink() {
      return link;
    }

    public String getTitle() {
      return title == null ? "" : title;
    }

    public int getType() {
      return type;
    }

    public void setImage(String image) {
      this.image = image;
    }

    public void setLink(String link) {
      this.link = link;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setType(int type) {
      this.type = type;
    }
  }

  /**
   * Raw int read through isVip_subscription_enabled; the setter takes the int, so a caller stores
   * 1 to turn the flag on.
   */
  private int vip_subscription_enabled;
  private SubscriptionInfoBean.ProductBean product_sku;
  private String product_short_desc;
  private SplashDTO splash;

  /**
   * Boxed Long, so it stays null when absent; unboxing the getter's result into a long without a
   * check throws NullPointerException. limited_entry_unlock_page_time below behaves the same way.
   */
  private Long limited_shown_time;


  private Long limited_entry_unlock_page_time;
  private int tasks_force_reward_coin_limit;



  public List<AdvertsDTO> getAdverts() {
    return adverts;
  }

  public long getApp_setting_refresh_interval() {
    return app_setting_refresh_interval;
  }

  public int getEconomical_products_type() {
    return economical_products_type;
  }

  public List<Integer> getFb_read_report() {
    return fb_read_report;
  }

  public Long getLimited_entry_unlock_page_time() {
    return limited_entry_unlock_page_time;
  }

  public Long getLimited_shown_time() {
    return limited_shown_time;
  }

  public long getPage_refresh_interval() {
    return page_refresh_interval;
  }

  public String getPrivacy_policy_url() {
    return privacy_policy_url;
  }

  public String getProduct_desc() {
    return product_desc;
  }

  public String getProduct_desc_web() {
    return product_desc_web;
  }

  public String getProduct_short_desc() {
    return product_short_desc;
  }

  public SubscriptionInfoBean.ProductBean getProduct_sku() {
    return product_sku;
  }

  public String getPromotion() {
    // Maps a null promotion to an empty string. The setter still stores null as given, so the
    // field itself can be null.
    return promotion == null ? "" : promotion;
  }

  public int getReader_recharge_panel_style() {
    return reader_recharge_panel_style;
  }

  public List<ReportPagesDTO> getReport_pages() {
    return report_pages;
  }

  public SkippedUnlockDTO getSkipped_unlock() {
    return skipped_unlock;
  }

  public SplashDTO getSplash() {
    return splash;
  }

  public int getTasks_force_reward_coin_limit() {
    return tasks_force_reward_coin_limit;
  }

  public UnlockChapterDTO getUnlock_chapter() {
    return unlock_chapter;
  }

  public String getUser_agreement_url() {
    return user_agreement_url;
  }

  public String getVip_avatar_mark() {
    return vip_avatar_mark;
  }

  public boolean isAndroidCBookExposure() {
    return androidCBookExposure;
  }

  public boolean isCan_guest_finish_task() {
    return can_guest_finish_task;
  }

  public boolean isCategory_tab() {
    return category_tab;
  }

  public boolean isClipboard_stament() {
    return clipboard_stament;
  }

  public boolean isEconomical_products_enabled() {
    return economical_products_enabled;
  }

  /**
   * True only when gdpr_message equals 1. For example, 1 gives true, while the default 0, or 2, or
   * -1 all give false.
   */
  public boolean isGdpr_message() {
    return gdpr_message == 1;
  }

  public boolean isGenre_tab() {
    return genre_tab;
  }

  public boolean isIs_native_method_disabled() {
    return is_native_method_disabled;
  }

  public boolean isReview() {
    return review;
  }

  public boolean isSearch_tab() {
    return search_tab;
  }

  /**
   * Compares with 1 in the same way as isGdpr_message, so the default 0 or any other value reads
   * as false.
   */
  public boolean isVip_subscription_enabled() {
    return 1 == vip_subscription_enabled;
  }

  /**
   * Stores the caller's list reference, so later changes to that list show through getAdverts.
   */
  public void setAdverts(List<AdvertsDTO> adverts) {
    this.adverts = adverts;
  }

  public void setAndroidCBookExposure(boolean androidCBookExposure) {
    this.androidCBookExposure = androidCBookExposure;
  }

  public void setApp_setting_refresh_interval(long app_setting_refresh_interval) {
    this.app_setting_refresh_interval = app_setting_refresh_interval;
  }

  public void setCan_guest_finish_task(boolean can_guest_finish_task) {
    this.can_guest_finish_task = can_guest_finish_task;
  }

  public void setCategory_tab(boolean category_tab) {
    this.category_tab = category_tab;
  }

  public void setClipboard_stament(boolean clipboard_stament) {
    this.clipboard_stament = clipboard_stament;
  }

  public void setEconomical_products_enabled(boolean economical_products_enabled) {
    this.economical_products_enabled = economical_products_enabled;
  }

  public void setEconomical_products_type(int economical_products_type) {
    this.economical_products_type = economical_products_type;
  }

  public void setFb_read_report(List<Integer> fb_read_report) {
    this.fb_read_report = fb_read_report;
  }

  public void setGdpr_message(int gdpr_message) {
    this.gdpr_message = gdpr_message;
  }

  public void setGenre_tab(boolean genre_tab) {
    this.genre_tab = genre_tab;
  }

  public void setIs_native_method_disabled(boolean is_native_method_disabled) {
    this.is_native_method_disabled = is_native_method_disabled;
  }

  public void setLimited_entry_unlock_page_time(Long limited_entry_unlock_page_time) {
    this.limited_entry_unlock_page_time = limited_entry_unlock_page_time;
  }

  public void setLimited_shown_time(Long limited_shown_time) {
    this.limited_shown_time = limited_shown_time;
  }

  public void setPage_refresh_interval(long page_refresh_interval) {
    this.page_refresh_interval = page_refresh_interval;
  }

  public void setPrivacy_policy_url(String privacy_policy_url) {
    this.privacy_policy_url = privacy_policy_url;
  }

  public void setProduct_desc(String product_desc) {
    this.product_desc = product_desc;
  }

  public void setProduct_desc_web(String product_desc_web) {
    this.product_desc_web = product_desc_web;
  }

  public void setProduct_short_desc(String product_short_desc) {
    this.product_short_desc = product_short_desc;
  }

  public void setProduct_sku(SubscriptionInfoBean.ProductBean product_sku) {
    this.product_sku = product_sku;
  }

  public void setPromotion(String promotion) {
    this.promotion = promotion;
  }

  public void setReport_pages(List<ReportPagesDTO> report_pages) {
    this.report_pages = report_pages;
  }

  public void setSearch_tab(boolean search_tab) {
    this.search_tab = search_tab;
  }

  public void setSkipped_unlock(SkippedUnlockDTO skipped_unlock) {
    this.skipped_unlock = skipped_unlock;
  }

  public void setSplash(SplashDTO splash) {
    this.splash = splash;
  }

  public void setTasks_force_reward_coin_limit(int tasks_force_reward_coin_limit) {
    this.tasks_force_reward_coin_limit = tasks_force_reward_coin_limit;
  }

  public void setUnlock_chapter(UnlockChapterDTO unlock_chapter) {
    this.unlock_chapter = unlock_chapter;
  }

  public void setUser_agreement_url(String user_agreement_url) {
    this.user_agreement_url = user_agreement_url;
  }

  public void setVip_avatar_mark(String vip_avatar_mark) {
    this.vip_avatar_mark = vip_avatar_mark;
  }

  public void setVip_subscription_enabled(int vip_subscription_enabled) {
    this.vip_subscription_enabled = vip_subscription_enabled;
  }

  /**
   * One advert entry from the adverts list. Every field except the two ids and show_interval is
   * primitive, so missing numeric keys read as 0 and a missing is_show as false.
   */
  public static class AdvertsDTO implements Serializable {
    private String ad_id;

    private String id;

    private int location;
    private int max_show;
    private int paragraph;

    private int position;
    private int return_times;
    /**
     * Boxed, so a missing show_interval is null, not 0; unbox it only after a null check.
     */
    private Long show_interval;

    private boolean is_show;

    public String getAd_id() {
      return ad_id;
    }

    public String getId() {
      return id;
    }

    public int getLocation() {
      return location;
    }

    public int getMax_show() {
      return max_show;
    }

    public int getParagraph() {
      return paragraph;
    }

    public int getPosition() {
      return position;
    }

    public int getReturn_times() {
      return return_times;
    }

    public Long getShow_interval() {
      return show_interval;
    }

    public boolean isIs_show() {
      return is_show;
    }

    public void setAd_id(String ad_id) {
      this.ad_id = ad_id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setIs_show(boolean is_show) {
      this.is_show = is_show;
    }

    public void setLocation(int location) {
      this.location = location;
    }

    public void setMax_show(int max_show) {
      this.max_show = max_show;
    }

    public void setParagraph(int paragraph) {
      this.paragraph = paragraph;
    }

    public void setPosition(int position) {
      this.position = position;
    }

    public void setReturn_times(int return_times) {
      this.return_times = return_times;
    }

    public void setShow_interval(Long show_interval) {
      this.show_interval = show_interval;
    }
  }

  /**
   * SkippedUnlockDTO and UnlockChapterDTO have the same count and enable fields but are separate
   * types, so one cannot be passed where the other is expected.
   */
  public static class SkippedUnlockDTO implements Serializable {
    private int count;
    private boolean enable;

    public int getCount() {
      return count;
    }

    public boolean isEnable() {
      return enable;
    }

    public void setCount(int count) {
      this.count = count;
    }

    public void setEnable(boolean enable) {
      this.enable = enable;
    }
  }

  public static class UnlockChapterDTO implements Serializable {
    private int count;
    private boolean enable;

    public int getCount() {
      return count;
    }

    public boolean isEnable() {
      return enable;
    }

    public void setCount(int count) {
      this.count = count;
    }

    public void setEnable(boolean enable) {
      this.enable = enable;
    }
  }

  /**
   * Pair of id and page strings; both stay null when their keys are absent.
   */
  public static class ReportPagesDTO implements Serializable {
    private String id;
    private String page;

    public String getId() {
      return id;
    }

    public String getPage() {
      return page;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setPage(String page) {
      this.page = page;
    }
  }
}

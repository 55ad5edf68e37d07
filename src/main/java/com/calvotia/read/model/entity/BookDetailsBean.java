/*
 * Describes one book as Gson reads it from JSON: identity and text fields, counts, unlock and
 * discount settings, the first chapter with its page layout, tags, recommendations and bucket
 * data. A few getters replace null: text fields come back as an empty string, alias_id as "0" and
 * bucketInfos as an empty list. The other getters return the stored value or reference. clone
 * gives a shallow copy, so the copy and the original share every list and nested bean. Fields
 * marked @SerializedName take their JSON key from the annotation instead of the field name.
 */
package com.calvotia.read.model.entity;

import com.google.gson.annotations.SerializedName;
import com.calvotia.read.model.BookshelfBucketInfoBean;
import com.calvotia.read.model.UnlockSetting;
import com.calvotia.read.ui.reader.ChapterPageInfo;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Cloneable is what allows the super.clone call in clone to succeed instead of throwing.
 */
public class BookDetailsBean implements Serializable, Cloneable {

  private String alias_id;
  private String author;
  private int chapter_count;
  private String cover;
  /**
   * Read from the key is_experiment_group; a missing key leaves it false.
   */
  private @SerializedName("is_experiment_group") boolean experimentGroup;
  private String id;
  private String language;
  private String last_chapter_title;
  private int like_num;
  private String marketing_ab_test_plan_id;
  private String marketing_ab_test_enrolled_ts;
  private String marketing_ab_test_group_id;
  private int read_num;
  private String refreshed_at;
  private int serial_status;
  private String summary;
  private String title;
  private String updated_at;
  private int updated_chapter;
  private String author_id;
  private boolean is_collected;
  private ChapterDetailsBean first_chapter;
  private int free_chapter;
  private List<NovelBean> recommends;

  private AdFreeBean ad_free;
  private AllChapterFreeBean all_chapter_free;

  /**
   * unlock_mode defaults to 1 and leap_limit to -1 when the payload omits them. Gson keeps these
   * initial values because it builds the object through the implicit no-argument constructor.
   */
  private int unlock_mode = 1;

  private int leap_limit = -1;

  private String first_chapter_id;
  private ReadState read_stat;
  /**
   * The field is named first_chapter_page_infos, but its accessors are getFirst_chapter_page_info
   * and setFirst_chapter_page_info. Gson binds by field, so without a naming policy it is renaming
   * the field, not the methods, that changes which key is read.
   */
  private List<ChapterPageInfo> first_chapter_page_infos;
  private List<BookHotTagBean> tags;
  private TimeLimitedDiscountBean time_limited_discount;
  private TimeLimitedInfoBean time_limited_info;
  /**
   * Kept as the raw int. isBatchUnlockEnabled returns that int, not a boolean, so callers must
   * compare it themselves.
   */
  private @SerializedName("batch_unlock_enabled") int batchUnlockEnabled;
  private @SerializedName("batch_unlock_discount") String batchUnlockDiscount;
  private WaitingFreeBean waiting_free;

  /**
   * Read from the key unlock_setting even though the field is named unlockSettings; bucketInfos
   * below is likewise read from bucket_infos.
   */
  private @SerializedName("unlock_setting") UnlockSetting unlockSettings;

  private @SerializedName("bucket_infos")
  List<BookshelfBucketInfoBean> bucketInfos;

  public ReadState getRead_stat() {
    return read_stat;
  }

  public void setRead_stat(ReadState read_stat) {
    this.read_stat = read_stat;
  }

  /**
   * Nested holder with only a novel id. read_stat stays null when its key is absent.
   */
  public static class ReadState implements Serializable {

    private String novel_id;

    public String getNovel_id() {
      return novel_id;
    }

    public void setNovel_id(String novel_id) {
      this.novel_id = novel_id;
    }
  }

  public AdFreeBean getAd_free() {
    return ad_free;
  }

  public String getAlias_id() {
    // A payload without alias_id gives "0" here; any value that is present, even an empty string,
    // is returned as it is.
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

  public String getBatchUnlockDiscount() {
    return batchUnlockDiscount;
  }

  public List<BookshelfBucketInfoBean> getBucketInfos() {
    // Returns the shared Collections.EMPTY_LIST when the field is null. That list is immutable, so
    // adding to the result in that case throws UnsupportedOperationException, and its raw type
    // makes the return an unchecked conversion.
    return bucketInfos != null ? bucketInfos : Collections.EMPTY_LIST;
  }

  public int getChapter_count() {
    return chapter_count;
  }

  public String getCover() {
    return cover;
  }

  public ChapterDetailsBean getFirst_chapter() {
    return first_chapter;
  }

  public String getFirst_chapter_id() {
    return first_chapter_id;
  }

  public List<ChapterPageInfo> getFirst_chapter_page_info() {
    return first_chapter_page_infos;
  }

  public int getFree_chapter() {
    return free_chapter;
  }

  public String getId() {
    return id;
  }

  public String getLanguage() {
    return language;
  }

  public String getLast_chapter_title() {
    // Returns an empty string in place of null; getTitle, getSummary, getRefreshed_at and
    // getUpdated_at follow the same rule.
    return last_chapter_title == null ? "" : last_chapter_title;
  }

  public int getLeap_limit() {
    return leap_limit;
  }

  public int getLike_num() {
    return like_num;
  }

  public String getMarketing_ab_test_enrolled_ts() {
    return marketing_ab_test_enrolled_ts;
  }

  public String getMarketing_ab_test_group_id() {
    return marketing_ab_test_group_id;
  }

  public String getMarketing_ab_test_plan_id() {
    return marketing_ab_test_plan_id;
  }

  public int getRead_num() {
    return read_num;
  }

  public List<NovelBean> getRecommends() {
    return recommends;
  }

  public String getRefreshed_at() {
    return refreshed_at == null ? "" : refreshed_at;
  }

  public int getSerial_status() {
    return serial_status;
  }

  public String getSummary() {
    return summary == null ? "" : summary;
  }

  public List<BookHotTagBean> getTags() {
    return tags;
  }

  /**
   * Reads the same time_limited_info field as getTime_limited_info, and setTimeLimitedInfoBean is
   * the only setter for it.
   */
  public TimeLimitedInfoBean getTimeLimitedInfoBean() {
    return time_limited_info;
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

  public UnlockSetting getUnlockSettings() {
    return unlockSettings;
  }

  public int getUnlock_mode() {
    return unlock_mode;
  }

  public String getUpdated_at() {
    return updated_at == null ? "" : updated_at;
  }

  public int getUpdated_chapter() {
    return updated_chapter;
  }

  public WaitingFreeBean getWaiting_free() {
    return waiting_free;
  }

  public int isBatchUnlockEnabled() {
    return batchUnlockEnabled;
  }

  public boolean isExperimentGroup() {
    return experimentGroup;
  }

  public boolean isIs_collected() {
    return is_collected;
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

  public void setBatchUnlockDiscount(String batchUnlockDiscount) {
    this.batchUnlockDiscount = batchUnlockDiscount;
  }

  public void setBatchUnlockEnabled(int batchUnlockEnabled) {
    this.batchUnlockEnabled = batchUnlockEnabled;
  }

  public void setBucketInfos(List<BookshelfBucketInfoBean> bucketInfos) {
    this.bucketInfos = bucketInfos;
  }

  public void setChapter_count(int chapter_count) {
    this.chapter_count = chapter_count;
  }

  public void setCover(String cover) {
    this.cover = cover;
  }

  public void setExperimentGroup(boolean experimentGroup) {
    this.experimentGroup = experimentGroup;
  }

  public void setFirst_chapter(ChapterDetailsBean first_chapter) {
    this.first_chapter = first_chapter;
  }

  public void setFirst_chapter_id(String first_chapter_id) {
    this.first_chapter_id = first_chapter_id;
  }

  public void setFirst_chapter_page_info(List<ChapterPageInfo> first_chapter_page_infos) {
    this.first_chapter_page_infos = first_chapter_page_infos;
  }

  public void setFree_chapter(int free_chapter) {
    this.free_chapter = free_chapter;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIs_collected(boolean is_collected) {
    this.is_collected = is_collected;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setLast_chapter_title(String last_chapter_title) {
    this.last_chapter_title = last_chapter_title;
  }

  public void setLike_num(int like_num) {
    this.like_num = like_num;
  }

  public void setMarketing_ab_test_enrolled_ts(String marketing_ab_test_enrolled_ts) {
    this.marketing_ab_test_enrolled_ts = marketing_ab_test_enrolled_ts;
  }

  public void setMarketing_ab_test_group_id(String marketing_ab_test_group_id) {
    this.marketing_ab_test_group_id = marketing_ab_test_group_id;
  }

  public void setMarketing_ab_test_plan_id(String marketing_ab_test_plan_id) {
    this.marketing_ab_test_plan_id = marketing_ab_test_plan_id;
  }

  public void setRead_num(int read_num) {
    this.read_num = read_num;
  }

  public void setRecommends(List<NovelBean> recommends) {
    this.recommends = recommends;
  }

  public void setRefreshed_at(String refreshed_at) {
    this.refreshed_at = refreshed_at;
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

  public void setTimeLimitedInfoBean(TimeLimitedInfoBean time_limited_info) {
    this.time_limited_info = time_limited_info;
  }

  public void setTime_limited_discount(TimeLimitedDiscountBean time_limited_discount) {
    this.time_limited_discount = time_limited_discount;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUnlockSettings(UnlockSetting unlockSettings) {
    this.unlockSettings = unlockSettings;
  }

  public void setUpdated_at(String updated_at) {
    this.updated_at = updated_at;
  }

  public void setUpdated_chapter(int updated_chapter) {
    this.updated_chapter = updated_chapter;
  }

  public void setWaiting_free(WaitingFreeBean waiting_free) {
    this.waiting_free = waiting_free;
  }

  /**
   * super.clone copies field values only, so both objects point to the same lists (tags,
   * recommends, bucketInfos and the others) and the same nested beans. A change made to one of
   * those through the copy also shows in the original. Only primitive fields and String references
   * are independent after the copy.
   */
  @Override
  public BookDetailsBean clone() {
    try {
      return (BookDetailsBean) super.clone();
    } catch (CloneNotSupportedException e) {
      // This line cannot be reached, because the class implements Cloneable and Object.clone
      // therefore does not throw.
      throw new AssertionError();
    }
  }
}

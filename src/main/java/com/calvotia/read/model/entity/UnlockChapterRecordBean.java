/*
 * Holds one unlock record: what was unlocked, its cost and when, plus the book or drama it belongs
 * to. Like the other list beans it extends BaseEmptyBean, and createEmptyBean() makes a
 * view-type-4 placeholder row. Gson annotations let one novel field and one cover field be filled
 * from either of two keys, so book and drama records share this type. isDrama() tells the two
 * apart by content_type.
 */
package com.calvotia.read.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 功能       ：解锁记录章节集
 */
public class UnlockChapterRecordBean extends BaseEmptyBean implements Serializable {

    private String amount; // 花费金额
    private ChapterDTO chapter;
    private String chapter_id; // 章节ID
    /**
     * getContentType and setContentType use a different naming style, but Gson maps by field name,
     * so the JSON key stays content_type.
     */
    private int content_type; // 2=剧集
    private String created_at; // 解锁时间
    private String created_at_iso; // ISO格式解锁时间
    private int currency; // 货币
    private int episode_count; // 集数
    /**
     * Gson fills this from either a "novel" or a "playlet" key; when written back out, the key is
     * "novel".
     */
    @SerializedName(value = "novel", alternate = "playlet")
    private NovelDTO novel;
    private String novel_id; // 书籍ID
    /**
     * No setter exists, so only deserialization or reflection fills this list. It is null if the
     * key is absent.
     */
    private List<PriceDetailDTO> price_detail;
    private String sub_title;

    private int unlock_chapter_count; // 章节数量
    private String unlock_type_text; // 解锁类型文本

    /**
     * Only the inherited view type is set to 4; amounts, ids and nested objects stay null or zero.
     */
    public static UnlockChapterRecordBean createEmptyBean() {
        UnlockChapterRecordBean emptyBean = new UnlockChapterRecordBean();
        emptyBean.setViewType(4);
        return emptyBean;
    }

    public String getAmount() {
        return amount;
    }

    public ChapterDTO getChapter() {
        return chapter;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public int getContentType() {
        return content_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCreated_at_iso() {
        return created_at_iso;
    }

    public int getCurrency() {
        return currency;
    }

    public int getEpisode_count() {
        return episode_count;
    }

    public NovelDTO getNovel() {
        return novel;
    }

    public String getNovel_id() {
        return novel_id;
    }

    public List<PriceDetailDTO> getPrice_detail() {
        return price_detail;
    }

    /**
     * Null becomes "", so the row can show it directly.
     */
    public String getSub_title() {
        return sub_title == null ? "" : sub_title;
    }

    public int getUnlock_chapter_count() {
        return unlock_chapter_count;
    }

    public String getUnlock_type_text() {
        return unlock_type_text;
    }

    /**
     * Only content_type 2 counts; any other value, including an unset 0, is treated as not a
     * drama.
     */
    public boolean isDrama() {
        return content_type == 2;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChapter(ChapterDTO chapter) {
        this.chapter = chapter;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setContentType(int content_type) {
        this.content_type = content_type;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCreated_at_iso(String created_at_iso) {
        this.created_at_iso = created_at_iso;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setNovel(NovelDTO novel) {
        this.novel = novel;
    }

    public void setNovel_id(String novel_id) {
        this.novel_id = novel_id;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setUnlock_chapter_count(int unlock_chapter_count) {
        this.unlock_chapter_count = unlock_chapter_count;
    }

    public void setUnlock_type_text(String unlock_type_text) {
        this.unlock_type_text = unlock_type_text;
    }

    /**
     * id has a setter but no getter in this class; only idx can be read back.
     */
    public static class ChapterDTO {

        private String id; // 章节ID
        private int idx;  // 章节序号

        public final int getIdx() {
            return idx;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setIdx(int idx) {
            this.idx = idx;
        }
    }

    public static class NovelDTO {

        /**
         * Gson takes either "cover" or "vertical_poster_url", so drama records supply the cover
         * through the second key.
         */
        @SerializedName(value = "cover", alternate = "vertical_poster_url")
        private String cover; // 封面图
        private String id; // 书籍ID
        private String title; // 标题

        public final String getCover() {
            return cover;
        }

        public final String getTitle() {
            // Null becomes "", while getCover() can still return null.
            return title == null ? "" : title;
        }

    }

    public static class PriceDetailDTO {

        /**
         * The annotation fixes the JSON key, so renaming the Java field keeps the mapping.
         */
        @SerializedName("episode_id")
        private String episode_id; // 剧集ID

        private int idx; // 章节序号
        /**
         * No getter reads this, so within this class the value is only carried along.
         */
        private int unit_price; // 单价

        public final String getEpisode_id() {
            return episode_id;
        }

        public final int getIdx() {
            return idx;
        }

    }
}

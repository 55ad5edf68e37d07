/*
 * Holds one reading position: which user reached which chapter of which novel, with creation and
 * update times and a saved flag. UserReadRecordManager caches these objects and writes them
 * through its DAO. Besides getters and setters it has a no-argument constructor and one that sets
 * every field.
 */
package com.calvotia.read.model.db;

public class UserReadRecordBean {


    /**
     * Boxed so it can stay null, as it does on records made with the no-argument constructor
     * before the DAO stores them.
     */
    private Long id;

    private String userId;

    private String novelId;

    private String chapterId;

    private int chapterIndex;

    /**
     * False means the record has changes not yet written; UserReadRecordManager sets it true while
     * flushing and back to false on an edit or a failed write.
     */
    private boolean isUpdate;

    /**
     * Milliseconds since the epoch, set from System.currentTimeMillis by the manager.
     */
    private long createTime;

    private long updateTime;

    /**
     * Both start at 0 when the no-argument constructor is used.
     */
    private int idx = 0;

    private int updatedChapter = 0;


    public final String getChapterId() {
        return chapterId;
    }

    public final int getChapterIndex() {
        return chapterIndex;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final Long getId() {
        return id;
    }

    public final int getIdx() {
        return idx;
    }

    public final boolean isUpdate() {
        return isUpdate;
    }

    public final String getNovelId() {
        return novelId;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    public final int getUpdatedChapter() {
        return updatedChapter;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public final void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setIdx(int idx) {
        this.idx = idx;
    }

    public final void setUpdate(boolean update) {
        isUpdate = update;
    }

    public final void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setUpdatedChapter(int updatedChapter) {
        this.updatedChapter = updatedChapter;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Assigns every field exactly as given, with no checks or defaults.
     */
    public UserReadRecordBean(Long id, String userId, String novelId, String chapterId, int chapterIndex, boolean isUpdate, long createTime, long updateTime, int idx, int updatedChapter) {
        this.id = id;
        this.userId = userId;
        this.novelId = novelId;
        this.chapterId = chapterId;
        this.chapterIndex = chapterIndex;
        this.isUpdate = isUpdate;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.idx = idx;
        this.updatedChapter = updatedChapter;
    }

    public UserReadRecordBean() {
    }

}

/*
 * Holds one record of a deep-read report: which user, novel and chapter it was for and when it was
 * reported, plus a nullable Long id. Only the id can change after construction; the other fields
 * come from the five-argument constructor, and the no-argument one leaves every field null or
 * zero.
 */
package com.calvotia.read.model.db;

public class DeepReadReportRecordBean {

    private Long id;
    private String userId;
    private String novelId;
    private long reportTime;
    private String chapterId;
    public final String getChapterId() {
        return chapterId;
    }
    public final Long getId() {
        return id;
    }
    public final String getNovelId() {
        return novelId;
    }
    public final long getReportTime() {
        return reportTime;
    }
    public final String getUserId() {
        return userId;
    }
    public final void setId(Long id) {
        this.id = id;
    }
    public DeepReadReportRecordBean(Long id, String userId, String novelId, long reportTime, String chapterId) {
        this.id = id;
        this.userId = userId;
        this.novelId = novelId;
        this.reportTime = reportTime;
        this.chapterId = chapterId;
    }

    public DeepReadReportRecordBean() {

    }

}

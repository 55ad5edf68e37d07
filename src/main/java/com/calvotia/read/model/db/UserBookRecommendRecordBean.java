/*
 * Plain holder for one record linking a user id to a novel id, with a Long row id and a time kept
 * as a string; it only stores and returns values.
 */
package com.calvotia.read.model.db;

public class UserBookRecommendRecordBean {

    private Long id;
    private String userId;
    private String novelId;
    private String time;

    /**
     * Arguments come in the order userId, novelId, id, time, which differs from the field order,
     * so positional callers must pass the id third.
     */
    public UserBookRecommendRecordBean(String userId, String novelId, Long id,
            String time) {
        this.id = id;
        this.userId = userId;
        this.novelId = novelId;
        this.time = time;
    }

    public UserBookRecommendRecordBean() {
    }

    public final Long getId() {
        return this.id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getNovelId() {
        return this.novelId;
    }

    public final void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setTime(String time) {
        this.time = time;
    }

}

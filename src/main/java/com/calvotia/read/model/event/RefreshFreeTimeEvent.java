/*
 * Carries an expiry time string, a chapter id and an int type code, all fixed at construction. The
 * type values follow the inline comment on the field, and nothing here checks that the value falls
 * within that range.
 */
package com.calvotia.read.model.event;

public class RefreshFreeTimeEvent {

    private String expireTime;
    private String chapterId;
    private int type; //1:限时免费 2：签到免费 3：广告免费 4：等待免费

    public RefreshFreeTimeEvent(String expireTime, String chapterId, int type) {
        this.expireTime = expireTime;
        this.chapterId = chapterId;
        this.type = type;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getType() {
        return type;
    }
}

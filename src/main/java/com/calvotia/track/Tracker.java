/*
 * Reporting contract for each backend TrackManager forwards to; the start and end events built by
 * PageViewTrack arrive through page.
 */
package com.calvotia.track;

import org.json.JSONObject;

public interface Tracker {

    /**
     * 登录
     */
    void login();

    /**
     * 登出
     */
    void logout();

    /**
     * 设置事件的基础属性，是之后所有事件的基础属性
     */
    void setupSuperProperties();

    /**
     * 访问事件的上报接口
     */
    void track(String event, JSONObject properties);


    void page(String pageName, JSONObject properties);

    /**
     * 校准时间
     * @param timestamp time
     */
    void calibrateTime(long timestamp);



}

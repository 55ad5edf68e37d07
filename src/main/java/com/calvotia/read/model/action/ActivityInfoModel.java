/*
 * Model marker that adds no requests to BaseModel. It only holds the int codes from 5 to 10 for
 * the places where an activity pop-up can appear.
 */
package com.calvotia.read.model.action;

import com.calvotia.common.model.BaseModel;

public class ActivityInfoModel extends BaseModel implements ActivityInfoContract.IActivityModel {
    /**
     * Activity弹窗有多个位置，每个位置展示的Activity信息不同
     */

    public static final int TASK_CENTER_ACTIVITY_TYPE = 5;// 任务中心
    public static final int BOOK_DETAILS_ACTIVITY_TYPE = 6;// 书详情
    public static final int READER_ACTIVITY_TYPE = 7;// 阅读页
    public static final int VIEWED_DIALOG_ACTIVITY_TYPE = 8;// 看过弹窗
    public static final int VIEWED_ACTIVITY_TYPE = 9;// 看过页面
    public static final int ME_ACTIVITY_TYPE = 10;// 我的界面
}

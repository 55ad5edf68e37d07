/*
 * Decides per book whether a deep-read report may be sent for the current user. It keeps an
 * in-memory list of past report records, filled asynchronously from DBHelper through
 * addRecordBeans. Reports are allowed again once more than an hour has passed since the matching
 * record.
 */
package com.calvotia.read.model.db;

import app.util.DateUtils;

import com.calvotia.read.model.db.dao.DBHelper;
import com.calvotia.read.model.entity.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class DeepReadReportRecordManager {

    public DeepReadReportRecordManager() {

    }

    private static DeepReadReportRecordManager INSTANCE = new DeepReadReportRecordManager();

    public static DeepReadReportRecordManager getInstance() {
        return INSTANCE;
    }


    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private final long REPORT_TIME = 60 * 60 * 1000;

    private List<DeepReadReportRecordBean> deepReadReportRecordBeans = new ArrayList<>();

    /**
     * Returns false for a null book id and true when no record matches. Otherwise it compares the
     * record's report time with the current time.
     */
    public final boolean shouldReport(String bookId) {
        if (bookId == null) return false;
        if (deepReadReportRecordBeans.size() == 0) {
            // Records not loaded yet: load them in the background and allow reporting
            String userId = "";
            UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
            if (userInfoBean != null) userId = userInfoBean.getId();
            // addRecordBeans appends to the list, so the list stays empty until the database
            // callback runs.
            DBHelper.getInstance().getDeepReadReportRecord(userId, this::addRecordBeans);
            return true;
        }
        DeepReadReportRecordBean findRecord = null;
        // Without user info the id stays empty, and records are then matched against the empty id.
        String userId = "";
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
        if (userInfoBean != null) userId = userInfoBean.getId();
        for (DeepReadReportRecordBean deepReadReportRecordBean : deepReadReportRecordBeans) {
            // A record counts only if both its user id and its novel id match, and the loop stops
            // at the first such record.
            if (deepReadReportRecordBean.getUserId().equals(userId)) {
                if (deepReadReportRecordBean.getNovelId().equals(bookId)) {
                    findRecord = deepReadReportRecordBean;
                    break;
                }
            }
        }
        if (findRecord == null) return true;
        long nowTime = DateUtils.now();
        long recordTime = findRecord.getReportTime();
        // The gap must be strictly over an hour: for a record at t, a check at t + 3,600,000 ms
        // gives false and a check at t + 3,600,001 ms gives true.
        if (nowTime - recordTime > REPORT_TIME) {
            return true;
        } else {
            return false;
        }
    }

    private void addRecordBeans(List<DeepReadReportRecordBean> recordBeans) {
        deepReadReportRecordBeans.addAll(recordBeans);
    }
}

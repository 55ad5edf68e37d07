/*
 * Tracks, per key, whether an exposure has been reported, together with the GMT+08 calendar day of
 * the last reset. The calls run in order: check isNeedResetStatus, call resetStatus, then record
 * with addStatus.
 */
package com.calvotia.read.model.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class ExposureStatusBean implements Serializable {

    private String updateTime;
    private Map<String, Boolean> map = new HashMap<>();

    public void addStatus(String key, boolean status) {
        map.put(key, status);
    }

    /**
     * Returns true when no reset day is stored, or when the stored yyyy-MM-dd differs from today's
     * in GMT+08. A day stamped just before midnight GMT+08 yields true just after it.
     */
    public boolean isNeedResetStatus() {
        if (TextUtils.isEmpty(updateTime)) {
            return true;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String currDate = sdf.format(new Date());
        return !updateTime.equals(currDate);
    }

    /**
     * An unknown key reads false; otherwise the stored Boolean is unboxed.
     */
    public boolean isReportExposure(String key) {
        if (map.get(key) == null) {
            return false;
        } else {
            return map.get(key);
        }
    }

    /**
     * The day is stamped only when the map held entries, so resetting an empty map leaves
     * updateTime unchanged and isNeedResetStatus keeps returning true.
     */
    public void resetStatus() {
        if (map != null && map.size() != 0) {
            map.clear();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            updateTime = sdf.format(new Date());
        }
    }

}

/*
 * Single callback through which ReportCallback hands over the bridge Action after a successful
 * attribution report.
 */
package com.calvotia.read.track;

import com.calvotia.read.model.entity.Action;

/**
 * 归因上报成功后接收桥接 Action 的回调。
 */
public interface AttributionActionListener {
    void onAction(Action action);
}

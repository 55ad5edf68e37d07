/*
 * Zero-argument action whose meaning depends on type and on target's runtime class. 0 finishes a
 * BaseActivity, 1 forwards to the container fragment's control-panel guide controller, and any
 * other value looks up the read record for a user id string.
 */
package com.calvotia.read.ui.reader;

import com.calvotia.common.view.BaseActivity;

import com.calvotia.read.model.db.UserReadRecordManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 阅读器动作工具
 * 包含三种动作：结束 Activity、转发控制面板引导、读取阅读记录
 */
public final class ReaderQuitAction implements Function0 {

    public final int type;
    
    public final Object target;

    public ReaderQuitAction(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                ((BaseActivity) target).finish();
                // Returns Unit so that every branch yields a value for the Function0 contract.
                return Unit.INSTANCE;
            case 1:
                return ReaderContainerFragment.forwardControlPanelGuideController((ReaderContainerFragment) target);
            default:
                // target must be a String here, or the cast throws ClassCastException.
                String userId = (String) target;
                ReaderOpenManager openManager = ReaderOpenManager.INSTANCE;
                return UserReadRecordManager.getInstance().getRecordForCurrentUser(userId);
        }
    }
}

package com.calvotia.read.utils;

import cn.thinkingdata.analytics.G_2;

import com.calvotia.read.MainActivity;

import com.calvotia.common.BaseApp;

public class ClipboardWatcher {

    public static volatile ClipboardWatcher instance;

    public final Object lock = new Object();

    public String clipboardText = "";

    private ClipboardWatcher() {
    }

    public static ClipboardWatcher getInstance() {
        if (instance == null) {
            synchronized (ClipboardWatcher.class) {
                if (instance == null) {
                    instance = new ClipboardWatcher();
                }
            }
        }
        return instance;
    }


    public final void scheduleCheck(MainActivity activity) {
        BaseApp.getHandler().postDelayed(new G_2(6, this, activity), 2000L);
    }
}

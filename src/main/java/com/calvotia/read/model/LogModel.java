package com.calvotia.read.model;

import com.calvotia.common.model.BaseModel;

import app.api.FileUploadApi;

/**
 * 日志模型类
 *
 */
public class LogModel extends BaseModel {

    private static volatile LogModel sInstance;
    private FileUploadApi logApi;

    /**
     * Double-checked singleton. The volatile field keeps the unlocked check from seeing a partly
     * constructed instance.
     */
    public static LogModel getInstance() {
        if (sInstance == null) {
            synchronized (LogModel.class) {
                if (sInstance == null) {
                    sInstance = new LogModel();
                }
            }
        }
        return sInstance;
    }
}

/*
 * Maps ReadRecordLoadType ordinals to case numbers: LoadMore is 1, Initial is 2 and Refresh is 3.
 * These differ from the ReadRecordLoadType table in ReadRecordSwitchMap, so case numbers from one
 * table do not carry over to the other.
 */
package com.calvotia.read.ui.library;

/**
 * 阅读历史加载类型 switch 使用的序号映射表
 */
public abstract class ReadRecordLoadTypeSwitchMap {
    public static final int[] $SwitchMap$com$calvotia$read$ui$library$ReadRecordLoadType;

    static {
        int[] loadTypeMap = new int[ReadRecordLoadType.values().length];
        try {
            loadTypeMap[ReadRecordLoadType.LoadMore.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            loadTypeMap[ReadRecordLoadType.Initial.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            loadTypeMap[ReadRecordLoadType.Refresh.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$calvotia$read$ui$library$ReadRecordLoadType = loadTypeMap;
    }
}

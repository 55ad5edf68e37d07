/*
 * Maps each BookCollectLoadType ordinal to a case number: LoadMore is 1, Initial is 2 and Refresh
 * is 3. Any constant without an entry keeps 0.
 */
package com.calvotia.read.ui.library;

/**
 * 收藏页加载类型 switch 使用的序号映射表
 */
public abstract class BookCollectLoadTypeSwitchMap {
    public static final int[] $SwitchMap$com$calvotia$read$ui$library$BookCollectLoadType;

    static {
        int[] loadTypeMap = new int[BookCollectLoadType.values().length];
        // A constant absent at run time raises NoSuchFieldError, which is caught so the remaining
        // slots still fill.
        try {
            loadTypeMap[BookCollectLoadType.LoadMore.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            loadTypeMap[BookCollectLoadType.Initial.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            loadTypeMap[BookCollectLoadType.Refresh.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$calvotia$read$ui$library$BookCollectLoadType = loadTypeMap;
    }
}

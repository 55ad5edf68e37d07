/*
 * Builds three ordinal-to-case tables for read-record switches. ReadRecordLoadMoreResult maps
 * Started to 1, Ignored to 2 and NoMoreData to 3. ReadRecordLoadType maps Initial to 1, Refresh to
 * 2 and LoadMore to 3. ScrollDirectionEnum maps DOWN to 1 and UP to 2. Each array is sized by its
 * enum's constant count, and unlisted slots keep 0.
 */
package com.calvotia.read.ui.library;

import com.calvotia.read.ui.widget.RvScrollDirectionView;

/**
 * 阅读历史页面枚举 switch 使用的序号映射表
 */
public abstract class ReadRecordSwitchMap {
    public static final int[] $SwitchMap$com$calvotia$read$ui$library$ReadRecordLoadMoreResult;
    public static final int[] $SwitchMap$com$calvotia$read$ui$library$ReadRecordLoadType;
    public static final int[] $SwitchMap$com$calvotia$read$ui$widget$RvScrollDirectionView$ScrollDirectionEnum;

    static {
        int[] loadMoreResultMap = new int[ReadRecordLoadMoreResult.values().length];
        // A NoSuchFieldError for a constant absent at run time is swallowed, leaving only that
        // slot at 0.
        try {
            loadMoreResultMap[ReadRecordLoadMoreResult.Started.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            loadMoreResultMap[ReadRecordLoadMoreResult.Ignored.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            loadMoreResultMap[ReadRecordLoadMoreResult.NoMoreData.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$calvotia$read$ui$library$ReadRecordLoadMoreResult = loadMoreResultMap;
        // This load-type order differs from ReadRecordLoadTypeSwitchMap, where LoadMore is 1; for
        // example, Initial gives 1 here but 2 there.
        int[] loadTypeMap = new int[ReadRecordLoadType.values().length];
        try {
            loadTypeMap[ReadRecordLoadType.Initial.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            loadTypeMap[ReadRecordLoadType.Refresh.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            loadTypeMap[ReadRecordLoadType.LoadMore.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$calvotia$read$ui$library$ReadRecordLoadType = loadTypeMap;
        int[] scrollDirectionMap = new int[RvScrollDirectionView.ScrollDirectionEnum.values().length];
        try {
            scrollDirectionMap[RvScrollDirectionView.ScrollDirectionEnum.DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            scrollDirectionMap[RvScrollDirectionView.ScrollDirectionEnum.UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$calvotia$read$ui$widget$RvScrollDirectionView$ScrollDirectionEnum = scrollDirectionMap;
    }
}

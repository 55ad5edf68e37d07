/*
 * Builds two ordinal-to-case tables. BookCollectLoadMoreResult maps Started to 1, Ignored to 2 and
 * NoMoreData to 3. ScrollDirectionEnum maps DOWN to 1 and UP to 2. Each array is sized to its
 * enum's constant count, so unlisted constants stay 0.
 */
package com.calvotia.read.ui.library;

import com.calvotia.read.ui.widget.RvScrollDirectionView;

/**
 * 收藏页面枚举 switch 使用的序号映射表
 */
public abstract class BookCollectSwitchMap {
    public static final int[] $SwitchMap$com$calvotia$read$ui$library$BookCollectLoadMoreResult;
    public static final int[] $SwitchMap$com$calvotia$read$ui$widget$RvScrollDirectionView$ScrollDirectionEnum;

    static {
        int[] loadMoreResultMap = new int[BookCollectLoadMoreResult.values().length];
        // Each entry is set in its own try block, so a constant absent at run time only leaves its
        // own slot at 0 instead of failing the whole static initializer.
        try {
            loadMoreResultMap[BookCollectLoadMoreResult.Started.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            loadMoreResultMap[BookCollectLoadMoreResult.Ignored.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            loadMoreResultMap[BookCollectLoadMoreResult.NoMoreData.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$calvotia$read$ui$library$BookCollectLoadMoreResult = loadMoreResultMap;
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

/*
 * Lists ad placements, each pairing an int position code with a test ad unit id string, both
 * exposed through getters. Many entries are marked @Deprecated but remain ordinary constants.
 * Codes do not follow declaration order: CHECK_IN_REWARD is 16, WELFARE_TASK_FORCE_REWARD 18 and
 * WELFARE_TASK_REWARD 17. So ordinal() and values() order cannot stand in for getPosition.
 */
package com.calvotia.read.model.entity;

public enum AdPosition {

    @Deprecated
    HOME_SPLASH(1, "ca-app-pub-3940256099942544/9257395921"),
    @Deprecated
    NOVEL_DETAIL_BOTTOM(2, "ca-app-pub-3940256099942544/9214589741"),
    READ_INTERNAL_CONTENT(3, "ca-app-pub-3940256099942544/2247696110"),
    @Deprecated
    READ_INTERNAL_END(4, "ca-app-pub-3940256099942544/2247696110"),
    READ_BOTTOM(5, "ca-app-pub-3940256099942544/9214589741"),
    @Deprecated GENRE_INTERNAL(6, ""),
    @Deprecated LIBRARY_INTERNAL(7, "ca-app-pub-3940256099942544/9214589741"),
    @Deprecated LIBRARY_BOTTOM(8, "ca-app-pub-3940256099942544/9214589741"),
    @Deprecated POPUP(9, ""),
    @Deprecated READ_END(10, "ca-app-pub-3940256099942544/2247696110"),
    HOT_START_SPLASH(11, "ca-app-pub-3940256099942544/9257395921"),

    LIBRARY_TOP(12, "ca-app-pub-3940256099942544/9214589741"),
    NOVEL_DETAIL_CENTER(13, "ca-app-pub-3940256099942544/9214589741"),
    ME_CENTER(14, "ca-app-pub-3940256099942544/9214589741"),
    WELFARE(15, "ca-app-pub-3940256099942544/9214589741"),
    @Deprecated CHECK_IN_REWARD(16, "ca-app-pub-3940256099942544/5224354917"),
    /**
     * Declared before WELFARE_TASK_REWARD but carries code 18, so declaration order and code order
     * diverge from here on.
     */
    @Deprecated WELFARE_TASK_FORCE_REWARD(18, "ca-app-pub-3940256099942544/5224354917"),
    WELFARE_TASK_REWARD(17, "ca-app-pub-3940256099942544/5224354917"),
    WELFARE_TASK_POP_OPTIONAL_REWARD(19, "ca-app-pub-3940256099942544/5224354917"),
    READ_UNLOCK_REWARD(20, "ca-app-pub-3940256099942544/5224354917"),
    WELFARE_TASK_H5_TO_REWARDED(21, "ca-app-pub-3940256099942544/5224354917"),
    ;



    /**
     * Each code from 1 to 21 appears exactly once across the constants.
     */
    private int position;
    /**
     * Several constants share the same string, so it cannot identify a placement on its own.
     */
    private String testAdUnitId;

    /**
     * Both fields are set only here and never reassigned, so each constant's values stay fixed.
     */
    AdPosition(int position, String testAdUnitId) {
        this.testAdUnitId = testAdUnitId;
        this.position = position;

    }

    public int getPosition() {
        return position;
    }


    public String getTestAdUnitId() {
        return testAdUnitId;
    }
}

/*
 * Lazy value factory for the chapter unlock records fragment. Mode 0 returns the result of
 * refreshHelper_delegate$lambda$0 and any other mode returns the result of createLazyValue. The
 * fragment's helper is called again at each invoke.
 */
package com.calvotia.read.ui.me.unlock.records;

import kotlin.jvm.functions.Function0;

public final class ChapterUnlockRecordsSupplier implements Function0 {
    public final int mode;
    public final ChapterUnlockRecordsFragment fragment;

    public ChapterUnlockRecordsSupplier(ChapterUnlockRecordsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ChapterUnlockRecordsFragment.refreshHelper_delegate$lambda$0(this.fragment);
            default:
                return ChapterUnlockRecordsFragment.createLazyValue(this.fragment);
        }
    }
}

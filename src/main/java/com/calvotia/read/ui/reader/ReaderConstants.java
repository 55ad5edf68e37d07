/*
 * Holds no fields or methods, so its instances carry no state.
 */
package com.calvotia.read.ui.reader;

public final class ReaderConstants {

    // 参数未使用，仅转到私有构造函数
    public ReaderConstants(int marker) {
        this();
    }

    private ReaderConstants() {}
}

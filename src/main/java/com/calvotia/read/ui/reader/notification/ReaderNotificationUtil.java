/*
 * Holds no state; its public constructor only delegates to the private one.
 */
package com.calvotia.read.ui.reader.notification;

public final class ReaderNotificationUtil {

    // int 参数不被使用，仅用于区分构造方法
    public ReaderNotificationUtil(int i) {
        this();
    }

    private ReaderNotificationUtil() {}
}

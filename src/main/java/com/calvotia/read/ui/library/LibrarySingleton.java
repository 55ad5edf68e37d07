/*
 * Exposes one shared instance, created eagerly; the class holds no state.
 */
package com.calvotia.read.ui.library;

public final class LibrarySingleton {

    // 持有一个静态的常量实例
    public static final LibrarySingleton instance = new LibrarySingleton();

    // 私有构造方法，防止外部实例化
    private LibrarySingleton() {}

}

package com.calvotia.read.ui.reader;

/**
 * 空的标记接口
 */
public interface ReaderEventListener {
}

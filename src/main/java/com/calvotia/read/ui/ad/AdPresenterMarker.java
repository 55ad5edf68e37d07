package com.calvotia.read.ui.ad;

/**
 * 空标记接口。
 */
public interface AdPresenterMarker {
}

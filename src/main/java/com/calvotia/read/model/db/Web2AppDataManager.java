/*
 * Holds a singleton slot and a PixelInfoBean field, with no methods that use them.
 */
package com.calvotia.read.model.db;

import base.BaseManager;

import com.calvotia.read.model.entity.PixelInfoBean;

public class Web2AppDataManager extends BaseManager {

    private static volatile Web2AppDataManager instance;

    private PixelInfoBean pixelInfoBean;
}

package com.calvotia.read.model.book;

import api.ClassifyApi;

import rx.RxUtils;

/**
 * Model side of BookClassifyContract; extends RxUtils like the other models here.
 */
public class BookClassifyModel extends RxUtils implements BookClassifyContract.IBookClassifyModel {

    private ClassifyApi classifyApi;
}

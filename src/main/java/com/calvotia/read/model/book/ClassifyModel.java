package com.calvotia.read.model.book;

import api.ClassifyApi;

import rx.RxUtils;

/**
 * Model side of ClassifyContract; extends RxUtils like the other models here.
 */
public class ClassifyModel extends RxUtils implements ClassifyContract.IClassifyModel {

    private ClassifyApi classifyApi;
}

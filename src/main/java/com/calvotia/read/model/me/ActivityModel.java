package com.calvotia.read.model.me;

import api.ActivityApi;

import rx.RxUtils;

/**
 * Model side of ActivityContract; extends RxUtils like the other models here.
 */
public class ActivityModel extends RxUtils implements ActivityContract.IActivityModel {

    private ActivityApi activityApi;
}

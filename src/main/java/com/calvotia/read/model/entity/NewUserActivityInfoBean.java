package com.calvotia.read.model.entity;

/**
 * The new-user activity banner (api/v1/activity): the same link, end time and cover as the
 * temporary activity, which its callers read.
 */
public class NewUserActivityInfoBean extends ActivityInfoBean {
}

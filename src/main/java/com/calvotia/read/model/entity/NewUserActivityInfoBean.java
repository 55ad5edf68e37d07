package com.calvotia.read.model.entity;

/**
 * The new-user activity banner (api/v1/activity): the same link, expiry and cover as the temporary
 * activity's ActivityInfoBean.
 */
public class NewUserActivityInfoBean extends ActivityInfoBean {
}

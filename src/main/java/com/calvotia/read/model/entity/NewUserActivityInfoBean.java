package com.calvotia.read.model.entity;

/**
 * The new-user activity banner: the same fields as any activity banner (link, cover, expiry).
 */
public class NewUserActivityInfoBean extends ActivityInfoBean {
}

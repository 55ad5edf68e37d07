package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * 书籍限免倒计时类
 * <p>
 * 包括：限时解锁  当前章节解锁  限时免费
 */
public class BaseBookActionBean implements Serializable {

}

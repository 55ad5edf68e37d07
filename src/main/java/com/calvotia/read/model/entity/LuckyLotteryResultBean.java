package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * The result of a lucky draw (TaskApi.finishLuckyResult); its callers read none of its fields.
 */
public class LuckyLotteryResultBean implements Serializable {
}

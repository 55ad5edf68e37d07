/*
 * Model for the limited-time subscription screen, adding nothing beyond BaseModel.
 */
package com.calvotia.read.model.action;

import com.calvotia.common.model.BaseModel;

public class LimitedTimeSubModel extends BaseModel implements LimitedTimeSubContract.ILimitedTimeSubModel {
}

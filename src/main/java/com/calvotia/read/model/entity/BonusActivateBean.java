package com.calvotia.read.model.entity;

/**
 * Answer to a bonus activation; the records page only reloads on it.
 */
public class BonusActivateBean {
}

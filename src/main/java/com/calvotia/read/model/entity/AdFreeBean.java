package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * Marks a book or chapter as free of ads; the app only tests whether it is present.
 */
public class AdFreeBean implements Serializable {
}

package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * Marks a book as free for a limited time; the app only tests whether it is present.
 */
public class TimeLimitedInfoBean implements Serializable {
}

package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * An entry of the "trending" section of the first bookstore feed (BookstoreBean); no code reads its fields.
 */
public class BookTrendingBean implements Serializable {
}

package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * An entry of the "special" section of the first bookstore feed (BookstoreBean); no code reads its fields.
 */
public class BookSpecialBean implements Serializable {
}

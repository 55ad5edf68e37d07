package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * An entry of the "hot" section of the first bookstore feed (BookstoreBean); no code reads its fields.
 */
public class BookHotBean implements Serializable {
}

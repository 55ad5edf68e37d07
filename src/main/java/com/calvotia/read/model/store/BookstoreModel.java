package com.calvotia.read.model.store;

import com.calvotia.common.model.BaseModel;
import api.BookApi;

/**
 * Model for the bookstore contract. bookApi is declared but never assigned in this class.
 */
public class BookstoreModel extends BaseModel implements BookstoreContract.IBookstoreModel {
    private BookApi bookApi;
}

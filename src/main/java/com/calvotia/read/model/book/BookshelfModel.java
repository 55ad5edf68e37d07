/*
 * Empty bookshelf model; it declares a BookApi field but no requests.
 */
package com.calvotia.read.model.book;

import com.calvotia.common.model.BaseModel;

import app.api.BookApi;

public class BookshelfModel extends BaseModel implements BookshelfContract.IBookshelfModel {

    private BookApi bookApi;
}

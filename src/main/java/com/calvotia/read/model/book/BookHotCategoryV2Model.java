/*
 * Empty model for the hot-category contract; it declares a BookApi field but no requests.
 */
package com.calvotia.read.model.book;

import com.calvotia.common.model.BaseModel;

import app.api.BookApi;

public class BookHotCategoryV2Model extends BaseModel implements BookHotCategoryV2Contract.IBookHotCategoryV2Model {

    private BookApi bookApi;
}

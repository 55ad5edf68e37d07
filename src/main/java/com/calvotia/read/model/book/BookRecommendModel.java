package com.calvotia.read.model.book;

import base.BaseModel;

import app.api.BookApi;

/**
 * Model for book recommendations. It declares no methods of its own.
 */
public class BookRecommendModel extends BaseModel implements BookRecommendContract.IBookRecommendModel {

    private BookApi bookApi;
}

package com.calvotia.read.model.book;

import com.calvotia.common.model.BaseModel;

import app.api.BookApi;

/**
 * Model for book recommendations. It declares no methods of its own.
 */
public class BookRecommendModel extends BaseModel implements BookRecommendContract.IBookRecommendModel {

    private BookApi bookApi;
}

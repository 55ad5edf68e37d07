package com.calvotia.read.model.book;

import com.calvotia.common.model.BaseModel;

import api.BookApi;

/**
 * Declares only a BookApi field and adds no methods beyond BaseModel.
 */
public class UnlockChaptersModel extends BaseModel implements UnlockChaptersContract.IUnlockChapterModel {

    private BookApi bookApi;

}

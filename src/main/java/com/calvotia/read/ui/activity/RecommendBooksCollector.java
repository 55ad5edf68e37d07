/*
 * Collects HTTP results from a flow and posts the recommended books into the owner's LiveData,
 * always posting a non-null RecommendBooks.
 */
package com.calvotia.read.ui.activity;

import com.calvotia.read.model.RecommendBooks;
import com.calvotia.read.model.entity.HttpResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class RecommendBooksCollector implements FlowCollector {
    public final BookDetailsRecommendViewModel owner;

    public RecommendBooksCollector(BookDetailsRecommendViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        HttpResult resp = (HttpResult) value;
        androidx.lifecycle.MutableLiveData<RecommendBooks> liveData =
                owner.mutableRecommendBooks;
        RecommendBooks books;
        // A failed response, or a successful one with null data, posts an empty RecommendBooks, so
        // observers receive a value in every case.
        if (resp.isSuccess()) {
            books = (RecommendBooks) resp.getData();
            if (books == null) {
                books = new RecommendBooks();
            }
        } else {
            books = new RecommendBooks();
        }
        // postValue can be called from a background coroutine; LiveData delivers the value on the
        // main thread.
        liveData.postValue(books);
        return Unit.INSTANCE;
    }
}

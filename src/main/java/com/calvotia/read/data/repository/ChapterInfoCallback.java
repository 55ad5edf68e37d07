/*
 * Adapts DBHelper's chapter-info query listener to a suspended coroutine: when the query reports,
 * the list's first element, or null, is handed with the stored continuation to b_2.T.
 */
package com.calvotia.read.data.repository;

import com.calvotia.read.model.db.dao.DBHelper;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CancellableContinuation;

public final class ChapterInfoCallback implements DBHelper.OnSelectChapterInfoListener {
    public final CancellableContinuation continuation;

    public ChapterInfoCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onSelectChapterInfo(ArrayList value) {
        // A null list and an empty list both pass null; elements after the first are ignored.
        if (value != null && !value.isEmpty()) {
            com.google.firebase.b_2.T(this.continuation, CollectionsKt.first(value));
        } else {
            com.google.firebase.b_2.T(this.continuation, null);
        }
    }
}

/*
 * Routes clicks for three unrelated screens through one listener, which holds a mode, an untyped
 * target and data, and a position. Mode 0 updates a RateDialog's score, mode 1 selects a coin pack
 * option in the binder's view model, and any other mode toggles whether a bookstore card's book is
 * on the bookshelf. The RateDialog constructor always sets mode 0. The ItemDelegate constructor
 * takes the mode, so its target and data must have the types that mode's branch casts to.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.view.View;

import ui.click.ItemDelegate;
import app.ui.tabs.BookstoreItemClickHandler;
import app.ui.tabs.TabDiscoverChildFragment;
import com.calvotia.common.view.BaseActivity;
import com.calvotia.read.model.book.BookCollectionModel;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.ui.sub.coin.CoinPackSubscriptionBinder;
import com.calvotia.read.ui.sub.coin.CoinPackSubscriptionOption;
import com.calvotia.common.model.BaseModel;
import app.book.BookCollectionAddCallback;
import app.book.BookCollectionPresenter;
import app.book.BookCollectionSaveCallback;
import app.bookstore.ScrollableBookSection;
import app.bookstore.BookstoreCardBinder;
import app.bookstore.CardClickData;

import java.util.HashMap;
import java.util.List;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object data;
    public final int position;

    public DialogClickListener(ItemDelegate itemDelegate, Object data, int position, int mode) {
        this.mode = mode;
        this.target = itemDelegate;
        this.data = data;
        this.position = position;
    }

    /**
     * The star index is stored as position and the list as data; onClick turns the zero-based
     * index into a one-based score.
     */
    public DialogClickListener(RateDialog rateDialog, int position, List list) {
        this.mode = 0;
        this.target = rateDialog;
        this.position = position;
        this.data = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            // The score is position plus one, so the third star (position 2) gives a score of 3.
            case 0:
                ((RateDialog) this.target).updateScore(this.position + 1, (List) this.data);
                return;
            case 1:
                ((CoinPackSubscriptionBinder) this.target).viewModel.selectOption((CoinPackSubscriptionOption) this.data, this.position);
                return;
            default:
                // In this branch the target must be a BookstoreCardBinder and the data a
                // BookstoreV2DTO or null.
                BookstoreCardBinder bookstoreCardBinder = (BookstoreCardBinder) this.target;
                BookstoreV2Bean.BookstoreV2DTO bookstoreV2DTO = (BookstoreV2Bean.BookstoreV2DTO) this.data;
                CardClickData itemListener = bookstoreCardBinder.section.component;
                // Walks from the card's section component to the hosting TabDiscoverChildFragment.
                // A null link at either step drops the click without any effect.
                if (itemListener != null) {
                    BookstoreItemClickHandler bookstoreItemClickHandler = itemListener.owner.host.sharedState;
                    if (bookstoreItemClickHandler != null) {
                        ScrollableBookSection adapter = itemListener.adapter;
                        TabDiscoverChildFragment fragment = bookstoreItemClickHandler.owner;
                        // The adapter, book and position are stored on the fragment before the
                        // null check on the book, so a null book still overwrites them.
                        fragment.itemAdapter = adapter;
                        fragment.currentBook = bookstoreV2DTO;
                        fragment.collectPosition = this.position;
                        if (bookstoreV2DTO != null) {
                            Context context = fragment.getContext();
                            // The progress dialog is shown only when the fragment's context is a
                            // BaseActivity.
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).showProgressDialog();
                            }
                            // Toggle the book's collection state
                            if (fragment.currentBook.isIs_collected()) {
                                // For a book already collected, removeFromBookshelf gets the novel
                                // id as a string (id 42 becomes "42"), and
                                // BookCollectionSaveCallback gets that same string.
                                BookCollectionPresenter bookCollectionPresenter = fragment.collectionModel;
                                String novelId = "" + fragment.currentBook.getNovel_id();
                                BookCollectionModel bookCollectionModel = bookCollectionPresenter.model;
                                BookCollectionSaveCallback bookCollectionSaveCallback = new BookCollectionSaveCallback(bookCollectionPresenter, novelId);
                                BaseModel.subscribe(bookCollectionModel.getBookApi().removeFromBookshelf(novelId), bookCollectionSaveCallback);
                            } else {
                                // For a book not yet collected, the raw id goes into a map under
                                // "novel_id". That map becomes the request body for addToBookshelf
                                // and is also handed to BookCollectionAddCallback.
                                HashMap hashMap = new HashMap();
                                hashMap.put("novel_id", fragment.currentBook.getNovel_id());
                                BookCollectionPresenter bookCollectionPresenter2 = fragment.collectionModel;
                                BookCollectionModel bookCollectionModel2 = bookCollectionPresenter2.model;
                                BookCollectionAddCallback bookCollectionAddCallback = new BookCollectionAddCallback(bookCollectionPresenter2, hashMap);
                                BaseModel.subscribe(bookCollectionModel2.getBookApi().addToBookshelf(BaseModel.toRequestBody(hashMap)), bookCollectionAddCallback);
                            }
                        }
                    }
                }
                return;
        }
    }
}

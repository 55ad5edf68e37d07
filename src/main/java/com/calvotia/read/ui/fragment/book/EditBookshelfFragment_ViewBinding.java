/*
 * Binds EditBookshelfFragment's list and delete button from the inflated layout and wires the
 * button's clicks, keeping the button so unbind can detach them.
 */
package com.calvotia.read.ui.fragment.book;

import binding.ButterKnifeFinder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calvotia.read.R;
import com.calvotia.read.ui.activity.ClickDelegateListener;

public class EditBookshelfFragment_ViewBinding implements Unbinder {
    public final View deleteView;

    public EditBookshelfFragment_ViewBinding(EditBookshelfFragment bookshelfFragment, View view) {
        bookshelfFragment.rvBooks = (RecyclerView) ButterKnifeFinder.findRequiredViewAsType(view, R.id.rv_books, "field 'rvBooks'", RecyclerView.class);
        View deleteButton = ButterKnifeFinder.findRequiredView(view, "field 'tvDelete' and method 'onClick'", R.id.tv_delete);
        bookshelfFragment.tvDelete = (TextView) ButterKnifeFinder.castView(deleteButton, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        deleteView = deleteButton;
        // Clicks go through a ClickDelegateListener built from the fragment; unbind sets the
        // listener to null, so clicks after that are not delivered to it.
        deleteView.setOnClickListener(new ClickDelegateListener(bookshelfFragment, 1));
    }

    @Override
    public void unbind() {
        deleteView.setOnClickListener(null);
    }
}

/*
 * Binds the tab_genres_view layout, whose root is itself the only view, a TextView, so there are
 * no children to look up. bind just wraps the given view after a null check, and inflate creates
 * one from the layout and passes it to bind.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

public final class TabGenresViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private TabGenresViewBinding(@NonNull TextView textView) {
        this.rootView = textView;
    }

    @NonNull
    public static TabGenresViewBinding bind(@NonNull View view) {
        // Because there is no child lookup that could fail, this null check is the only
        // validation; a null view throws NullPointerException naming rootView.
        if (view != null) {
            return new TabGenresViewBinding((TextView) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static TabGenresViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TabGenresViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.tab_genres_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}

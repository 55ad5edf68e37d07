/*
 * Binds a layout whose root is a SmartRefreshLayout holding a RecyclerView. inflate builds the
 * tree from a layout resource and hands the root to bind. bind needs only one lookup, so it either
 * returns the binding or throws, naming that ID.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBookClassifyBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    private final SmartRefreshLayout rootView;
    @NonNull
    public final RecyclerView rvBooks;

    private FragmentBookClassifyBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvBooks) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvBooks = rvBooks;
    }

    @Override // ViewBinding
    @NonNull
    public SmartRefreshLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentBookClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to derive the root's layout parameters
        // from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558612, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookClassifyBinding bind(@NonNull View rootView) {
        // The root itself serves as refreshLayout, so refreshLayout and getRoot return the same
        // object. A root of any other type fails this cast with ClassCastException.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;
        RecyclerView rvBooks = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131362985);
        if (rvBooks != null) {
            return new FragmentBookClassifyBinding((SmartRefreshLayout) rootView, refreshLayout, rvBooks);
        }
        String missingId = rootView.getResources().getResourceName(2131362985);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

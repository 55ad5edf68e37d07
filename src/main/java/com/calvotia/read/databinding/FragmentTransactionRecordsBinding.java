/*
 * Binds the fragment_transaction_records layout, whose root is a SmartRefreshLayout holding a
 * RecyclerView, exposing the refresh layout and the list as fields. Both inflate methods end in
 * bind, which takes the refresh layout from the root itself and looks up only the RecyclerView
 * below it.
 */
package com.calvotia.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotia.read.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentTransactionRecordsBinding implements ViewBinding {

    /**
     * rootView and refreshLayout are the same object, so getRoot and refreshLayout are
     * interchangeable.
     */
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvRecord;

    private FragmentTransactionRecordsBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvRecord) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvRecord = rvRecord;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTransactionRecordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTransactionRecordsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false; the parent, when given, only supplies layout parameters, and addView
        // below needs it non-null.
        View root = inflater.inflate(R.layout.fragment_transaction_records, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTransactionRecordsBinding bind(@NonNull View rootView) {
        // The root view itself is the refresh layout.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

        // The root is cast rather than looked up because the lookup searches only below the root
        // and would not find it.
        int id;
        missingId: {
            id = R.id.rvRecord;
            RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
            if (rvRecord == null) {
                break missingId;
            }

            // Cast again for the rootView parameter; both arguments are the same view.
            return new FragmentTransactionRecordsBinding((SmartRefreshLayout) rootView,
                    refreshLayout, rvRecord);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

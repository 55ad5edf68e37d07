/*
 * Binds the adapter_one_time_head layout, whose root is a LinearLayout with no child views
 * referenced, so the binding exposes only that root.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

public final class AdapterOneTimeHeadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private AdapterOneTimeHeadBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterOneTimeHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterOneTimeHeadBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the root itself for bind; when attachToParent is true, parent must
        // be non-null for addView.
        View root = inflater.inflate(R.layout.adapter_one_time_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterOneTimeHeadBinding bind(@NonNull View rootView) {
        // With no children to look up, this null check is bind's only validation, and it runs
        // before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        return new AdapterOneTimeHeadBinding((LinearLayout) rootView);
    }
}

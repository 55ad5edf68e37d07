package com.calvotia.read.databinding;

import A2.a_2;
import A2.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.ui.widget.CNestedScrollView;

/**
 * Binds ten required views under a ConstraintLayout root. An instance is built only when every one
 * of them is found.
 */
public final class FragmentSubscribeBinding implements a_2 {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout linSubscriptionItems;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final CNestedScrollView nestedScrollView;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvMembershipDesc;
    @NonNull
    public final TextView tvSubscribeNow;
    @NonNull
    public final TextView tvTitle;

    private FragmentSubscribeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull LinearLayout linSubscriptionItems, @NonNull LinearLayout llBottom, @NonNull LinearLayout llTop, @NonNull CNestedScrollView nestedScrollView, @NonNull TextView tvAgree, @NonNull TextView tvMembershipDesc, @NonNull TextView tvSubscribeNow, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.linSubscriptionItems = linSubscriptionItems;
        this.llBottom = llBottom;
        this.llTop = llTop;
        this.nestedScrollView = nestedScrollView;
        this.tvAgree = tvAgree;
        this.tvMembershipDesc = tvMembershipDesc;
        this.tvSubscribeNow = tvSubscribeNow;
        this.tvTitle = tvTitle;
    }

    @Override // A2.a_2
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself. Attaching happens
        // afterwards and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558631, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and stop at the first null. Reordering them changes which ID a
     * broken layout reports.
     */
    @NonNull
    public static FragmentSubscribeBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the exception below names exactly the view that was
        // null.
        int id = 2131362370;
        ImageView ivBack = (ImageView) b_2.a(2131362370, rootView);
        if (ivBack != null) {
            id = 2131362474;
            LinearLayout linSubscriptionItems = (LinearLayout) b_2.a(2131362474, rootView);
            if (linSubscriptionItems != null) {
                id = 2131362488;
                LinearLayout llBottom = (LinearLayout) b_2.a(2131362488, rootView);
                if (llBottom != null) {
                    id = 2131362512;
                    LinearLayout llTop = (LinearLayout) b_2.a(2131362512, rootView);
                    if (llTop != null) {
                        id = 2131362829;
                        // The cast is to CNestedScrollView, so another view type under this ID
                        // raises ClassCastException rather than the missing-view error.
                        CNestedScrollView nestedScrollView = (CNestedScrollView) b_2.a(2131362829, rootView);
                        if (nestedScrollView != null) {
                            id = 2131363181;
                            TextView tvAgree = (TextView) b_2.a(2131363181, rootView);
                            if (tvAgree != null) {
                                id = 2131363289;
                                TextView tvMembershipDesc = (TextView) b_2.a(2131363289, rootView);
                                if (tvMembershipDesc != null) {
                                    id = 2131363370;
                                    TextView tvSubscribeNow = (TextView) b_2.a(2131363370, rootView);
                                    if (tvSubscribeNow != null) {
                                        id = 2131363388;
                                        TextView tvTitle = (TextView) b_2.a(2131363388, rootView);
                                        if (tvTitle != null) {
                                            // The root cast throws ClassCastException if the
                                            // layout's top element is not a ConstraintLayout.
                                            return new FragmentSubscribeBinding((ConstraintLayout) rootView, ivBack, linSubscriptionItems, llBottom, llTop, nestedScrollView, tvAgree, tvMembershipDesc, tvSubscribeNow, tvTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolving the name makes the message show the resource name instead of the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

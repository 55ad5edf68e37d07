/*
 * Binds a ConstraintLayout-rooted screen with nine required children: an ImageView, three
 * LinearLayouts, a CNestedScrollView and four TextViews. inflate creates the tree from a layout
 * resource and passes the root to bind. bind looks up each child by ID, one after another, and
 * constructs the binding only when all nine are found. The public fields therefore never hold
 * null. They are final, so a binding stays tied to the tree it was built from, and a new tree
 * needs a new inflate or bind.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

public final class FragmentSubscribeBinding implements ViewBinding {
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

    /**
     * Called only from bind after every lookup has succeeded; it just stores the references and
     * does no checking of its own.
     */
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

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Declared to return ConstraintLayout rather than View, so callers get the root's concrete
        // type without a cast.
        return this.rootView;
    }

    @NonNull
    public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never handed to the inflater. The parent, if any, only supplies layout
        // parameters, and addView below does the attaching. A null parent with attachToParent true
        // throws NullPointerException there.
        View root = inflater.inflate(2131558631, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubscribeBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so it always names the view being searched for. If
        // that search returns null, control drops out of every nested if to the error below with
        // that ID still set. For example, if ivBack and linSubscriptionItems are found but
        // llBottom is not, id is left at llBottom's value and the six later lookups never run.
        int id = 2131362370;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, 2131362370);
        if (ivBack != null) {
            id = 2131362474;
            LinearLayout linSubscriptionItems = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362474);
            if (linSubscriptionItems != null) {
                id = 2131362488;
                LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362488);
                if (llBottom != null) {
                    id = 2131362512;
                    LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362512);
                    if (llTop != null) {
                        id = 2131362829;
                        CNestedScrollView nestedScrollView = (CNestedScrollView) ViewBindings.findChildViewById(rootView, 2131362829);
                        if (nestedScrollView != null) {
                            id = 2131363181;
                            TextView tvAgree = (TextView) ViewBindings.findChildViewById(rootView, 2131363181);
                            if (tvAgree != null) {
                                id = 2131363289;
                                TextView tvMembershipDesc = (TextView) ViewBindings.findChildViewById(rootView, 2131363289);
                                if (tvMembershipDesc != null) {
                                    id = 2131363370;
                                    TextView tvSubscribeNow = (TextView) ViewBindings.findChildViewById(rootView, 2131363370);
                                    if (tvSubscribeNow != null) {
                                        id = 2131363388;
                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131363388);
                                        if (tvTitle != null) {
                                            // Reached only when all nine lookups are non-null. The
                                            // root cast throws ClassCastException if the view
                                            // passed in is not a ConstraintLayout.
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
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // identifies the missing view by resource name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

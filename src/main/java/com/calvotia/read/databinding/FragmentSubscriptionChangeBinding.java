/*
 * Binds a ConstraintLayout-rooted screen with nineteen required children: a nested
 * ConstraintLayout, four ImageViews, three LinearLayouts, a CNestedScrollView, eight TextViews and
 * two views kept as plain View. inflate builds the tree from a layout resource and passes the root
 * to bind. bind searches for each child by ID in the same order as the fields and builds the
 * binding only if none is missing. The first missing ID stops the search and is reported in a
 * NullPointerException. Several of the IDs are the same values that FragmentSubscribeBinding looks
 * up.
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

public final class FragmentSubscriptionChangeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clUserInfo;
    @NonNull
    public final ImageView ivBack;
    /**
     * Typed as plain View despite its prefix. bind does no cast for it, so any view type with this
     * ID is accepted, and callers get only View methods.
     */
    @NonNull
    public final View ivBenefits;
    @NonNull
    public final ImageView ivSubscriptionPeriod;
    @NonNull
    public final ImageView ivUserHead;
    @NonNull
    public final ImageView ivVipTag;
    @NonNull
    public final LinearLayout linBenefits;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final CNestedScrollView nestedScrollView;
    /**
     * The exact view passed to bind, kept private and exposed through getRoot. clUserInfo is a
     * separate ConstraintLayout found below it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvExpirationTime;
    @NonNull
    public final TextView tvRecords;
    @NonNull
    public final TextView tvSubscribeChange;
    @NonNull
    public final TextView tvSubscriptionDesc;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUserID;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvVipName;
    /**
     * Also plain View and uncast, so bind checks only that a view with this ID exists.
     */
    @NonNull
    public final View viewBg;

    private FragmentSubscriptionChangeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clUserInfo, @NonNull ImageView ivBack, @NonNull View ivBenefits, @NonNull ImageView ivSubscriptionPeriod, @NonNull ImageView ivUserHead, @NonNull ImageView ivVipTag, @NonNull LinearLayout linBenefits, @NonNull LinearLayout llBottom, @NonNull LinearLayout llTop, @NonNull CNestedScrollView nestedScrollView, @NonNull TextView tvExpirationTime, @NonNull TextView tvRecords, @NonNull TextView tvSubscribeChange, @NonNull TextView tvSubscriptionDesc, @NonNull TextView tvTitle, @NonNull TextView tvUserID, @NonNull TextView tvUserName, @NonNull TextView tvVipName, @NonNull View viewBg) {
        this.rootView = rootView;
        this.clUserInfo = clUserInfo;
        this.ivBack = ivBack;
        this.ivBenefits = ivBenefits;
        this.ivSubscriptionPeriod = ivSubscriptionPeriod;
        this.ivUserHead = ivUserHead;
        this.ivVipTag = ivVipTag;
        this.linBenefits = linBenefits;
        this.llBottom = llBottom;
        this.llTop = llTop;
        this.nestedScrollView = nestedScrollView;
        this.tvExpirationTime = tvExpirationTime;
        this.tvRecords = tvRecords;
        this.tvSubscribeChange = tvSubscribeChange;
        this.tvSubscriptionDesc = tvSubscriptionDesc;
        this.tvTitle = tvTitle;
        this.tvUserID = tvUserID;
        this.tvUserName = tvUserName;
        this.tvVipName = tvVipName;
        this.viewBg = viewBg;
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the very view that was passed to bind, typed as ConstraintLayout, so it is the
        // view a caller should display or attach.
        return this.rootView;
    }

    @NonNull
    public static FragmentSubscriptionChangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubscriptionChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout parameters. Attaching is done
        // separately, so the inflated root, not the parent, is what gets bound. With
        // attachToParent true the parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(2131558632, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubscriptionChangeBinding bind(@NonNull View rootView) {
        // id is set just before each lookup and left unchanged once one fails, so it always holds
        // the ID that was not found. For example, if the first eleven lookups succeed and
        // tvRecords is absent, id stays at tvRecords' value and the remaining seven lookups never
        // run.
        int id = 2131362049;
        // findChildViewById searches the descendants of rootView, so each ID must exist somewhere
        // below the root, not necessarily as a direct child.
        ConstraintLayout clUserInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362049);
        if (clUserInfo != null) {
            id = 2131362370;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, 2131362370);
            if (ivBack != null) {
                id = 2131362373;
                View ivBenefits = ViewBindings.findChildViewById(rootView, 2131362373);
                if (ivBenefits != null) {
                    id = 2131362433;
                    ImageView ivSubscriptionPeriod = (ImageView) ViewBindings.findChildViewById(rootView, 2131362433);
                    if (ivSubscriptionPeriod != null) {
                        id = 2131362444;
                        ImageView ivUserHead = (ImageView) ViewBindings.findChildViewById(rootView, 2131362444);
                        if (ivUserHead != null) {
                            id = 2131362446;
                            ImageView ivVipTag = (ImageView) ViewBindings.findChildViewById(rootView, 2131362446);
                            if (ivVipTag != null) {
                                id = 2131362469;
                                LinearLayout linBenefits = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362469);
                                if (linBenefits != null) {
                                    id = 2131362488;
                                    LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362488);
                                    if (llBottom != null) {
                                        id = 2131362512;
                                        LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362512);
                                        if (llTop != null) {
                                            id = 2131362829;
                                            // A cast failure on any lookup, such as a view with
                                            // this ID that is not a CNestedScrollView, throws
                                            // ClassCastException instead of reaching the
                                            // missing-view error.
                                            CNestedScrollView nestedScrollView = (CNestedScrollView) ViewBindings.findChildViewById(rootView, 2131362829);
                                            if (nestedScrollView != null) {
                                                id = 2131363258;
                                                TextView tvExpirationTime = (TextView) ViewBindings.findChildViewById(rootView, 2131363258);
                                                if (tvExpirationTime != null) {
                                                    id = 2131363331;
                                                    TextView tvRecords = (TextView) ViewBindings.findChildViewById(rootView, 2131363331);
                                                    if (tvRecords != null) {
                                                        id = 2131363369;
                                                        TextView tvSubscribeChange = (TextView) ViewBindings.findChildViewById(rootView, 2131363369);
                                                        if (tvSubscribeChange != null) {
                                                            id = 2131363372;
                                                            TextView tvSubscriptionDesc = (TextView) ViewBindings.findChildViewById(rootView, 2131363372);
                                                            if (tvSubscriptionDesc != null) {
                                                                id = 2131363388;
                                                                // This is the same ID value that
                                                                // FragmentSubscribeBinding and
                                                                // FragmentTabGenresBinding use for tvTitle. Each
                                                                // binding searches only under its own root, so the
                                                                // shared value does not mix their views.
                                                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131363388);
                                                                if (tvTitle != null) {
                                                                    id = 2131363412;
                                                                    TextView tvUserID = (TextView) ViewBindings.findChildViewById(rootView, 2131363412);
                                                                    if (tvUserID != null) {
                                                                        id = 2131363413;
                                                                        TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, 2131363413);
                                                                        if (tvUserName != null) {
                                                                            id = 2131363417;
                                                                            TextView tvVipName = (TextView) ViewBindings.findChildViewById(rootView, 2131363417);
                                                                            if (tvVipName != null) {
                                                                                id = 2131363457;
                                                                                View viewBg = ViewBindings.findChildViewById(rootView, 2131363457);
                                                                                if (viewBg != null) {
                                                                                    // Reached only when every lookup found its view. The
                                                                                    // root cast requires rootView to be a
                                                                                    // ConstraintLayout.
                                                                                    return new FragmentSubscriptionChangeBinding((ConstraintLayout) rootView, clUserInfo, ivBack, ivBenefits, ivSubscriptionPeriod, ivUserHead, ivVipTag, linBenefits, llBottom, llTop, nestedScrollView, tvExpirationTime, tvRecords, tvSubscribeChange, tvSubscriptionDesc, tvTitle, tvUserID, tvUserName, tvVipName, viewBg);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the numeric ID to its full resource name for the message. The thrown type is
        // NullPointerException even though no null was dereferenced, so callers catching it should
        // expect that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

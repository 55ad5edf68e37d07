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
 * Binds nineteen required child views plus the ConstraintLayout root. A null from any lookup
 * aborts with NullPointerException, so no partly filled instance is ever returned.
 */
public final class FragmentSubscriptionChangeBinding implements a_2 {
    @NonNull
    public final ConstraintLayout clUserInfo;
    @NonNull
    public final ImageView ivBack;
    /**
     * Typed as View, not ImageView, so any view class under this ID is accepted.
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
     * Also a plain View, with no cast at lookup.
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

    /**
     * Returns the same root on every call. Nothing is inflated again.
     */
    @Override // A2.a_2
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSubscriptionChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubscriptionChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root, not parent, is returned and passed to bind.
        // Here parent only supplies layout params.
        View root = inflater.inflate(2131558632, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in field order and stop at the first missing view. Views after a failure are
     * never looked up.
     */
    @NonNull
    public static FragmentSubscriptionChangeBinding bind(@NonNull View rootView) {
        // After a failure id still holds the ID that was being checked, which the exception
        // message then reports.
        int id = 2131362049;
        ConstraintLayout clUserInfo = (ConstraintLayout) b_2.a(2131362049, rootView);
        if (clUserInfo != null) {
            // ivBack, llBottom, llTop, nestedScrollView and tvTitle use the same ID values as in
            // FragmentSubscribeBinding. Changing those resource IDs affects both bindings.
            id = 2131362370;
            ImageView ivBack = (ImageView) b_2.a(2131362370, rootView);
            if (ivBack != null) {
                id = 2131362373;
                // No cast is applied. The result is stored as a plain View.
                View ivBenefits = b_2.a(2131362373, rootView);
                if (ivBenefits != null) {
                    id = 2131362433;
                    ImageView ivSubscriptionPeriod = (ImageView) b_2.a(2131362433, rootView);
                    if (ivSubscriptionPeriod != null) {
                        id = 2131362444;
                        ImageView ivUserHead = (ImageView) b_2.a(2131362444, rootView);
                        if (ivUserHead != null) {
                            id = 2131362446;
                            ImageView ivVipTag = (ImageView) b_2.a(2131362446, rootView);
                            if (ivVipTag != null) {
                                id = 2131362469;
                                LinearLayout linBenefits = (LinearLayout) b_2.a(2131362469, rootView);
                                if (linBenefits != null) {
                                    id = 2131362488;
                                    LinearLayout llBottom = (LinearLayout) b_2.a(2131362488, rootView);
                                    if (llBottom != null) {
                                        id = 2131362512;
                                        LinearLayout llTop = (LinearLayout) b_2.a(2131362512, rootView);
                                        if (llTop != null) {
                                            id = 2131362829;
                                            // The cast is to CNestedScrollView, so another type
                                            // under this ID throws ClassCastException instead of
                                            // the missing-view error.
                                            CNestedScrollView nestedScrollView = (CNestedScrollView) b_2.a(2131362829, rootView);
                                            if (nestedScrollView != null) {
                                                id = 2131363258;
                                                TextView tvExpirationTime = (TextView) b_2.a(2131363258, rootView);
                                                if (tvExpirationTime != null) {
                                                    id = 2131363331;
                                                    TextView tvRecords = (TextView) b_2.a(2131363331, rootView);
                                                    if (tvRecords != null) {
                                                        id = 2131363369;
                                                        TextView tvSubscribeChange = (TextView) b_2.a(2131363369, rootView);
                                                        if (tvSubscribeChange != null) {
                                                            id = 2131363372;
                                                            TextView tvSubscriptionDesc = (TextView) b_2.a(2131363372, rootView);
                                                            if (tvSubscriptionDesc != null) {
                                                                id = 2131363388;
                                                                TextView tvTitle = (TextView) b_2.a(2131363388, rootView);
                                                                if (tvTitle != null) {
                                                                    id = 2131363412;
                                                                    TextView tvUserID = (TextView) b_2.a(2131363412, rootView);
                                                                    if (tvUserID != null) {
                                                                        id = 2131363413;
                                                                        TextView tvUserName = (TextView) b_2.a(2131363413, rootView);
                                                                        if (tvUserName != null) {
                                                                            id = 2131363417;
                                                                            TextView tvVipName = (TextView) b_2.a(2131363417, rootView);
                                                                            if (tvVipName != null) {
                                                                                id = 2131363457;
                                                                                // viewBg, the last check, is kept as a plain View
                                                                                // like ivBenefits.
                                                                                View viewBg = b_2.a(2131363457, rootView);
                                                                                if (viewBg != null) {
                                                                                    // Argument order must match the constructor exactly.
                                                                                    // With eight TextView, four ImageView and two View
                                                                                    // parameters, a swap still compiles and binds the
                                                                                    // wrong view.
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
        // Resolving the name here makes the message show the resource name rather than the
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

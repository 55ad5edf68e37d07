/*
 * Binds the me-tab layout, rooted in a CNestedScrollView, to twenty-five typed fields: a
 * BannerViewPager, several layout containers, images, a RecyclerView, and a set of TextView and
 * CTextView labels. Both inflate overloads build the tree and pass it to bind. bind looks up all
 * twenty-five ids in the order the fields are declared and throws on the first one the tree lacks,
 * so a binding never holds a null view. The private constructor only copies the references into
 * final fields, which callers read directly; getRoot() returns the scroll view for placing the
 * whole screen.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.CNestedScrollView;
import com.calvotia.read.ui.widget.CTextView;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentTabMeBinding implements ViewBinding {
    /**
     * The scroll view at the top of the layout, returned by getRoot(); bind casts the passed root
     * to this type.
     */
    @NonNull
    private final CNestedScrollView rootView;

    /**
     * A BannerViewPager from the com.zhpan.bannerview library; bind's cast requires that class at
     * R.id.bannerVip.
     */
    @NonNull
    public final BannerViewPager bannerVip;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clRecommendNovel;

    @NonNull
    public final ConstraintLayout clVip;

    /**
     * A FrameLayout; the cast in bind fails if the layout declares another container type for
     * R.id.flAdBannerView.
     */
    @NonNull
    public final FrameLayout flAdBannerView;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivLine;

    @NonNull
    public final ImageView ivUserHead;

    @NonNull
    public final ImageView ivVipTag;

    @NonNull
    public final LinearLayout llContent;

    /**
     * A RecyclerView looked up like the other views and never configured here, so adapters and
     * layout managers are left to the caller.
     */
    @NonNull
    public final RecyclerView rvBookRecommend;

    @NonNull
    public final TextView tvBonusDes;

    @NonNull
    public final TextView tvBonusNum;

    @NonNull
    public final TextView tvCoinsDes;

    @NonNull
    public final TextView tvCoinsNum;

    /**
     * tvHelp, tvRecord, tvSettings, tvSubRecords and tvUnlock are typed CTextView while the other
     * tv fields are plain TextView; the layout must match each type or bind's cast throws.
     */
    @NonNull
    public final CTextView tvHelp;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final CTextView tvRecord;

    @NonNull
    public final CTextView tvSettings;

    @NonNull
    public final CTextView tvSubRecords;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTopUp;

    @NonNull
    public final CTextView tvUnlock;

    @NonNull
    public final TextView tvUserID;

    @NonNull
    public final TextView tvUserName;

    /**
     * Private, so the only way to obtain an instance is through bind, after all twenty-five
     * lookups have returned non-null.
     */
    private FragmentTabMeBinding(@NonNull CNestedScrollView rootView,
            @NonNull BannerViewPager bannerVip, @NonNull ConstraintLayout clContent,
            @NonNull ConstraintLayout clRecommendNovel, @NonNull ConstraintLayout clVip,
            @NonNull FrameLayout flAdBannerView, @NonNull ImageView ivEdit,
            @NonNull ImageView ivLine, @NonNull ImageView ivUserHead,
            @NonNull ImageView ivVipTag, @NonNull LinearLayout llContent,
            @NonNull RecyclerView rvBookRecommend, @NonNull TextView tvBonusDes,
            @NonNull TextView tvBonusNum, @NonNull TextView tvCoinsDes,
            @NonNull TextView tvCoinsNum, @NonNull CTextView tvHelp, @NonNull TextView tvLogin,
            @NonNull CTextView tvRecord, @NonNull CTextView tvSettings,
            @NonNull CTextView tvSubRecords, @NonNull TextView tvTitle,
            @NonNull TextView tvTopUp, @NonNull CTextView tvUnlock, @NonNull TextView tvUserID,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.bannerVip = bannerVip;
        this.clContent = clContent;
        this.clRecommendNovel = clRecommendNovel;
        this.clVip = clVip;
        this.flAdBannerView = flAdBannerView;
        this.ivEdit = ivEdit;
        this.ivLine = ivLine;
        this.ivUserHead = ivUserHead;
        this.ivVipTag = ivVipTag;
        this.llContent = llContent;
        this.rvBookRecommend = rvBookRecommend;
        this.tvBonusDes = tvBonusDes;
        this.tvBonusNum = tvBonusNum;
        this.tvCoinsDes = tvCoinsDes;
        this.tvCoinsNum = tvCoinsNum;
        this.tvHelp = tvHelp;
        this.tvLogin = tvLogin;
        this.tvRecord = tvRecord;
        this.tvSettings = tvSettings;
        this.tvSubRecords = tvSubRecords;
        this.tvTitle = tvTitle;
        this.tvTopUp = tvTopUp;
        this.tvUnlock = tvUnlock;
        this.tvUserID = tvUserID;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public CNestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabMeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabMeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false for the inflater in every case; addView below attaches when asked and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_tab_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabMeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // Any lookup that returns null breaks out of this block, carrying the current id to the
        // exception; later lookups are skipped.
        missingId: {
            id = R.id.bannerVip;
            // Searches rootView's descendants; a view of another type at this id makes the cast
            // throw ClassCastException rather than break.
            BannerViewPager bannerVip = (BannerViewPager) ViewBindings.findChildViewById(rootView, id);
            if (bannerVip == null) {
                break missingId;
            }

            id = R.id.clContent;
            ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.clRecommendNovel;
            ConstraintLayout clRecommendNovel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clRecommendNovel == null) {
                break missingId;
            }

            id = R.id.clVip;
            ConstraintLayout clVip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clVip == null) {
                break missingId;
            }

            id = R.id.flAdBannerView;
            FrameLayout flAdBannerView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flAdBannerView == null) {
                break missingId;
            }

            id = R.id.ivEdit;
            ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.ivLine;
            ImageView ivLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLine == null) {
                break missingId;
            }

            id = R.id.ivUserHead;
            ImageView ivUserHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUserHead == null) {
                break missingId;
            }

            id = R.id.ivVipTag;
            ImageView ivVipTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipTag == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.rvBookRecommend;
            RecyclerView rvBookRecommend = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvBookRecommend == null) {
                break missingId;
            }

            id = R.id.tvBonusDes;
            TextView tvBonusDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBonusDes == null) {
                break missingId;
            }

            id = R.id.tvBonusNum;
            TextView tvBonusNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBonusNum == null) {
                break missingId;
            }

            id = R.id.tvCoinsDes;
            TextView tvCoinsDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCoinsDes == null) {
                break missingId;
            }

            id = R.id.tvCoinsNum;
            TextView tvCoinsNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCoinsNum == null) {
                break missingId;
            }

            id = R.id.tvHelp;
            // The first CTextView lookup; from here on, the cast type alternates between CTextView
            // and TextView to match each field.
            CTextView tvHelp = (CTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHelp == null) {
                break missingId;
            }

            id = R.id.tvLogin;
            TextView tvLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tvRecord;
            CTextView tvRecord = (CTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRecord == null) {
                break missingId;
            }

            id = R.id.tvSettings;
            CTextView tvSettings = (CTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSettings == null) {
                break missingId;
            }

            id = R.id.tvSubRecords;
            CTextView tvSubRecords = (CTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubRecords == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTopUp;
            TextView tvTopUp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTopUp == null) {
                break missingId;
            }

            id = R.id.tvUnlock;
            CTextView tvUnlock = (CTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUnlock == null) {
                break missingId;
            }

            id = R.id.tvUserID;
            TextView tvUserID = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUserID == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // The CNestedScrollView cast runs only after every lookup has succeeded, and it throws
            // ClassCastException if the layout root is another type.
            return new FragmentTabMeBinding((CNestedScrollView) rootView, bannerVip, clContent,
                    clRecommendNovel, clVip, flAdBannerView, ivEdit, ivLine, ivUserHead, ivVipTag,
                    llContent, rvBookRecommend, tvBonusDes, tvBonusNum, tvCoinsDes, tvCoinsNum,
                    tvHelp, tvLogin, tvRecord, tvSettings, tvSubRecords, tvTitle, tvTopUp, tvUnlock,
                    tvUserID, tvUserName);
        }
        // Example: if tvLogin is missing, the sixteen lookups before it succeed, id holds
        // R.id.tvLogin at the break, and the message ends with that id's full resource name;
        // tvRecord through tvUserName are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

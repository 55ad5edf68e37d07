/*
 * Binds the dialog_lucky_lottery_result layout, a ConstraintLayout root, to a nested
 * ConstraintLayout and three TextViews. Each inflate method produces the view tree and passes it
 * to bind; bind looks the four children up in turn and calls the private constructor only when
 * none is missing, otherwise it throws with the failing ID's name.
 */
package com.calvotia.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotia.read.R;

public final class DialogLuckyLotteryResultBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A descendant of rootView, not the root itself, since lookups in bind only search below the
     * root.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final TextView tvBonus;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvSure;

    private DialogLuckyLotteryResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull TextView tvBonus,
            @NonNull TextView tvClose, @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.tvBonus = tvBonus;
        this.tvClose = tvClose;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLuckyLotteryResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLuckyLotteryResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so layout parameters come from parent if one is given; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_lucky_lottery_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLuckyLotteryResultBinding bind(@NonNull View rootView) {
        // Resolves each child in turn; the first missing one is reported by its ID.
        int id;
        // id is reassigned before each lookup, so on a break it names exactly the view that was
        // not found.
        missingId: {
            id = R.id.clContent;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.tvBonus;
            TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
            if (tvBonus == null) {
                break missingId;
            }

            id = R.id.tvClose;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
            return new DialogLuckyLotteryResultBinding((ConstraintLayout) rootView, clContent,
                    tvBonus, tvClose, tvSure);
        }
        // Example: with clContent and tvBonus present but tvClose absent, the message names
        // tvClose in the form package:id/tvClose.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the dialog_lucky_lottery layout, a ConstraintLayout root holding one LottieAnimationView,
 * so callers get the animation view as a typed field. inflate creates the tree and hands it to
 * bind, which builds the instance only if the animation view is found below the root.
 */
package com.calvotia.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calvotia.read.R;

public final class DialogLuckyLotteryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView ltView;

    /**
     * Private so the only way to get an instance is bind, which guarantees ltView is non-null.
     */
    private DialogLuckyLotteryBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView ltView) {
        this.rootView = rootView;
        this.ltView = ltView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLuckyLotteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLuckyLotteryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false limits the parent's role to layout parameters; addView below does the
        // attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_lucky_lottery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLuckyLotteryBinding bind(@NonNull View rootView) {
        // Resolves each child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.ltView;
            LottieAnimationView ltView = ViewBindings.findChildViewById(rootView, id);
            if (ltView == null) {
                break missingId;
            }

            return new DialogLuckyLotteryBinding((ConstraintLayout) rootView, ltView);
        }
        // With a single lookup, reaching this line always means R.id.ltView was not found under
        // rootView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

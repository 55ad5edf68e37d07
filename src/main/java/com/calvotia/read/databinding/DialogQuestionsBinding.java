/*
 * Binds the dialog_questions layout, a ConstraintLayout root holding a RelativeLayout, two
 * TextViews and a WheelView from the contrarywind library, to typed fields. Callers inflate the
 * layout through either inflate method or pass an existing tree to bind, and bind resolves the
 * four children in order, building the instance only when all are present.
 */
package com.calvotia.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.calvotia.read.R;

public final class DialogQuestionsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout reTop;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSure;

    /**
     * Typed as WheelView, so bind throws ClassCastException if the view under R.id.wlQuestions is
     * of another class.
     */
    @NonNull
    public final WheelView wlQuestions;

    /**
     * Private; bind is the only caller and passes four non-null children plus the root.
     */
    private DialogQuestionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout reTop, @NonNull TextView tvCancel, @NonNull TextView tvSure,
            @NonNull WheelView wlQuestions) {
        this.rootView = rootView;
        this.reTop = reTop;
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
        this.wlQuestions = wlQuestions;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout attributes are not applied as layout parameters,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQuestionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_questions, parent, false);
        // Attaching is done here rather than by the inflater; it needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQuestionsBinding bind(@NonNull View rootView) {
        // Resolves each child in turn; the first missing one is reported by its ID.
        int id;
        // Order of lookup is reTop, tvCancel, tvSure, wlQuestions; a break at any step leaves id
        // on that step's ID.
        missingId: {
            id = R.id.reTop;
            RelativeLayout reTop = ViewBindings.findChildViewById(rootView, id);
            if (reTop == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.wlQuestions;
            WheelView wlQuestions = ViewBindings.findChildViewById(rootView, id);
            if (wlQuestions == null) {
                break missingId;
            }

            return new DialogQuestionsBinding((ConstraintLayout) rootView, reTop, tvCancel, tvSure,
                    wlQuestions);
        }
        // Turns the failing ID into its resource name, e.g. package:id/wlQuestions when only the
        // wheel is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

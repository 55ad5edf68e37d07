/*
 * Re-renders the rate feedback dialog's submit state after each edit of the watched text, passing
 * the current text.
 */
package com.calvotia.read.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class RateFeedbackTextWatcher implements TextWatcher {
    public final RateFeedbackDialog dialog;

    public RateFeedbackTextWatcher(RateFeedbackDialog rateFeedbackDialog) {
        this.dialog = rateFeedbackDialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text;
        RateFeedbackDialog rateFeedbackDialog = this.dialog;
        // A null Editable, or a null result from toString, becomes the empty string, so
        // renderSubmitState always receives a non-null string.
        if (editable != null) {
            text = editable.toString();
        } else {
            text = null;
        }
        if (text == null) {
            text = "";
        }
        rateFeedbackDialog.renderSubmitState(text);
    }

    /**
     * Only the text after the edit is used, so this callback and onTextChanged do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}

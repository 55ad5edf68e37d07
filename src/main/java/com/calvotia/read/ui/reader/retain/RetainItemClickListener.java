/*
 * Click handler bound to one adapter position that picks its behaviour by kind. Kind 0 forwards
 * the position to a BookCoverAdapter's onItemClick callback. Any other kind treats the adapter as
 * a ChoiceDialogAdapter and always closes its dialog.
 */
package com.calvotia.read.ui.reader.retain;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import choice.ChoiceDialogAdapter;
import choice.ChoiceDialogHelper;

import kotlin.jvm.functions.Function1;

public final class RetainItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RecyclerView.Adapter adapter = this.adapter;
                // The cast throws if kind 0 is paired with another adapter type; a null callback
                // makes the click do nothing.
                Function1 function1 = ((BookCoverAdapter) adapter).onItemClick;
                if (function1 != null) {
                    function1.invoke(Integer.valueOf(this.position));
                    return;
                }
                return;
            default:
                ChoiceDialogAdapter choiceDialogAdapter = (ChoiceDialogAdapter) this.adapter;
                ChoiceDialogHelper choiceDialogHelper = choiceDialogAdapter.helper;
                // Clicking the row that is already selected skips selectItem but still dismisses
                // the dialog.
                if (this.position != choiceDialogAdapter.selectedIndex) {
                    ChoiceDialogHelper.selectItem(choiceDialogHelper, choiceDialogAdapter.items[this.position]);
                }
                choiceDialogHelper.dialog.dismiss();
                return;
        }
    }

    public RetainItemClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }
}

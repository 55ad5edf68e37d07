package com.calvotia.read.ui.activity;

import android.view.View;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.X0_2;

/**
 * Action 0 removes the selected books. Any other value closes the activity.
 */
public final class EditBookshelfClickListener implements View.OnClickListener {
    public final int action;
    public final EditBookshelfActivity activity;

    public EditBookshelfClickListener(EditBookshelfActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        EditBookshelfActivity editBookshelfActivity = this.activity;
        switch (i) {
            case 0:
                EditBookshelfActivity.Companion companion = EditBookshelfActivity.Companion;
                EditBookshelfViewModel viewModel = editBookshelfActivity.getViewModel();
                X0_2 uiStateFlow = viewModel.uiStateFlow;
                // Taps are ignored while a removal is already running, so a second removal cannot
                // start.
                if (!((EditBookshelfUiState) uiStateFlow.getValue()).isDeleting) {
                    List selectedIds = CollectionsKt.F((Collection) ((EditBookshelfUiState) uiStateFlow.getValue()).selectedBookIds);
                    // If nothing is selected, the tap does nothing.
                    if (!selectedIds.isEmpty()) {
                        // Any running refresh job is cancelled before the removal starts.
                        kotlinx.coroutines.u0_2 refreshJob = viewModel.refreshJob;
                        if (refreshJob != null) {
                            refreshJob.cancel(null);
                        }
                        Object value = uiStateFlow.getValue();
                        EditBookshelfUiState editBookshelfUiState = (EditBookshelfUiState) value;
                        // Re-reads the current state and tries again until the update that sets
                        // isDeleting is accepted.
                        while (!uiStateFlow.j(value, EditBookshelfUiState.copy(editBookshelfUiState, null, true, 7))) {
                            value = uiStateFlow.getValue();
                            editBookshelfUiState = (EditBookshelfUiState) value;
                        }
                        // The removal gets the id list that was read before isDeleting was set.
                        kotlinx.coroutines.I_2.C(androidx.lifecycle.A0_2.a(viewModel), null, null, new EditBookshelfViewModel$removeSelectedBooks$2(viewModel, selectedIds, null), 3);

                        return;
                    }
                    return;
                }
                return;
            default:
                EditBookshelfActivity.Companion companion2 = EditBookshelfActivity.Companion;
                editBookshelfActivity.finish();
                return;
        }
    }
}

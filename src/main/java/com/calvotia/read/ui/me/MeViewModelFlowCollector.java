/*
 * One FlowCollector serves two MeViewModel flows, selected by type. Type 0 takes a String theme
 * value, and every other type takes an HttpResult of recommended books. Each branch writes into
 * the view model's state and returns Unit without suspending.
 */
package com.calvotia.read.ui.me;

import androidx.lifecycle.A0_2;

import com.calvotia.read.model.RecommendBooks;
import com.calvotia.read.model.entity.HttpResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.I_2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.X0_2;

public final class MeViewModelFlowCollector implements FlowCollector {
    public final int type;
    public final MeViewModel viewModel;

    public MeViewModelFlowCollector(MeViewModel meViewModel, int i) {
        this.type = i;
        this.viewModel = meViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.type) {
            case 0:
                // Stores the theme value first, then starts MeViewModel$uploadLog$1$4$1 with the
                // same view model through I_2.C.
                String it = (String) obj;
                this.viewModel.vipTheme.setValue(it);
                final MeViewModel meViewModel = this.viewModel;
                I_2.C(A0_2.a(meViewModel), Fa.e_2.c, null, new MeViewModel$uploadLog$1$4$1(meViewModel, null), 2);
                return Unit.INSTANCE;
            default:
                HttpResult it2 = (HttpResult) obj;
                // A failed result leaves recommendBooks untouched. A successful result with null
                // data publishes an empty RecommendBooks(0), so observers still receive a value.
                if (it2.isSuccess()) {
                    X0_2 recommendBooks = this.viewModel.recommendBooks;
                    RecommendBooks data = (RecommendBooks) it2.getData();
                    recommendBooks.l(null, data == null ? new RecommendBooks(0) : data);
                }
                return Unit.INSTANCE;
        }
    }
}

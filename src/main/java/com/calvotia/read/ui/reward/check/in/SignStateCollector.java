/*
 * Flow collector that turns SignViewModel results into loading and refresh state. Kind 0 and the
 * default kind receive an HttpResult, ignore its content, and set the loading flow to false. Kind
 * 1 receives a list and emits SuccessCallback.class on the refresh event when the list holds
 * exactly seven entries, or ErrorCallback.class otherwise.
 */
package com.calvotia.read.ui.reward.check.in;

import com.calvotia.common.view.loadsir.callback.ErrorCallback;
import com.calvotia.common.view.loadsir.callback.SuccessCallback;
import com.calvotia.read.model.entity.HttpResult;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SignStateCollector implements FlowCollector {
    public final int kind;
    public final SignViewModel viewModel;

    public SignStateCollector(SignViewModel signViewModel, int i) {
        this.kind = i;
        this.viewModel = signViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                HttpResult httpResult = (HttpResult) obj;
                MutableStateFlow loadingFlow = this.viewModel.getLoading();
                Boolean bool = Boolean.FALSE;
                loadingFlow.getClass();
                // Loading is cleared for every emitted result, so the loading state ends whatever
                // the result's content is.
                loadingFlow.setValue(bool);
                return Unit.INSTANCE;
            case 1:
                // A complete week of sign-in days is expected.
                boolean z = ((List) obj).size() == 7;
                SignViewModel signViewModel = this.viewModel;
                // For example, a list of six entries or an empty list takes the error path. Only a
                // size of exactly seven reports success.
                if (z) {
                    signViewModel.getRefreshEvent().tryEmit(SuccessCallback.class);
                    return Unit.INSTANCE;
                }
                signViewModel.getRefreshEvent().tryEmit(ErrorCallback.class);
                return Unit.INSTANCE;
            default:
                HttpResult httpResult2 = (HttpResult) obj;
                MutableStateFlow loadingFlow2 = this.viewModel.getLoading();
                Boolean bool2 = Boolean.FALSE;
                loadingFlow2.getClass();
                // Same as kind 0. The second HttpResult is also read only through its cast.
                loadingFlow2.setValue(bool2);
                return Unit.INSTANCE;
        }
    }
}

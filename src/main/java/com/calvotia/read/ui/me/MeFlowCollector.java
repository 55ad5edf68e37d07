/*
 * Collects coroutine flow values for MeViewModel, and the mode set at construction decides how
 * each value is read. Mode 0 stores a string in the view model's pendingState and passes a
 * follow-up upload block to H_2.A. Every other mode unwraps an HttpResult into the view model's
 * recommendBooks and skips failed results.
 */
package com.calvotia.read.ui.me;

import androidx.lifecycle.A0_2;

import com.calvotia.read.model.RecommendBooks;
import com.calvotia.read.model.entity.HttpResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.H_2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.X0_2;

public final class MeFlowCollector implements FlowCollector {
   /**
    * Fixed for the collector's lifetime: 0 selects the string branch, and every other value
    * selects the HttpResult branch.
    */
   public final int mode;
   public final MeViewModel viewModel;

   public MeFlowCollector(MeViewModel viewModel, int mode) {
      this.mode = mode;
      this.viewModel = viewModel;
   }

   // mode 0: uploaded log, then continues the upload flow; otherwise: recommend books result
   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch (this.mode) {
         case 0:
            this.viewModel.pendingState.k((String) value);
            H_2.A(A0_2.a(this.viewModel), oa.e_2.c, null, new MeViewModel$uploadLog$1$4$1(this.viewModel, null), 2);
            return Unit.INSTANCE;
         default:
            HttpResult result = (HttpResult) value;
            // A failed result sends nothing, so recommendBooks keeps whatever it held before.
            if (result.isSuccess()) {
               X0_2 recommendBooks = this.viewModel.recommendBooks;
               RecommendBooks books = (RecommendBooks) result.getData();
               // Null data becomes an empty RecommendBooks built with 0, so readers such as
               // TabMeStateCollector can call getNovels without a null check.
               if (books == null) {
                  books = new RecommendBooks(0);
               }

               recommendBooks.l(null, books);
            }

            return Unit.INSTANCE;
      }
   }
}

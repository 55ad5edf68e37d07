/*
 * Handles values emitted to a flow collector on behalf of Reader4BottomSettingsFragment. The index
 * given at construction decides what an emitted value triggers. Every branch ignores null values
 * and returns Unit, so the collector continues after each emission.
 */
package com.calvotia.read.ui.reader;

import com.calvotia.common.view.CommonExtensionsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class BottomSettingsFlowCollector implements FlowCollector {
  public final int which;

  public final Reader4BottomSettingsFragment fragment;

  public BottomSettingsFlowCollector(Reader4BottomSettingsFragment fragment,
                                     int which) {
    this.which = which;
    this.fragment = fragment;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    switch (which) {
      case 0:
        {
          // Index 0: a non-null id first hides the fragment's progress indicator, then
          // initializeData reloads.
          final Long removedUid = (Long) value;
          if (removedUid != null) {
            CommonExtensionsKt.hideFragmentProgress(fragment);
            fragment.initializeData();
          }
          return Unit.INSTANCE;
        }
      case 1:
        {
          // Index 1: any non-null id re-runs initAutoUnlock.
          final Long changedUid = (Long) value;
          if (changedUid != null) {
            fragment.initAutoUnlock();
          }
          return Unit.INSTANCE;
        }
      default:
        {
          // Any index other than 0 or 1 expects a ChapterPageInfo. Any other value type throws
          // ClassCastException at this cast.
          final ChapterPageInfo chapterPage = (ChapterPageInfo) value;
          if (chapterPage != null) {
            fragment.initAutoUnlock();
          }
          return Unit.INSTANCE;
        }
    }
  }
}

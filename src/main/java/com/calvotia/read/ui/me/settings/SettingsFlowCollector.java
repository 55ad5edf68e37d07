/*
 * Applies values from settings flows to the fragment, picking the action by a fixed index. Each
 * branch finishes its work at once and returns Unit.INSTANCE, so emit never suspends. The value's
 * type depends on the branch: Boolean for indices 0, 2, 3, 4 and any other index, and String for
 * index 1.
 */
package com.calvotia.read.ui.me.settings;

import android.app.Activity;

import com.calvotia.common.view.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class SettingsFlowCollector implements FlowCollector {
  public final int index;
  public final SettingsFragment fragment;

  public SettingsFlowCollector(SettingsFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    switch (index) {
      // true shows the fragment's progress dialog and false hides it.
      case 0: {
            boolean bool;
            bool = ((Boolean) value).booleanValue();
            if (bool) {
              ViewExtensionsKt.showFragmentProgressDialog(this.fragment);
            } else {
              ViewExtensionsKt.hideFragmentProgressDialog(this.fragment);
            }
            return Unit.INSTANCE;
      }
      // The String value becomes the cache size label text.
      case 1:
        fragment.getBinding().tvCacheSize.setText((String) value);
        return Unit.INSTANCE;
      // Indices 2 and 3 both close the host activity whatever the Boolean holds; nothing happens
      // if the fragment has no activity.
      case 2:
      case 3:
        ((Boolean) value).booleanValue();
        Activity activity;
        activity = this.fragment.getActivity();
        if (activity != null) {
          activity.finish();
        }
        return Unit.INSTANCE;
      // Index 4 and any unlisted index set the notification switch to the emitted Boolean.
      case 4:
      default:
        boolean bool;
        bool = ((Boolean) value).booleanValue();
        fragment.getBinding().stNotification.setChecked(bool);
        return Unit.INSTANCE;
    }
  }
}

/*
 * Wraps the reader touch layout, whose root element is itself a ReaderTouchView. No children are
 * looked up: bind checks the root for null, casts it, and stores it twice, once as the root and
 * once as the public readerToucher field. Both fields therefore point to the same view.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;
import com.calvotia.read.ui.reader.ReaderTouchView;

/** The view binding for the {@code layout_reader_toucher.xml} asset. */
public final class LayoutReaderToucherBinding implements ViewBinding {
  @NonNull
  private final ReaderTouchView rootView;

  @NonNull
  public final ReaderTouchView readerToucher;

  private LayoutReaderToucherBinding(@NonNull ReaderTouchView rootView, @NonNull ReaderTouchView readerToucher) {
    this.rootView = rootView;
    this.readerToucher = readerToucher;
  }

  @Override
  @NonNull
  public ReaderTouchView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReaderToucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReaderToucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. With attach false the inflated ReaderTouchView is
    // returned and passed to bind, and when attachToParent is true the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.layout_reader_toucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReaderToucherBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this explicit check turns a null root into a
    // NullPointerException with the message "rootView" before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root element of the inflated layout is not a
    // ReaderTouchView.
    ReaderTouchView view = (ReaderTouchView) rootView;

    // Both arguments are the same object, so getRoot() and readerToucher return the identical
    // view.
    return new LayoutReaderToucherBinding((ReaderTouchView) rootView, view);
  }
}
